package androidx.navigation.ui;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.home.HomeListTask;

import app.core.ThreadPoolUtil;
import gdrive.BooleanCallback;

/**
 * The app's sign-in callback for moving a backed-up item: once signed in the item is moved, and
 * after the last one the list is reloaded.
 */
public final class a_2 implements BooleanCallback {

    public final HomeListFragment fragment;

    public final ScannerInfo info;

    public final boolean isLast;

    public a_2(HomeListFragment fragment, ScannerInfo info, boolean isLast) {
        this.fragment = fragment;
        this.info = info;
        this.isLast = isLast;
    }

    @Override
    public final void onResult(boolean signedIn) {
        if (!signedIn) {
            return;
        }
        this.fragment.moveToFolder(this.info);
        if (this.isLast) {
            ThreadPoolUtil.cachedPool.execute(new HomeListTask(1, this.fragment));
        }
    }
}
