/*
 * Starts MainActivity under Robolectric and checks what the home screen and the drawer header do
 * with no account signed in. Each test calls start(), which sets the activity up and then idles
 * the main looper so that work posted during its callbacks has run before any assertion. Clicks do
 * not launch anything: Robolectric records each started intent, and the tests read those intents
 * back in order and compare their targets, actions, data and extras with the app's resources. The
 * privacy test starts the activity twice and relies on the stored preference surviving between the
 * two starts.
 */
package com.renrafen.selvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.cam.pdf.R;
import com.renrafen.selvator.ui.about.AboutActivity;
import com.renrafen.selvator.ui.about.WebViewActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.databinding.ActivityAboutBinding;
import prefs.AppPrefs;

/** The app's start (CamApplication + MainActivity + home) and the drawer jobs that need no account. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    /**
     * setup() runs create, start and resume; the idle that follows lets work those callbacks
     * posted, such as the privacy dialog, appear before the caller looks for it.
     */
    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void startShowsHomeAndPrivacyDialogOnce() {
        MainActivity activity = start();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The home screen is the primary navigation fragment of the nav host's child manager, and
        // it must have built its view.
        Fragment home = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(home instanceof HomeListFragment);
        assertNotNull(home.getView());

        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The preference is read with a default of true, so the check fails unless accepting the
        // dialog really wrote false.
        assertFalse(activity.getSharedPreferences("cam_pdf", Context.MODE_PRIVATE)
                .getBoolean("startpage_start_visible", true));

        // Without the reset, getLatestAlertDialog would still return the first start's dialog;
        // after it, null proves the second start showed no dialog at all.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void themeSwitchSavesModeAndRestarts() {
        MainActivity activity = start();
        // The current mode is read first so the switch is flipped from whatever state earlier
        // tests left behind.
        boolean light = AppPrefs.mPrefs.getBoolean("light_mode", false);
        activity.headerBinding.swTheme.setChecked(!light);
        // The read uses the old value as its default, so it fails if the switch listener did not
        // write the key.
        assertEquals(!light, AppPrefs.mPrefs.getBoolean("light_mode", light));
        // A theme change finishes this activity and queues a fresh MainActivity in its place.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyAndTermsOpenTheirPages() {
        MainActivity activity = start();
        activity.headerBinding.drawerPrivacyParent.performClick();
        // Each click queues one intent, and getNextStartedActivity takes them oldest first, so
        // each check follows its own click.
        assertEquals(activity.getString(R.string.privacy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.headerBinding.drawerUserAgreementParent.performClick();
        assertEquals(activity.getString(R.string.terms_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackSendsMailWithDeviceInfo() {
        MainActivity activity = start();
        activity.headerBinding.drawerFeedbackParent.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail is addressed through EXTRA_EMAIL rather than the URI, and its body must not be
        // empty.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(activity.getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).length() > 0);
    }

    @Test
    public void aboutShowsVersionAndWebViewLoadsItsUrl() {
        MainActivity activity = start();
        activity.headerBinding.drawerAboutParent.performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is built from the recorded intent, and its version text must end with
        // the version string this build expects.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(((ActivityAboutBinding) aboutActivity.binding).appVersionTv.getText().toString().endsWith("1.2.1-55"));

        // WebViewActivity takes its page from the "web_url" extra; the shadow WebView records the
        // last URL it was asked to load.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_url", "https://example.org/");
        WebViewActivity webActivity = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("https://example.org/", shadowOf(webActivity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webActivity.webView.getVisibility());
    }
}
