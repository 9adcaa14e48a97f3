package app.recycler;

import android.view.ScaleGestureDetector;

import com.renrafen.selvator.view.recycler.ZoomRecyclerView;

public final class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final ZoomRecyclerView zoomView;

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float oldScale = zoomView.scale;
        zoomView.scale *= detector.getScaleFactor();
        // The multiplied scale is clamped to [minScale, maxScale].
        zoomView.scale = Math.max(zoomView.minScale, Math.min(zoomView.scale, zoomView.maxScale));
        // This is width × (1 − scale). For example, width 1000 at scale 2 gives −1000.
        zoomView.scaledCenterX = zoomView.viewWidth - zoomView.viewWidth * zoomView.scale;
        zoomView.scaledCenterY = zoomView.viewHeight - zoomView.scale * zoomView.viewHeight;
        zoomView.focusX = detector.getFocusX();
        zoomView.focusY = detector.getFocusY();
        // Keep the focus point in place while the scale changes.
        zoomView.translateX += zoomView.focusX * (oldScale - zoomView.scale);
        zoomView.translateY += zoomView.focusY * (oldScale - zoomView.scale);
        zoomView.scaling = true;
        zoomView.invalidate();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets onScale and onScaleEnd receive this gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // At or below the reset threshold, derive the focus from the translation and animate back.
        if (zoomView.scale <= zoomView.resetThreshold) {
            // This inverts translate = focus × (1 − scale). At scale 1 the divisor is zero. 0 / 0
            // gives NaN and any other translation infinity; both are replaced with 0 below.
            zoomView.focusX = -zoomView.translateX / (zoomView.scale - 1);
            zoomView.focusY = -zoomView.translateY / (zoomView.scale - 1);
            if (Float.isNaN(zoomView.focusX) || Float.isInfinite(zoomView.focusX)) {
                zoomView.focusX = 0;
            }

            if (Float.isNaN(zoomView.focusY) || Float.isInfinite(zoomView.focusY)) {
                zoomView.focusY = 0;
            }

            zoomView.animateScaleTo(zoomView.scale, zoomView.resetThreshold);
        }

        // Cleared even when no reset animation starts.
        zoomView.scaling = false;
    }

    public ZoomScaleListener(ZoomRecyclerView zoomView) {
        this.zoomView = zoomView;
    }
}
