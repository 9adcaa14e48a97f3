/*
 * Holds a LinearLayout root and a WebView, both passed in by the creator since there is no bind
 * method. getRoot returns the LinearLayout, not the WebView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull LinearLayout rootLayout,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
