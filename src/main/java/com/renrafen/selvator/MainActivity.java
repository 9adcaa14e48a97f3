/*
 * Runs the app's main screen: a drawer layout whose header shows the Google account, premium
 * entry, theme switch and links, above a navigation host and a toolbar whose widgets change with a
 * numeric mode. createBinding builds the activity binding by hand, initListener wires drawer,
 * navigation and header, and initView attaches the billing and sign-in listeners and paints the
 * account and premium rows. EventBus events then drive later updates: IntValueHolder sets
 * currentMode, which both updateToolbarMode and updateProMenu read, while FlagCountPair refreshes
 * the selection texts. updateAccountInfo and updateProMenu bind the header lazily when
 * bindHeaderViews has not run yet, so either may be called first.
 */
package com.renrafen.selvator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.AppContextHolder;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.b;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import actions.ActivityAction;

import app.base.BaseActivity;
import app.core.BitmapUtilKt;
import app.core.ThreadPoolUtil;
import app.databinding.ConvertHeaderBinding;
import app.databinding.MainBinding;
import app.databinding.NavHeaderBinding;
import app.dialog.FlagCountPair;
import app.listener.BillingCallback;
import app.listener.ClickRouter;
import app.listener.GoogleAuthCallback;
import app.listener.NavDrawerToggle;
import app.listener.NavigationCallback;
import app.listener.PrivacyDialogCallback;
import app.listener.ToggleListener;
import app.scanner.state.IntValueHolder;
import app.scanner.state.ScanStateEvent;
import app.scanner.state.SelectAllEvent;
import app.tracking.codeless.Analytics;
import app.ui.BorderedCircleTransformation;

import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.ui.about.AboutActivity;
import com.renrafen.selvator.ui.restore.RestoreActivity;
import com.renrafen.lib.billing.BillingChecker;
import com.renrafen.lib.billing.BillingManager;
import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.renrafen.lib.tools.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;

import gdrive.BackupController;

import org.greenrobot.eventbus.ThreadMode;

import prefs.AppPrefs;

import theme.ThemeUtils;

import vip.VipManager;

