/*
 * Lists saved signatures: each item is an image path, loaded by Glide into the cell's signature_iv
 * using the application context.
 */
package app.adapter2;

import android.widget.ImageView;

import com.renrafen.selvator.CamApplication;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.AppContextHolder;
import com.bumptech.glide.signature.ObjectKey;

public final class SignatureAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SignatureAdapter() {
        super(R.layout.item_signature, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {
        String path = item;
        com.bumptech.glide.c_2.n(helper, "holder");
        com.bumptech.glide.c_2.n(path, "item");
        ImageView imageView = helper.getView(R.id.signature_iv);
        com.bumptech.glide.c_2.n(imageView, "imageView");
        CamApplication application = AppContextHolder.getApplication();
        // Every load uses the same ObjectKey(0L) signature, so a cache entry is found by the path
        // alone.
        com.bumptech.glide.Glide.with(application).load(path)
                .signature(new ObjectKey(0L)).into(imageView);
    }
}
