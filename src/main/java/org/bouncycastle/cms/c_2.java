package org.bouncycastle.cms;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.home.ScannerInfoTask;

import java.util.List;

import app.adapter2.PageGridAdapter;
import app.core.ThreadPoolUtil;
import app.dialog.ConfirmCallback;
import app.ui.callback.DetailRunnable;

/**
 * Delete confirmations, selected by kind: 0 deletes the pages selected in a document's page grid
 * (target the adapter, argument the DetailActivity); 2 deletes the selected home items, records
 * and files, without touching cloud copies (target the HomeListFragment, argument the items).
 * Cancel does nothing.
 */
public final class c_2 implements ConfirmCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public c_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void onConfirm() {
        switch (this.a) {
            case 0: {
                PageGridAdapter adapter = (PageGridAdapter) this.b;
                DetailActivity activity = (DetailActivity) this.c;
                List<CropImageInfo> selected = adapter.getSelectedItems();
                // The page images go first; the pages then leave the document, whose list the
                // adapter shows.
                for (CropImageInfo page : selected) {
                    com.bumptech.glide.c_2.w(page.component2());
                }
                activity.pages.removeAll(selected);
                adapter.notifyDataSetChanged();
                // Leaves selection mode, then saves and announces the document; with no page left
                // the screen closes.
                new DetailRunnable(activity, 0).run();
                activity.syncComplete();
                return;
            }
            default: {
                HomeListFragment fragment = (HomeListFragment) this.b;
                List<ScannerInfo> items = (List<ScannerInfo>) this.c;
                for (ScannerInfo info : items) {
                    ThreadPoolUtil.cachedPool.execute(new ScannerInfoTask(fragment, info, 9));
                }
                fragment.resetIfNotSelecting();
                return;
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
