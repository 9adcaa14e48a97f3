/*
 * Shows a decoded photo in a GL surface view and draws it each frame through the current filter,
 * or through a built-in external-texture shader when no filter is set. When the surface is created
 * it decodes the image, records its size, stores the value from e.n0 in filterIndex, refreshes the
 * buffers, applies filterType and requests a render. onDrawFrame then hands filterIndex and the
 * two buffers to whichever filter is active. imagePath, fallbackPath and filterType must be set
 * before the surface is created, because onSurfaceCreated is the only place they are read.
 */
package com.renrafen.selvator.imageengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import app.core.BitmapUtilKt;
import app.gl.GlFilter;
import app.render.ScaledSurfaceView;

import com.renrafen.selvator.filter.MagiFilterType;
import com.bumptech.glide.e;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MagiImageView extends ScaledSurfaceView {
    public static final int DEFAULT_FLAG = 0;

    public String fallbackPath = null;
    public String imagePath = null;
    public Bitmap bitmap = null;
    public MagiFilterType filterType = MagiFilterType.NONE;
    public final GlFilter passthroughFilter = new GlFilter(
            "#extension GL_OES_EGL_image_external : require\n" +
                    "varying highp vec2 textureCoordinate;\n \n" +
                    "uniform samplerExternalOES inputImageTexture;\n \n" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "}",
            true);

    public MagiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scaleType = MagiGLSurfaceView$ScaleType.CENTER_INSIDE;

    }

    @Override
    public final void onDrawFrame(GL10 glUnused) {
        super.onDrawFrame(glUnused);
        GlFilter filter = this.filter;
        FloatBuffer vtxBuf = texCoordBuffer;
        FloatBuffer texBuf = positionBuffer;
        // With no filter assigned, the passthrough shader samples the texture unchanged.
        if (filter == null) {
            passthroughFilter.draw(filterIndex, texBuf, vtxBuf);
        } else {
            filter.draw(filterIndex, texBuf, vtxBuf);
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        // The buffers are recomputed after the base class has taken the new width and height.
        updateBuffers();
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);

        // imagePath takes precedence, and fallbackPath is decoded only when imagePath is null,
        // with 1200 as the first argument.
        if (imagePath == null) {
            bitmap = BitmapUtilKt.decodeSampledBitmap(1200, fallbackPath);
        } else {
            bitmap = BitmapUtilKt.decodeFileRotated(imagePath);
        }

        // A failed decode leaves the view without a texture, an image size or a filter.
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            filterIndex = e.n0(bitmap, false);
            updateBuffers();
            setFilter(filterType);
            requestRender();
            passthroughFilter.init();
        }
    }

    public void setFilterType(MagiFilterType filterType) {
        this.filterType = filterType;
    }

}
