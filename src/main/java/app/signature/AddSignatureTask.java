/*
 * Runnable that places one signature on a SignatureContainer. When run, it builds a
 * SignatureImageView, applies the view mode, wraps the callback in a SignatureActionListener with
 * action 1, attaches the bitmap and SignatureInfo, and adds the view centered in the container.
 */
package app.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.renrafen.selvator.bean.SignatureInfo;
import com.renrafen.selvator.view.mark.SignatureContainer;

import kotlin.jvm.functions.Function1;

public final class AddSignatureTask implements Runnable {
    public final SignatureContainer container;
    public final Bitmap bitmap;
    public final SignatureInfo info;
    public final boolean viewMode;
    public final Function1 callback;

    public AddSignatureTask(SignatureContainer container, Bitmap bitmap, SignatureInfo info, boolean viewMode, Function1 callback) {
        this.container = container;
        this.bitmap = bitmap;
        this.info = info;
        this.viewMode = viewMode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int defaultIndex = SignatureContainer.DEFAULT_INDEX;
        SignatureContainer container = this.container;
        SignatureInfo info = this.info;
        Context context = container.getContext();
        SignatureImageView imageView = new SignatureImageView(context);
        imageView.setViewMode(this.viewMode);
        Function1 callback = this.callback;
        imageView.setListener(new SignatureActionListener(1, callback));
        // WRAP_CONTENT both ways plus CENTER_IN_PARENT (rule 13, -1 meaning true); the view's own
        // layout override then shifts it by offsets read from its SignatureInfo.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(13, -1);
        imageView.rectVisible = false;
        // Bitmap and info are set before addView because measuring reads the bitmap size and
        // dereferences the SignatureInfo.
        imageView.setBitmap(this.bitmap);
        imageView.setSignatureInfo(info);
        container.addView(imageView, params);
    }
}
