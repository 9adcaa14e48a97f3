package androidx.camera.core.impl;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.home.HomeListFragment;

/**
 * The app's merged Runnable with three captured values: the id picks the action.
 */
public final class l_2 implements Runnable {

    public final Object first;

    public final Object second;

    public final Object third;

    public final int id;

    public l_2(Object first, Object second, Object third, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 1:
                // A document left without pages is removed with its files and record.
                ((HomeListFragment) this.second).deleteInfo((ScannerInfo) this.first);
                return;
            default:
                return;
        }
    }
}