/**
 * Acts as its own listener for drawer menu items and for every clickable view wired below; all
 * clicks are routed by view id in onClick.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public DrawerLayout drawerLayout;
    public NavDrawerToggle drawerToggle;
    public BackupController signInManager;
    public NavHeaderBinding headerBinding;
    public ImageView homeProView;
    /**
     * Last mode received through IntValueHolder: 0 is the initial layout, 1 to 3 are the other
     * layouts handled in updateToolbarMode. updateProMenu only refreshes the premium title and
     * icon while this is 0 or 3.
     */
    public int currentMode = INITIAL_STATE;


    /**
     * Kept in a field so that onDestroy can remove the exact instance that initView added to
     * signInManager.
     */
    public final GoogleAuthCallback signInListener = new GoogleAuthCallback(this);

    @Override
    public final void initView() {
        BillingManager.getInstance().addProcessCallback(new BillingCallback(this));
        // signInManager stays null until this line; updateAccountInfo returns early and onDestroy
        // skips listener removal while it is null.
        signInManager = BackupController.getInstance(this);
        signInManager.addListener(signInListener);
        updateAccountInfo();
        updateProMenu();
        BillingChecker.tryShowNotifyDialog(this);
    }

    @Override
    public final void initListener() {
        // When the launcher fires a MAIN intent at a task that already has this screen lower down,
        // the duplicate instance finishes instead of stacking a second copy; the return skips all
        // wiring below for it.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        // Registration lets the three @Subscribe methods receive events; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);

        ((MainBinding) binding).includeLayout.convertIndicator.setOnClickListener(new ClickRouter(0));

        drawerLayout = ((MainBinding) binding).drawerLayout;
        // Locking the start drawer closed stops edge swipes from opening it, so it only opens
        // through code.
        drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);

        homeProView = ((MainBinding) binding).includeLayout.iconCompressed;
        ((MainBinding) binding).includeLayout.compressedTitle.setOnClickListener(this);
        homeProView.setOnClickListener(this);


        // The cast assumes nav_host_fragment is a NavHostFragment already attached by the inflated
        // layout; a missing fragment would fail on the next line.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        NavigationView navigationView = ((MainBinding) binding).navView;
        navigationView.setNavigationItemSelectedListener(this);
        NavigationUI.setupWithNavController(navigationView, navController);

        // drawerToggle is needed later by onPostCreate, onConfigurationChanged,
        // onOptionsItemSelected and mode 3 of updateToolbarMode.
        drawerToggle = new NavDrawerToggle(this, drawerLayout, toolbar);

        bindHeaderViews(navigationView);

        // Starts in mode 0 so the selection widgets are hidden and the toolbar shows the menu icon
        // before any mode event arrives.
        updateToolbarMode(INITIAL_STATE);

        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(ThemeUtils.resolveAttr(this, R.attr.theme_avatar_menu));
        drawerToggle.setToolbarNavigationClickListener(new b(this, 1));
        drawerLayout.addDrawerListener(drawerToggle);

        // privacy
        if (getSharedPreferences("cam_pdf", Context.MODE_PRIVATE).getBoolean("startpage_start_visible", true)) {
            PrivacyManager.getInstance()
                          .setIconRes(R.mipmap.ic_launcher_xxh)
                          .showPrivacyDialog(this, new PrivacyDialogCallback(this), new ActivityAction(this, 1));
        }
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }


    // Inflates activity_main and binds its required views, failing on the first one that is missing.
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent, and the root is cast to DrawerLayout, so the layout root must
        // be that type.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        DrawerLayout drawer = (DrawerLayout) rootView;
        View includeView = ViewBindings.findChildViewById(rootView, R.id.include_layout);
        if (includeView != null) {
            // missingId always holds the id being looked up next, so when a lookup returns null
            // the code falls out of the nesting and the exception names that view; for example, if
            // iv_logo is absent, the message ends with the resource name of R.id.iv_logo.
            int missingId = R.id.homeCreateFolder;
            ImageView homeCreateFolder = (ImageView) ViewBindings.findChildViewById(includeView, R.id.homeCreateFolder);
            if (homeCreateFolder != null) {
                missingId = R.id.homeProView;
                ImageView homePro = (ImageView) ViewBindings.findChildViewById(includeView, R.id.homeProView);
                if (homePro != null) {
                    missingId = R.id.iv_logo;
                    ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(includeView, R.id.iv_logo);
                    if (ivLogo != null) {
                        missingId = R.id.toolbar;
                        // The toolbar is only checked for presence and not passed into the
                        // binding.
                        if ((Toolbar) ViewBindings.findChildViewById(includeView, R.id.toolbar) != null) {
                            missingId = R.id.tv_select_all;
                            TextView tvSelectAll = (TextView) ViewBindings.findChildViewById(includeView, R.id.tv_select_all);
                            if (tvSelectAll != null) {
                                missingId = R.id.tv_selected_cnt;
                                TextView tvSelectedCnt = (TextView) ViewBindings.findChildViewById(includeView, R.id.tv_selected_cnt);
                                if (tvSelectedCnt != null) {
                                    ConvertHeaderBinding includeLayout = new ConvertHeaderBinding((ConstraintLayout) includeView,
                                            homeCreateFolder, homePro, ivLogo, tvSelectAll, tvSelectedCnt);
                                    NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
                                    if (navView != null) {
                                        // The drawer is passed twice because it serves as both the
                                        // binding's root view and its drawerLayout field.
                                        return new MainBinding(drawer, drawer, includeLayout, navView);
                                    }
                                    String resourceName = rootView.getResources().getResourceName(R.id.nav_view);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any view inside include_layout is missing; the name is resolved from
            // the last missingId set.
            String resourceName = includeView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = rootView.getResources().getResourceName(R.id.include_layout);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds the navigation header the same way createBinding binds the main layout: each view is
     * looked up in turn and the first null one is reported through missingId. The header is read
     * at index 0, so the NavigationView must already have inflated one.
     */
    public final void bindHeaderViews(NavigationView navigationView) {
        View headerView = navigationView.getHeaderView(0);
        int missingId = R.id.avatarIv;
        ImageView avatarIv = (ImageView) ViewBindings.findChildViewById(headerView, R.id.avatarIv);
        if (avatarIv != null) {
            missingId = R.id.drawer_about_parent;
            LinearLayout aboutParent = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.drawer_about_parent);
            if (aboutParent != null) {
                missingId = R.id.drawer_feedback_parent;
                LinearLayout feedbackParent = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.drawer_feedback_parent);
                if (feedbackParent != null) {
                    missingId = R.id.drawer_privacy_parent;
                    LinearLayout privacyParent = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.drawer_privacy_parent);
                    if (privacyParent != null) {
                        missingId = R.id.drawer_theme_parent;
                        // drawer_theme_parent and iv_palette are only checked for presence and are
                        // not kept in the binding.
                        if ((ConstraintLayout) ViewBindings.findChildViewById(headerView, R.id.drawer_theme_parent) != null) {
                            missingId = R.id.drawer_user_agreement_parent;
                            LinearLayout userAgreementParent = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.drawer_user_agreement_parent);
                            if (userAgreementParent != null) {
                                missingId = R.id.iv_palette;
                                if ((ImageView) ViewBindings.findChildViewById(headerView, R.id.iv_palette) != null) {
                                    missingId = R.id.iv_pro;
                                    ImageView ivPro = (ImageView) ViewBindings.findChildViewById(headerView, R.id.iv_pro);
                                    if (ivPro != null) {
                                        missingId = R.id.login_parent;
                                        LinearLayout loginParent = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.login_parent);
                                        if (loginParent != null) {
                                            missingId = R.id.premium_parent;
                                            LinearLayout premiumParent = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.premium_parent);
                                            if (premiumParent != null) {
                                                missingId = R.id.proTagIv;
                                                ImageView proTagIv = (ImageView) ViewBindings.findChildViewById(headerView, R.id.proTagIv);
                                                if (proTagIv != null) {
                                                    missingId = R.id.sw_theme;
                                                    SwitchCompat swTheme = (SwitchCompat) ViewBindings.findChildViewById(headerView, R.id.sw_theme);
                                                    if (swTheme != null) {
                                                        missingId = R.id.tv_pro;
                                                        TextView tvPro = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_pro);
                                                        if (tvPro != null) {
                                                            missingId = R.id.userEmailTv;
                                                            TextView userEmailTv = (TextView) ViewBindings.findChildViewById(headerView, R.id.userEmailTv);
                                                            if (userEmailTv != null) {
                                                                headerBinding = new NavHeaderBinding((LinearLayout) headerView, avatarIv,
                                                                        aboutParent, feedbackParent, privacyParent, userAgreementParent, ivPro,
                                                                        loginParent, premiumParent, proTagIv, swTheme, tvPro, userEmailTv);
                                                                // These rows are handled in onClick by their view
                                                                // ids.
                                                                headerBinding.loginParent.setOnClickListener(this);
                                                                headerBinding.premiumParent.setOnClickListener(this);

                                                                headerBinding.drawerFeedbackParent.setOnClickListener(this);
                                                                headerBinding.drawerAboutParent.setOnClickListener(this);
                                                                headerBinding.drawerPrivacyParent.setOnClickListener(this);
                                                                headerBinding.drawerUserAgreementParent.setOnClickListener(this);


                                                                // The stored "light_mode" value (false when unset)
                                                                // is applied before the listener is attached, so
                                                                // restoring the state does not trigger
                                                                // ToggleListener.
                                                                headerBinding.swTheme.setChecked(AppPrefs.mPrefs.getBoolean("light_mode", false));
                                                                headerBinding.swTheme.setOnCheckedChangeListener(new ToggleListener(this, 0));
                                                                // Returning here on success keeps execution from
                                                                // reaching the exception below.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the header lookups returned null.
        String resourceName = headerView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the signed-in account in the drawer header, or the sign-in prompt when none is
     * available.
     */
    public final void updateAccountInfo() {
        if (signInManager == null) {
            return;
        }
        GoogleSignInAccount account = signInManager.getGoogleSignInAccount();

        // Covers calls that arrive before initListener has bound the header.
        if (headerBinding == null) {
            bindHeaderViews(((MainBinding) binding).navView);
        }
        TextView userEmailTv = headerBinding.userEmailTv;
        ImageView avatarIv = headerBinding.avatarIv;

        // Both checks must pass: a non-null account alone, with isSignedIn false, still shows the
        // sign-in prompt.
        if (account != null && signInManager.isSignedIn()) {
            userEmailTv.setText(account.getEmail());

            // Glide loads the account photo URL into a circle with a white border, and falls back
            // to the themed avatar if the load fails.
            Glide.with(this)
                 .load(account.getPhotoUrl())
                 .error(ThemeUtils.resolveAttr(this, R.attr.theme_avatar))
                 .transform(new BorderedCircleTransformation(ResourcesCompat.getColor(getResources(), R.color.white, null)))
                 .into(avatarIv);
        } else {
            userEmailTv.setText(R.string.sign_in_with_google);
            avatarIv.setImageResource(ThemeUtils.resolveAttr(this, R.attr.theme_avatar));
        }
    }

    /**
     * Shows and hides toolbar widgets for the given mode. compressedTitle carries the select-all
     * text and convertFrom the selected count (both set in onEvent(FlagCountPair)). Modes 1 to 3
     * hide homeProView here, while mode 0 leaves it to updateProMenu. Values other than 0 to 3
     * change nothing.
     */
    public final void updateToolbarMode(int currentMode) {
        ConvertHeaderBinding includeLayout = ((MainBinding) binding).includeLayout;
        ImageView avatar = includeLayout.convertIndicator;
        TextView cancel = includeLayout.compressedTitle;
        TextView selectedCnt = includeLayout.convertFrom;
        ImageView compress = (ImageView) includeLayout.convertFromTo;
        switch (currentMode) {
            case INITIAL_STATE:
                cancel.setVisibility(View.GONE);
                selectedCnt.setVisibility(View.GONE);
                avatar.setVisibility(View.GONE);

                compress.setVisibility(View.VISIBLE);
                // Mode 0 re-runs updateProMenu so the premium icon that modes 1 to 3 hid becomes
                // visible again if it applies.
                updateProMenu();

                if (toolbar != null) {
                    toolbar.setNavigationIcon(ThemeUtils.resolveAttr(this, R.attr.theme_avatar_menu));
                }
                break;
            // Mode 1 is the only mode that shows the select-all text and the count, and it swaps
            // the navigation icon to the themed close icon.
            case 1:
                avatar.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                selectedCnt.setVisibility(View.VISIBLE);
                compress.setVisibility(View.GONE);
                homeProView.setVisibility(View.GONE);

                if (toolbar != null) {
                    toolbar.setNavigationIcon(ThemeUtils.resolveAttr(this, R.attr.theme_close));
                }
                break;
            case 2:
                homeProView.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                selectedCnt.setVisibility(View.GONE);
                compress.setVisibility(View.VISIBLE);
                if (toolbar != null) {
                    toolbar.setNavigationIcon(ThemeUtils.resolveAttr(this, R.attr.theme_close));
                }
                break;
            // Mode 3 shows convertIndicator and switches the home-as-up indicator through
            // drawerToggle instead of calling toolbar.setNavigationIcon.
            case 3:
                avatar.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
                selectedCnt.setVisibility(View.GONE);
                homeProView.setVisibility(View.GONE);

                drawerToggle.setHomeAsUpIndicator(ThemeUtils.resolveAttr(this, R.attr.theme_back));
            default:
                break;
        }
    }

    /**
     * Sets the premium row, pro tag and home pro icon from billing support, VIP status and
     * sign-in. When subscriptions are unsupported, all three are hidden and nothing else is
     * changed. The title, icon and color are only refreshed in modes 0 and 3.
     */
    public final void updateProMenu() {
        NavigationView navigationView = ((MainBinding) binding).navView;
        if (headerBinding == null) {
            bindHeaderViews(navigationView);
        }
        View proTag = headerBinding.proTagIv;
        View premiumParent = headerBinding.premiumParent;
        ImageView compressTitle = ((MainBinding) binding).includeLayout.iconCompressed;
        if (!BillingManager.getInstance().isSubscriptionSupported()) {
            proTag.setVisibility(View.GONE);
            premiumParent.setVisibility(View.GONE);
            compressTitle.setVisibility(View.GONE);
            return;
        } else {
            premiumParent.setVisibility(View.VISIBLE);
            compressTitle.setVisibility(View.VISIBLE);
        }

        if (currentMode == INITIAL_STATE || currentMode == 3) {
            // The pro tag depends only on VIP status, while the "pro member" title also needs a
            // signed-in account. For example, a VIP user who is signed out sees the tag but still
            // gets "go pro", the pro-colored icon and a visible home pro icon.
            proTag.setVisibility(VipManager.isVip() ? View.VISIBLE : View.GONE);


            int iconRes;
            int color;

            if (VipManager.isVip() && signInManager != null && signInManager.isSignedIn()) {
                headerBinding.proTitle.setText(R.string.pro_member);
                compressTitle.setVisibility(View.GONE);
                iconRes = ThemeUtils.resolveAttr(this, R.attr.theme_pro_show);
                color = ThemeUtils.resolveAttr(this, R.attr.theme_text_sub_color);
            } else {
                headerBinding.proTitle.setText(R.string.go_pro);
                compressTitle.setVisibility(View.VISIBLE);

                iconRes = ThemeUtils.resolveAttr(this, R.attr.theme_pro);
                color = ThemeUtils.resolveAttr(this, R.attr.theme_text_pro_color);
            }
            headerBinding.ivPro.setImageResource(iconRes);
            headerBinding.proTitle.setTextColor(ResourcesCompat.getColor(this.getResources(), color, null));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to signInManager together with its request code, so
        // this relies on initView having set it.
        signInManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = ((MainBinding) binding).drawerLayout;
        // Back first closes an open start drawer; only a second press reaches the default
        // handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                onBackPressed();
                break;
            }
            // A signed-in user opens the restore screen, anyone else starts sign-in tagged
            // "nav_header". Each drawer row closes the drawer after acting.
            case R.id.login_parent: {
                if (signInManager.isSignedIn()) {
                    RestoreActivity.defaultConfig.openModeScreen(this);
                } else {
                    DriveAuthActivity.startSignIn(MainActivity.this, "nav_header", new NavigationCallback(MainActivity.this, 2));
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            }
            case R.id.premium_parent: {
                // The analytics type is "new" when c_2.F() returns true and "normal" otherwise.
                boolean newUser = c_2.F();
                Analytics.logEventWithParam(AppContextHolder.getApp(), "nav_pro_click", "type", newUser ? "new" : "normal");

                // The premium row always goes through DriveAuthActivity.startSignIn, tagged
                // "nav_premium", with a NavigationCallback constructed with 0; the home pro icon
                // uses the same call with "home_pro" and 1.
                DriveAuthActivity.startSignIn(MainActivity.this, "nav_premium", new NavigationCallback(MainActivity.this, 0));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            }
            case R.id.drawer_privacy_parent: {
                Analytics.logEvent(AppContextHolder.getApp(), "nav_privacy_click");
                PrivacyManager.getInstance().showDescOfPrivacyDialog(this, null);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            }
            case R.id.drawer_user_agreement_parent: {
                Analytics.logEvent(AppContextHolder.getApp(), "nav_tos_click");
                PrivacyManager.getInstance().showDescOfTermsDialog(this, null);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            }
            case R.id.drawer_feedback_parent: {
                Analytics.logEvent(AppContextHolder.getApp(), "nav_feedback_click");
                try {
                    String appName = AppUtil.getAppName(this);
                    String subject = appName + "  Feedback";
                    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps.
                    // The recipient comes from R.string.feedback_email, and the subject is the app
                    // name followed by two spaces and "Feedback".
                    Intent intent = new Intent(Intent.ACTION_SENDTO);

                    intent.setType("text/html")
                          .setData(Uri.parse("mailto:"))
                          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                          .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)})
                          .putExtra(Intent.EXTRA_SUBJECT, subject);
                    String info = d_2.n(this);
                    // The body string is parsed as HTML before being attached as EXTRA_TEXT.
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(info));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app can handle the mail intent; the drawer is closed
                    // in either case.
                    Toast.makeText(this, R.string.mail_not_found, Toast.LENGTH_SHORT).show();
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            }
            case R.id.drawer_about_parent: {
                boolean isVip = VipManager.isVip();
                boolean isNewUser = c_2.F();

                // VIP takes precedence over new user: a VIP who is also new is logged as "vip",
                // and only a new user who is not VIP is logged as "new".
                String eventWithType = "normal";
                if (isVip) {
                    eventWithType = "vip";
                } else if (isNewUser) {
                    eventWithType = "new";
                }
                Analytics.logEventWithParam(AppContextHolder.getApp(), "nav_about_click", "type", eventWithType);

                startActivity(new Intent(this, AboutActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            }
            case R.id.tv_select_all:
                // The select-all action is not handled here; it is posted to whatever EventBus
                // subscriber listens for SelectAllEvent.
                EventBus.getDefault().post(new SelectAllEvent());
                break;
            case R.id.homeProView: {
                DriveAuthActivity.startSignIn(this, "home_pro", new NavigationCallback(MainActivity.this, 1));
                break;
            }
            default:
                break;
        }
    }


    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator after a configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Writes "user_is_new" as false whenever this activity is destroyed, so the flag is only
        // true until the first time that happens.
        CamApplication.getInstance().getSharedPreferences("cam_pdf", Context.MODE_PRIVATE).edit().putBoolean("user_is_new", false).apply();
        if (signInManager != null) {
            signInManager.removeListener(signInListener);
        }
    }

    /**
     * Delivered on the main thread, where the text views below must be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagCountPair event) {
        boolean flag = event.flag;
        ConvertHeaderBinding includeLayout = ((MainBinding) binding).includeLayout;
        TextView selectAll = includeLayout.compressedTitle;
        TextView selectedCnt = includeLayout.convertFrom;
        // The flag selects which label the select-all text shows: true gives "unselect all", false
        // gives "select all". The count fills the num_selected format string, so a count of 3
        // yields that string formatted with 3.
        selectAll.setText(flag ? R.string.unselect_all : R.string.select_all);
        selectedCnt.setText(BitmapUtilKt.getStringFormatted(R.string.num_selected, event.count));
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        ((MainBinding) binding).drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toggle gets first claim on menu items such as the home button; if it consumes the
        // item, default handling is skipped.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // 处理其他菜单项的点击事件
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's indicator with the drawer state once the activity state has been
        // restored.
        drawerToggle.syncState();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        d_2.i(this, "onRestoreInstanceState: ");
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Re-evaluated on every resume so the header and home icon reflect the current billing,
        // VIP and sign-in state.
        updateProMenu();

        // The background task is only queued when Google Sign-In has a remembered account.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            ThreadPoolUtil.executeAsync(new j_2(this, 5));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        SharedPreferences appPrefs = AppPrefs.mPrefs;
        SharedPreferences backupPrefs = AppPrefs.mPrefs;
        Log.d("TAG", "requestPostNotification: " + String.format("%b, %b",
                appPrefs.getBoolean("has_show_notify_over33", false), backupPrefs.getBoolean("has_backup", false)));

        // Applies only on Android 13 and later, where posting notifications needs a runtime
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks only when three things hold: the prompt was never shown, a backup exists, and
            // the permission is still missing.
            if (!appPrefs.getBoolean("has_show_notify_over33", false) && backupPrefs.getBoolean("has_backup", false)
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The flag is saved before the request, so the system prompt is attempted at most
                // once even if the user denies it.
                SharedPreferences.Editor editor = appPrefs.edit();
                editor.putBoolean("has_show_notify_over33", true);
                editor.apply();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 4097);
            }
        }
    }

    /**
     * Mode value for the default toolbar layout, shared by currentMode, updateToolbarMode and
     * updateProMenu.
     */
    public static final int INITIAL_STATE = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntValueHolder event) {
        // The order matters. updateProMenu runs with the new mode and may make the home pro icon
        // visible, and updateToolbarMode runs last so that modes 1 to 3 can hide it again. For
        // example, value 1 skips the premium title refresh, then hides homeProView and shows the
        // close icon.
        currentMode = event.value;
        updateProMenu();
        updateToolbarMode(currentMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanStateEvent event) {
        // A scan state change only refreshes the premium row and icon; the toolbar mode is left as
        // it is.
        updateProMenu();
    }

}
