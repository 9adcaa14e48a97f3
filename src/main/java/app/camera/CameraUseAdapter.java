/*
 * Feeds a horizontal picker of capture uses (OCR, single, batch) to a RecyclerView and tracks
 * which entry is selected. The entry list is padded with four null slots on each side, which bind
 * as invisible items so the real entries can scroll to the middle of the list. setOcrEnabled
 * rebuilds that list and the index fields; a tap, forwarded by UseClickListener, reaches
 * selectUse, which moves the highlight, reports the change to the fragment through the
 * CameraViewPair listener, logs an analytics event and scrolls the chosen item to the center.
 * Binding dims every entry except the selected one.
 */
package app.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.ui.camera.CameraUse;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import app.AppContextHolder;
import app.coroutines.DeviceUtils;
import app.tracking.codeless.Analytics;

import java.util.ArrayList;

public final class CameraUseAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Contains the null padding slots around the real uses; every index field below is a position
     * in this list.
     */
    public final ArrayList<CameraUse> uses;
    public boolean ocrEnabled;
    /**
     * Null until set from outside; while null, selecting only moves the highlight and neither
     * updates the fragment nor scrolls.
     */
    public CameraViewPair selectionListener;
    public int singleIndex;
    public int firstUseIndex;
    public int batchIndex;
    /**
     * The highlighted position; onBindViewHolder compares each bound position against it.
     */
    public int selectedIndex;

    public CameraUseAdapter(Context context, boolean ocrEnabled) {
        this.context = context;
        this.ocrEnabled = ocrEnabled;
        this.uses = new ArrayList<CameraUse>();
        // Builds the initial list so the adapter already has its padded entries right after
        // construction.
        this.setOcrEnabled(this.ocrEnabled);
    }

    public final void setOcrEnabled(boolean ocrEnabled) {
        this.ocrEnabled = ocrEnabled;
        ArrayList<CameraUse> target = this.uses;
        target.clear();
        // Four empty slots pad each side of the selectable uses.
        for (int i = 0; i < 4; ++i) {
            target.add(null);
        }
        if (this.ocrEnabled) {
            target.add(CameraUse.OCR);
            target.add(CameraUse.SINGLE);
        }
        target.add(CameraUse.BATCH);
        for (int i = 0; i < 4; ++i) {
            target.add(null);
        }
        // defaultIndex is 0, and XOR with 0 leaves startIndex unchanged in the selection below.
        int defaultIndex = 1 ^ 1;
        byte startIndex = (byte)4;
        byte singleIndex = (byte)5;
        byte batchIndex = (byte)6;
        this.firstUseIndex = 4;
        // With OCR the list is four nulls, OCR, SINGLE, BATCH, four nulls (11 items), giving
        // singleIndex 5, batchIndex 6 and selection 5; without OCR it is four nulls, BATCH, four
        // nulls (9 items), and singleIndex, batchIndex and selection all become 4, the batch
        // entry. firstUseIndex is 4 in both cases.
        if (this.ocrEnabled) {
            startIndex = singleIndex;
        } else {
            batchIndex = startIndex;
        }
        this.batchIndex = batchIndex;
        this.singleIndex = startIndex;
        this.selectedIndex = startIndex ^ defaultIndex;
    }

    public final void selectUse(UseViewHolder holder, int position) {
        int lastIndex = this.selectedIndex;
        // Reselecting the current position does nothing, so no event is logged and no scroll runs.
        if (lastIndex == position) {
            return;
        }
        this.selectedIndex = position;
        // Both the old and the new position are rebound so the old item loses its full alpha and
        // background and the new one gains them.
        this.notifyItemChanged(lastIndex);
        this.notifyItemChanged(position);
        CameraViewPair listener = this.selectionListener;
        if (listener != null) {
            View itemView = holder.itemView;
            c_2.m(itemView, "holder.itemView");
            CameraUse use = this.uses.get(position);
            // A null entry skips the type update, but the scroll below still runs.
            if (use != null) {
                int useType = use.getCameraUseType();

                // The event is logged and the fragment's type updated only when the use type
                // changes; the from parameter names the previous type, or unknown for a type
                // outside 0 to 3. For example, a previous type of 1 and a new type of 2 logs
                // capture_batch_click with from set to single.
                int prevCaptureType = listener.fragment.cameraUseType;
                if (prevCaptureType != useType) {
                    if (prevCaptureType != useType) {
                        String prevFrom = "unknown";
                        switch (useType) {
                            case 0:
                                CamApplication application = AppContextHolder.getApplication();
                                switch (prevCaptureType) {
                                    case 0:
                                        prevFrom = "ocr";
                                        break;
                                    case 1:
                                        prevFrom = "single";
                                        break;
                                    case 2:
                                        prevFrom = "batch";
                                        break;
                                    case 3:
                                        prevFrom = "add";
                                        break;
                                }
                                Analytics.logEvent(application, "capture_ocr_click", "from", prevFrom);
                                break;
                            case 1:
                                application = AppContextHolder.getApplication();
                                switch (prevCaptureType) {
                                    case 0:
                                        prevFrom = "ocr";
                                        break;
                                    case 1:
                                        prevFrom = "single";
                                        break;
                                    case 2:
                                        prevFrom = "batch";
                                        break;
                                    case 3:
                                        prevFrom = "add";
                                        break;
                                }
                                Analytics.logEvent(application, "capture_single_click", "from", prevFrom);
                                break;
                            case 2:
                                application = AppContextHolder.getApplication();
                                switch (prevCaptureType) {
                                    case 0:
                                        prevFrom = "ocr";
                                        break;
                                    case 1:
                                        prevFrom = "single";
                                        break;
                                    case 2:
                                        prevFrom = "batch";
                                        break;
                                    case 3:
                                        prevFrom = "add";
                                        break;
                                }
                                Analytics.logEvent(application, "capture_batch_click", "from", prevFrom);
                                break;
                            // New types outside 0 to 2 log nothing but still update the fragment's
                            // type.
                            default:
                                break;
                        }
                    }
                    listener.fragment.cameraUseType = use.getCameraUseType();
                }
            }
            // Scrolls by the item's offset from the centered position: with item x 300, list width
            // 1080 and item width 200, the centered x is (1080 - 200) / 2 = 440, so the list
            // scrolls by 300 - 440 = -140 pixels. The width difference uses integer division
            // before the float subtraction.
            int scrollX = (int) (itemView.getX() - (listener.binding.useList.getWidth() - itemView.getWidth()) / 2);
            listener.binding.useList.smoothScrollBy(scrollX, 0);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the null padding slots too.
        return this.uses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UseViewHolder holder = (UseViewHolder) viewHolder;
        c_2.n(holder, "holder");
        CameraUse use = this.uses.get(position);
        // Padding slots are made INVISIBLE rather than GONE so they still take up width in the
        // row.
        if (use != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            int iconRes = DeviceUtils.resolveThemeAttr(this.context, use.getIcon());
            holder.icon.setBackgroundResource(iconRes);
            boolean isSelected = this.selectedIndex == position;
            Context context = this.context;
            String title = context.getString(use.getTitle());
            holder.title.setText(title);
            // Unselected entries are drawn at 30% opacity.
            float alpha = isSelected ? 1.0f : 0.3f;
            holder.layout.setAlpha(alpha);
            // The listener keeps the position from this bind; a later bind of the holder replaces
            // it.
            holder.itemView.setOnClickListener(new UseClickListener(this, holder, position));
            if (isSelected) {
                holder.itemView.setBackgroundResource(R.drawable.shape_rect_radius_white_20);
            } else {
                // Clearing the background matters because a recycled holder may still carry the
                // selected background from an earlier bind.
                holder.itemView.setBackground(null);
            }
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        c_2.n(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing the parent with false for attach gives the item correct layout params without
        // adding it, since RecyclerView attaches items itself.
        View view = inflater.inflate(R.layout.item_camera_use, parent, false);
        c_2.m(view, "view");
        return new UseViewHolder(view);
    }
}
