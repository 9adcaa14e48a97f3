package camera;

import android.graphics.Point;

import com.renrafen.cropperlib.view.PelteRexView;
import com.bumptech.glide.c_2;

/* Pushes detected corner points to the crop view on its UI thread. */
public final class CropViewUpdater implements Runnable {

    /**
     * May be null when detection failed; the view is then given a 0x0 size and scale 1.0.
     */
    public final Point[] points;

    public final PelteRexView view;
    public final int width;
    public final int height;
    public final float scale;

    public CropViewUpdater(PelteRexView view, Point[] points, int i, int i2, float f) {
        this.view = view;
        this.points = points;
        this.width = i;
        this.height = i2;
        this.scale = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Runs on the view's thread because the analyzer hands this to PelteRexView.post.
        PelteRexView view = this.view;
        c_2.n(view, "$view");
        view.setCropPoints(this.points, this.width, this.height, this.scale);
    }
}
