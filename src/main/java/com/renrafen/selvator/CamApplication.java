/*
 * Sets up process-wide services when the app process starts: global and privacy configuration,
 * billing, Firebase and Facebook event reporting, guide preparation, the OCR holder, notification
 * channels and activity tracking. onCreate runs these steps in order and then picks the theme. The
 * theme step comes last because it reads the AbPrefs and AppPrefs values that the A/B branch just
 * before it may write. The static instance field is set at the start of onCreate, but getInstance
 * reads from AppContextHolder instead.
 */
package com.renrafen.selvator;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.multidex.MultiDexApplication;

import app.core.AbPrefs;
import app.core.ThreadPoolUtil;
import app.edit2.TaskRunnable;
import app.lazy.SynchronizedLazy;
import app.listener.ActivityTracker;
import app.listener.AlwaysSendController;

import com.renrafen.lib.billing.BillingManager;
import com.renrafen.lib.billing.function.BillingFunction;
import com.renrafen.lib.billing.statistical.BillingResultStatisticalCallback;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.config.domain.InnovaLifeDomainConfig;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.statistical.facebook.FacebookEvent;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.cam.pdf.R;

import guide.GuideHelper;

import dialog.OcrEngineHolder;

import scan.editor.ScannerHelper;

import prefs.AppPrefs;

import app.AppContextHolder;

public final class CamApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate before any other setup, so code run by the later steps can already
     * reach this object through it.
     */
    public static CamApplication instance;

    public int lightModeFlag;

    /**
     * Returns whatever AppContextHolder holds, not the instance field assigned in onCreate.
     */
    public static final CamApplication getInstance() {
        return AppContextHolder.getCamApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        GlobalConfig.getInstance()
                .init(this)
                .setDomainConfig(new InnovaLifeDomainConfig());

        PrivacyManager.getInstance()
                .init(this)
                .setIconRes(R.mipmap.ic_launcher_xxh)
                .setNameRes(R.string.app_name)
                .setPrivacyLevel(this, 2)
                .setPrivacyUrl(getString(R.string.privacy_url))
                .setTermsOfUse(getString(R.string.terms_url));

        // Registers a single "vip" function backed by two subscription SKUs and one in-app SKU,
        // and attaches a callback that reports billing results to statistics. init is called last,
        // after the function and the callback are added.
        BillingManager.getInstance()
                .addFunction(
                        new BillingFunction("vip")
                                .addSubsSkuId("sub_1_year")
                                .addSubsSkuId("sub_1_month")
                                .addInAppSkuId("life_time_vip")
                )
                .addProcessCallback(new BillingResultStatisticalCallback(this))
                .init("YOUR_BILLING_PUBLIC_KEY", false);

        // The controller is set before the Firebase reporter is registered with
        // StatisticalManager, and default type 4 is added after it. Facebook below follows the
        // same pattern with 16.
        FirebaseEvent firebaseEvent = FirebaseEvent.getInstance();
        firebaseEvent.setDefaultEventController(new AlwaysSendController());
        StatisticalManager.getInstance()
                .addEventAble(firebaseEvent);
        StatisticalManager.getInstance()
                .addDefaultType(4);

        FacebookEvent facebookEvent = FacebookEvent.getInstance();
        // The Facebook reporter is initialised with the app id from resources before it is
        // registered.
        facebookEvent.init(this, getString(R.string.facebook_app_id));
        StatisticalManager.getInstance()
                .addEventAble(facebookEvent);
        StatisticalManager.getInstance()
                .addDefaultType(16);

        SynchronizedLazy lazyGuide = GuideHelper.instance;
        GuideHelper guideHelper = ScannerHelper.getInstance();
        // The guide counts as shown only when all four step keys pass the c_2.L check. If any one
        // of them fails, control goes to the else branch.
        if (c_2.L(this, "show_guide_step1") && c_2.L(this, "show_guide_step2")
                && c_2.L(this, "show_guide_step3") && c_2.L(this, "show_guide_step4")) {
            guideHelper.guideShown = true;
        } else {
            // Guide still pending: record the status bar offset and prepare it in the background
            int b0 = d_2.b0(this);
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int dimensionPixelSize = getResources().getDimensionPixelSize(identifier);
            // statusBarHeight becomes 0 when b0 returns anything other than -1, and the system
            // status_bar_height dimension otherwise. For example, b0 = -1 with a 72-pixel
            // dimension stores 72.
            guideHelper.statusBarHeight = b0 != -1 ? 0 : dimensionPixelSize;
            // Running the task on the cached thread pool keeps onCreate from waiting for the guide
            // preparation. The task receives 1, the helper and this context.
            TaskRunnable task = new TaskRunnable(1, guideHelper, this);
            ThreadPoolUtil.cachedPool.execute(task);
        }

        // The holder is published under OcrEngineHolder.LOCK so threads that read instance under the
        // same lock see it.
        synchronized (OcrEngineHolder.LOCK) {
            OcrEngineHolder.instance = new OcrEngineHolder(this);
        }

        // Notification channels exist only from Android 8.0 (API 26), so older versions skip this
        // block. Each channel is built and adjusted through the c_2 calls before
        // createNotificationChannel registers it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            com.google.firebase.heartbeatinfo.c_2.o();
            NotificationChannel channel = com.google.firebase.heartbeatinfo.c_2.w(getString(R.string.channel_name_backup_download));
            com.google.firebase.heartbeatinfo.c_2.p(channel);
            com.google.firebase.heartbeatinfo.c_2.z(channel);
            notificationManager.createNotificationChannel(channel);

            com.google.firebase.heartbeatinfo.c_2.o();
            NotificationChannel messageChannel = com.google.firebase.heartbeatinfo.c_2.B(getString(R.string.channel_name_message));
            com.google.firebase.heartbeatinfo.c_2.C(messageChannel);
            com.google.firebase.heartbeatinfo.c_2.z(messageChannel);
            notificationManager.createNotificationChannel(messageChannel);
        }

        registerActivityLifecycleCallbacks(new ActivityTracker(this));

        int lightMode;
        // -1 is returned only when the key is absent, so it marks a launch with no assigned group
        // yet.
        int flag = AbPrefs.abPrefs.getInt("light_mode", -1);
        if (-1 == flag) {
            // First launch: assign the light or dark theme for the A/B test
            long currentTime = System.currentTimeMillis();
            // The clock value is non-negative, so the remainder is 0 or 1. For example, 1001 gives
            // light (1) and 1000 gives dark (0), which splits users roughly evenly.
            if (currentTime % 2 == 1) {
                lightMode = 1;
            } else {
                lightMode = 0;
            }
            // Both stores are written: AbPrefs keeps the assigned group, and AppPrefs holds the
            // theme setting read below.
            AbPrefs.abPrefs.edit().putInt("light_mode", lightMode).apply();
            AppPrefs.mPrefs.edit().putBoolean("light_mode", lightMode != 0).apply();
        } else {
            // Any stored value other than 1 maps to dark, so a stored 0 and an unexpected value
            // both yield 0.
            lightMode = flag == 1 ? 1 : 0;
        }

        // This reports the assigned group rather than the current theme setting, and the two can
        // differ once AppPrefs changes.
        FirebaseEvent.getInstance().updateUserProperty("ab_light_mode", lightMode != 0 ? "light" : "dark");

        // The theme comes from AppPrefs, and a missing key falls back to dark.
        setTheme(AppPrefs.mPrefs.getBoolean("light_mode", false) ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
    }
}
