package androidx.camera.core.internal;

import java.util.List;

import app.scanner.state.ListHolder;

/**
 * The app's merged Runnable: the id picks the deferred action.
 */
public final class b implements Runnable {

    public final Object target;

    public final int id;

    public b(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 1:
                // The cloud files picked for restore go to the home screen, which restores them.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ListHolder((List) this.target));
                return;
            default:
                return;
        }
    }
}
