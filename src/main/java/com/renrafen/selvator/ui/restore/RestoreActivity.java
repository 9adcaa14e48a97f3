/*
 * An account screen that shows the Google account used for backups and offers one button that
 * either signs in or signs out. initView registers the activity as an AuthCallback with the
 * BackupController singleton, and onDestroy removes it. The sign-in and sign-out callbacks redraw
 * the two text views through refreshAccountInfo, and onActivityResult passes results to the
 * controller. onSignInStateChanged sets a backup preference and starts RestoreService in the
 * foreground or background form that the API level allows.
 */
package com.renrafen.selvator.ui.restore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tracking.codeless.Analytics;

import app.AppContextHolder;

import auth.AuthCallback;

import app.base.BaseActivity;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.backup.service.RestoreService;
import com.cam.pdf.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import scan.editor.ScannerHelper;

import app.databinding.IncludeBinding;
import databinding.RestoreBinding;

import gdrive.BackupController;

import prefs.AppPrefs;

import vip.VipManager;

public final class RestoreActivity extends BaseActivity
      implements AuthCallback {
    public static final ScannerHelper defaultConfig =
            new ScannerHelper(19, 0);

    @Override
    public final void initView() {
        // Registered here and removed in onDestroy; this pairing keeps the singleton from holding
        // a destroyed activity.
        BackupController.getInstance(this).addListener(this);
        this.refreshAccountInfo();
        Analytics.logEvent(this, "restore_pv");
    }

    @Override
    public final void initListener() {
        // The toolbar comes from BaseActivity and may be null, so the title is set only when it
        // exists.
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(R.string.account);
        }

        RestoreBinding binding = (RestoreBinding) this.getBinding();
        binding.logoutView.setOnClickListener(new androidx.navigation.b(this, 10));
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final ViewBinding createBinding() {
        View root = this.getLayoutInflater().inflate(R.layout.activity_restore, null, false);
        // id follows each lookup so the exception names the first missing view. accountLayout,
        // both borders and the include are only checked for presence, and the binding keeps just
        // the root and the two text views.
        int id = R.id.accountLayout;
        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.accountLayout) != null) {
            id = R.id.accountTv;
            TextView tvAccount;
            if ((tvAccount = (TextView) ViewBindings.findChildViewById(root, R.id.accountTv)) != null) {
                id = R.id.border1;
                if (ViewBindings.findChildViewById(root, R.id.border1) != null) {
                    id = R.id.border2;
                    if (ViewBindings.findChildViewById(root, R.id.border2) != null) {
                        id = R.id.include;
                        View includeView;
                        if ((includeView = ViewBindings.findChildViewById(root, R.id.include)) != null) {
                            IncludeBinding.bind(includeView);
                            id = R.id.logoutView;
                            TextView tvLogout;
                            if ((tvLogout = (TextView) ViewBindings.findChildViewById(root, R.id.logoutView)) != null) {
                                return new RestoreBinding((ConstraintLayout) root, tvAccount, tvLogout);
                            }
                        }
                    }
                }
            }
        }

        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public final void refreshAccountInfo() {
        // A null account means nobody is signed in. The texts then switch to the sign-in prompt,
        // and the button label names the action a press will take.
        GoogleSignInAccount account = BackupController.getInstance(this).getGoogleSignInAccount();
        if (account != null) {
            ((RestoreBinding) this.getBinding()).accountTv.setText(account.getEmail());
            ((RestoreBinding) this.getBinding()).logoutView.setText(R.string.logout);
        } else {
            ((RestoreBinding) this.getBinding()).accountTv.setText(R.string.sing_in_des);
            ((RestoreBinding) this.getBinding()).logoutView.setText(R.string.sign_in);
        }

    }

    @Override
    public final void onSignedIn(GoogleSignInAccount account) {
        this.refreshAccountInfo();

        // The login event is tagged vip or normal by the current VIP state.
        String type = VipManager.isVip() ? "vip" : "normal";
        CamApplication instance = CamApplication.instance;
        Analytics.logEventWithParam(AppContextHolder.getAppContext(), "acct_login_click", "type", type);

    }

    @Override
    public final void onSignInFailed(Exception e) {
        Toast.makeText(this.getActivityContext(), this.getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSignedOut() {
        this.refreshAccountInfo();
        com.facebook.share.internal.d_2.N(this, true);
    }

    @Override
    public final void onSignInStateChanged(boolean restore) {
        int idleCommand = RestoreService.idleCommand;
        SharedPreferences prefs = AppPrefs.mPrefs;
        // has_backup is written as true on every call, whatever restore holds; apply saves it
        // asynchronously.
        prefs.edit().putBoolean("has_backup", true).apply();
        Intent intent = new Intent(this, RestoreService.class);
        // From API 26 the start goes through startForegroundService rather than startService,
        // since Android 8.0 restricts starting background services.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.core.content.ContextCompat.startForegroundService(this, intent);
        } else {
            this.startService(intent);
        }

    }

    /** The sign-in started from this screen answers here (request 4096). */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass handles it; the controller gets the activity with the
        // unchanged request code, result code and data.
        BackupController.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass teardown, so no further AuthCallback calls reach this
        // destroyed screen.
        BackupController.getInstance(this).removeListener(this);
    }

    @Override
    public final void onSignOutFailed(Exception e) {
        Toast.makeText(this.getActivityContext(), this.getString(R.string.logout_fail), Toast.LENGTH_SHORT).show();
        com.facebook.share.internal.d_2.N(this, false);
    }
}
