/*
 * Shows a web page in a WebView. The URL comes from the "web_url" extra; JavaScript is turned on
 * and " JusCall" is appended to the default user agent. The back key steps through the page
 * history unless the "finish_on_back_pressed" extra asks to close at once. The WebView is created
 * through createBinding, kept in a field by initListener and destroyed in onDestroy.
 */
package com.renrafen.selvator.ui.about;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

import app.base.BaseActivity;
import app.databinding.WebPageBinding;

public class WebViewActivity extends BaseActivity {
   public WebView webView;
   /**
    * When true, back closes the screen even if the WebView has pages to return to; read from the
    * intent, false when the extra is absent.
    */
   public boolean finishOnBackPressed = false;

   @Override
   public final void initView() {
   }

   @Override
   public final void initListener() {
      Intent intent = this.getIntent();
      this.webView = ((WebPageBinding)this.binding).webView;
      this.webView.getSettings().setJavaScriptEnabled(true);
      // Without the extra nothing is loaded and the view stays empty.
      if (intent.hasExtra("web_url")) {
         String url = intent.getStringExtra("web_url");
         this.webView.loadUrl(url);
      }

      this.finishOnBackPressed = intent.getBooleanExtra("finish_on_back_pressed", false);
      String useragent = this.webView.getSettings().getUserAgentString();
      WebSettings settings = this.webView.getSettings();
      StringBuilder builder = new StringBuilder();
      builder.append(useragent);
      builder.append(" JusCall");
      settings.setUserAgentString(builder.toString());
   }

   @Override
   public final boolean isBackEnabled() {
      return true;
   }

   @Override
   public final ViewBinding createBinding() {
      View view = this.getLayoutInflater().inflate(R.layout.activity_web, null, false);
      WebView webView = (WebView)ViewBindings.findChildViewById(view, R.id.webView);
      if (webView != null) {
         return new WebPageBinding((LinearLayout)view, webView);
      } else {
         String resourceName = view.getResources().getResourceName(R.id.webView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   @Override
   public final void onBackPressed() {
      // Depends on initListener having stored webView; history navigation wins only when the flag
      // is off and there is a previous page.
      if (!this.finishOnBackPressed && this.webView.canGoBack()) {
         this.webView.goBack();
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // After destroy the field is cleared so later code cannot reach a destroyed WebView; the
      // null check keeps a second call harmless.
      if (this.webView != null) {
         this.webView.destroy();
         this.webView = null;
      }
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar up arrow closes the screen; the item is still handed to the superclass
      // afterwards.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }
}
