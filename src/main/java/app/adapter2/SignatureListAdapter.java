/*
 * Adds signature handling to the scanner page adapter for each cropped page. A partial bind whose
 * first payload is a String adds a new SignatureInfo to the item at the holder's position. It then
 * hands that info, the holder's SignatureContainer and a MultiCallback to a background task, while
 * a full bind loads the item's stored signatures into the container. saveScannerInfo stores a
 * ScannerInfo through SharedInstances and posts it on the default EventBus, and
 * removeSignatureInfo drops one signature and renumbers the rest.
 */
package app.adapter2;

import android.content.Context;

import app.selvator.callbacks.MultiCallback;
import app.core.ThreadPoolUtil;
import app.room.SharedInstances;
import app.scanner.state.ScannerInfoRecord;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.SignatureInfo;
import com.renrafen.selvator.view.mark.SignatureContainer;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SignatureListAdapter extends ScannerPageAdapter {
    public SignatureListAdapter(Context context, ScannerInfo scannerInfo, int mode) {
        super(context, scannerInfo, mode);
    }

    @Override
    public final void convert(BaseViewHolder holder, CropImageInfo obj, List<?> list) {
        CropImageInfo item = obj;
        super.convert(holder, item, list);
        // The payload list must hold at least one entry, because get(0) throws on an empty list;
        // payloads of any other type do nothing here after the base bind.
        Object payload = list.get(0);
        // a String payload adds a new signature to the item at this position
        if (payload instanceof String) {
            final SignatureContainer signatureContainer = (SignatureContainer) holder.getView(R.id.signature_container);
            final CropImageInfo currentItem = getData().get(holder.getAdapterPosition());
            // The new id equals the current count, so on a page whose ids are 0 and 1, kept
            // contiguous by removeSignatureInfo, the new signature gets id 2.
            SignatureInfo signatureInfo = new SignatureInfo(currentItem.getSignatureInfos().size(), (String) payload, 0.0f, 0.8f, 0.0f, 0.0f);
            List<SignatureInfo> signatureInfos = currentItem.getSignatureInfos();
            // A fresh list is built and set, so the previous list object is not modified by this
            // method.
            ArrayList<SignatureInfo> newSignatureInfos = new ArrayList<>();
            newSignatureInfos.addAll(signatureInfos);
            newSignatureInfos.add(signatureInfo);
            currentItem.setSignatureInfos(newSignatureInfos);
            final MultiCallback callback = new MultiCallback(1, this, holder);
            ThreadPoolUtil.executeAsync(new androidx.room.e(signatureInfo, 26, signatureContainer, callback));
        }
    }

    @Override
    public final void bindSignatures(SignatureContainer signatureContainer, CropImageInfo item) {
        List<SignatureInfo> signatureInfos = item.getSignatureInfos();
        MultiCallback callback = new MultiCallback(2, this, item);
        int defaultIndex = SignatureContainer.DEFAULT_INDEX;
        signatureContainer.loadSignatures(signatureInfos, callback, false);
    }

    public void saveScannerInfo(ScannerInfo scannerInfo) {
        // The share path is passed to c_2.w and then cleared, so a later save skips that step;
        // createTime is restamped on every save before the update and the event post.
        String str = scannerInfo.sharePath;
        if (str != null) {
            c_2.w(str);
            scannerInfo.sharePath = null;
        }
        scannerInfo.createTime = System.currentTimeMillis();
        SharedInstances.instance.update(scannerInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScannerInfoRecord(scannerInfo));
    }

    /**
     * Rebuilds the list without entries whose id matches and renumbers the rest from 0 in their
     * existing order: ids 0,1,2 with id 1 removed become 0,1. An id that is not present only
     * renumbers.
     */
    public static final void removeSignatureInfo(SignatureListAdapter signatureListAdapter, CropImageInfo cropImageInfo, int id) {
        ArrayList signatureInfos = new ArrayList();
        Iterator<SignatureInfo> iterator = cropImageInfo.getSignatureInfos().iterator();
        int newId = 0;
        while (iterator.hasNext()) {
            SignatureInfo signatureInfo = iterator.next();
            if (signatureInfo.getId() != id) {
                signatureInfo.setId(newId);
                signatureInfos.add(signatureInfo);
                newId++;
            }
        }
        cropImageInfo.setSignatureInfos(signatureInfos);
    }
}
