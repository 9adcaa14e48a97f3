/*
 * Shows the about screen. createBinding inflates the about layout, checks each required child in a
 * fixed order and keeps only some of them in the binding. initListener then reads that binding to
 * fill in the version label and attach the tap handlers. Each time the screen resumes with a
 * Google account signed in, onResume submits a background task to the shared thread pool.
 */
package com.renrafen.selvator.ui.about;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.impl.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.base.BaseActivity;
import app.core.ThreadPoolUtil;
import app.databinding.ActivityAboutBinding;
import app.databinding.IncludeBinding;
import app.about.ui.AboutClickListener;

public class AboutActivity extends BaseActivity {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public final void initView() {
   }

   @Override
   public final void initListener() {
      ((ActivityAboutBinding)this.binding)
         .appVersionTv
         .setText(String.format(this.getString(R.string.app_version_format), "1.2.1") + "-55");
      ((ActivityAboutBinding)this.binding).tvTermsOfUse.setOnClickListener(new AboutClickListener(this, 0));
      ((ActivityAboutBinding)this.binding).tvPrivacyInfo.setOnClickListener(new AboutClickListener(this, 1));
      ((ActivityAboutBinding)this.binding).tvDeleteAccount.setMovementMethod(LinkMovementMethod.getInstance());
   }

   @Override
   public final boolean isBackEnabled() {
      return true;
   }

   @Override
   public final ViewBinding createBinding() {
      View view = this.getLayoutInflater().inflate(R.layout.activity_about, null, false);
      // id always holds the view being checked, so the exception names the first one missing; if
      // appVersionTv is absent, id is R.id.appVersionTv when the chain falls through.
      int id = R.id.appName;
      if ((ImageView)ViewBindings.findChildViewById(view, R.id.appName) != null) {
         id = R.id.appVersionTv;
         TextView appVersionTv = (TextView)ViewBindings.findChildViewById(view, R.id.appVersionTv);
         if (appVersionTv != null) {
            id = R.id.bottomLine;
            if (ViewBindings.findChildViewById(view, R.id.bottomLine) != null) {
               id = R.id.img_app_icon;
               if ((ImageView)ViewBindings.findChildViewById(view, R.id.img_app_icon) != null) {
                  id = R.id.include;
                  View include = ViewBindings.findChildViewById(view, R.id.include);
                  if (include != null) {
                     IncludeBinding.bind(include);
                     id = R.id.tv_delete_account;
                     AppCompatTextView tvDeleteAccount = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tv_delete_account);
                     if (tvDeleteAccount != null) {
                        id = R.id.tv_privacy_info;
                        TextView tvPrivacyInfo = (TextView)ViewBindings.findChildViewById(view, R.id.tv_privacy_info);
                        if (tvPrivacyInfo != null) {
                           id = R.id.tv_terms_of_use;
                           TextView tvTermsOfUse = (TextView)ViewBindings.findChildViewById(view, R.id.tv_terms_of_use);
                           if (tvTermsOfUse != null) {
                              // appName, bottomLine, img_app_icon and include must exist, but only
                              // the root and the four text views are stored; the root must be a
                              // ConstraintLayout or the cast fails.
                              return new ActivityAboutBinding((ConstraintLayout)view, appVersionTv, tvDeleteAccount, tvPrivacyInfo, tvTermsOfUse);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // Reached only when a check above found null; the message carries the full resource name of
      // that id.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, not just the first. The task is submitted only while a last
      // signed-in Google account exists, and it runs off the main thread.
      if (GoogleSignIn.getLastSignedInAccount(this) != null) {
         ThreadPoolUtil.executeAsync(new j_2(this, 5));
      }
   }
}
