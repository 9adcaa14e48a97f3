/*
 * Renders through OpenGL ES 2.0 onto its own surface, acting as its own renderer, and keeps the
 * vertex and texture coordinate buffers that place an image in the view. The GL thread calls
 * onSurfaceCreated to pick a clear colour from the light_mode preference, onSurfaceChanged to
 * record the view size and pass it to any filter, and onDrawFrame to set the viewport and clear.
 * updateBuffers rewrites both buffers from the view size, the image size and scaleType, so those
 * fields must be set before it runs. setFilter hands the change to the GL thread and asks for a
 * redraw.
 */
package app.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import androidx.browser.trusted.d_2;

import app.gl.GlFilter;
import glutil.TexCoords;
import prefs.AppPrefs;

import com.renrafen.selvator.filter.MagiFilterType;
import com.renrafen.selvator.imageengine.MagiGLSurfaceView$ScaleType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class ScaledSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    public GlFilter filter;
    /**
     * 32 bytes hold eight floats; native byte order is what GL expects when it reads the buffer.
     */
    public final FloatBuffer positionBuffer = ByteBuffer.allocateDirect(32)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    public final FloatBuffer texCoordBuffer;
    public int viewWidth;
    public int viewHeight;
    public int imageWidth = 0;
    public int imageHeight = 0;
    public int filterIndex = -1;
    public MagiGLSurfaceView$ScaleType scaleType = MagiGLSurfaceView$ScaleType.FIT_XY;

    public ScaledSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ((Buffer) this.positionBuffer.put(TexCoords.FULL)).position(0);
        this.texCoordBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.texCoordBuffer.put(TexCoords.rotate(180, true, true))).position(0);
        this.setEGLContextClientVersion(2);
        this.setRenderer(this);
        this.setRenderMode(0);
    }

    // Moves an edge texture coordinate (0 or 1) inward by the given crop offset.
    public static float flipIfNeeded(final float v, final float c) {
        return (v == 0.0f) ? c : (1.0f - c);
    }

    /**
     * imageWidth and imageHeight start at 0, and with zero sizes the float divisions below give
     * infinite or NaN scales.
     */
    public final void updateBuffers() {
        // Every scale type other than the two handled below keeps the full quad and these
        // unrotated coordinates, replacing the constructor's rotate(180, true, true) texture set.
        float[] cloneTexCoord = TexCoords.rotate(0, false, false);
        float[] cloneVex = TexCoords.FULL;
        // For a 100x200 image in a 100x100 view, scale is max(1, 0.5) = 1, so rWidth is 100,
        // rHeight 200, scaleX 1 and scaleY 2.
        final float scale = Math.max(this.viewWidth / (float) this.imageWidth, this.viewHeight / (float) this.imageHeight);
        final int rWidth = Math.round(this.imageWidth * scale);
        final int rHeight = Math.round(this.imageHeight * scale);
        final float scaleX = rWidth / (float) this.viewWidth;
        final float scaleY = rHeight / (float) this.viewHeight;
        // Divides the position coordinates by factors of about 1 or more, shrinking the quad; in
        // the example, even-index values halve and odd-index values stay.
        if (this.scaleType == MagiGLSurfaceView$ScaleType.CENTER_INSIDE) {
            cloneVex = new float[]{
                    cloneVex[0] / scaleY, cloneVex[1] / scaleX,
                    cloneVex[2] / scaleY, cloneVex[3] / scaleX,
                    cloneVex[4] / scaleY, cloneVex[5] / scaleX,
                    cloneVex[6] / scaleY, cloneVex[7] / scaleX};
        } else if (this.scaleType == MagiGLSurfaceView$ScaleType.CENTER_CROP) {
            // In the example, min is (1 - 1/2) / 2 = 0.25, so odd-index texture coordinates
            // become 0.25 or 0.75. max is 0, so even-index ones stay at 0 and 1.
            final float min = (1.0f - 1.0f / scaleY) / 2.0f;
            final float max = (1.0f - 1.0f / scaleX) / 2.0f;
            cloneTexCoord = new float[]{
                    flipIfNeeded(cloneTexCoord[0], max), flipIfNeeded(cloneTexCoord[1], min),
                    flipIfNeeded(cloneTexCoord[2], max), flipIfNeeded(cloneTexCoord[3], min),
                    flipIfNeeded(cloneTexCoord[4], max), flipIfNeeded(cloneTexCoord[5], min),
                    flipIfNeeded(cloneTexCoord[6], max), flipIfNeeded(cloneTexCoord[7], min)};
        }
        ((Buffer) this.positionBuffer).clear();
        ((Buffer) this.positionBuffer.put(cloneVex)).position(0);
        ((Buffer) this.texCoordBuffer).clear();
        ((Buffer) this.texCoordBuffer.put(cloneTexCoord)).position(0);
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
        // Uses the size stored by onSurfaceChanged, and clears with the colour chosen in
        // onSurfaceCreated.
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glClear(16384 | 256);
    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        GLES20.glViewport(0, 0, width, height);
        this.viewWidth = width;
        this.viewHeight = height;
        // filter stays null until one is assigned, so the size is only forwarded when a filter
        // exists.
        if (this.filter != null) {
            this.filter.setSize(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        GLES20.glDisable(3024);
        // The preference is read only here, so a change to it takes effect when the surface is
        // created again.
        if (AppPrefs.preferences.getBoolean("light_mode", false)) {
            GLES20.glClearColor(0.94f, 0.94f, 0.94f, 1.0f);
        } else {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        }
        GLES20.glEnable(2884);
        GLES20.glEnable(2929);
    }

    public void setFilter(final MagiFilterType filterType) {
        // GLSurfaceView runs queued events on its GL thread before the next frame is drawn, so the
        // requested render follows the queued change.
        this.queueEvent(new d_2(17, this, filterType));
        this.requestRender();
    }
}
