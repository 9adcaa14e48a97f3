/*
 * Builds a shader filter whose program is picked by mode from three raw shader resources, then
 * feeds that shader uniforms that differ by mode. onInitialized looks up the singleStepOffset
 * uniform and sets either a fixed strength or a params value. setSize later writes the texel step
 * into that saved location, so it relies on onInitialized having run first.
 */
package app.filter2;

import android.opengl.GLES20;

import com.bumptech.glide.e;
import com.cam.pdf.R;

import app.gl.GlFilter;

import java.nio.FloatBuffer;

public final class EffectFilter extends GlFilter {

    public final int mode;
    public int singleStepOffsetLocation;

    // mode 1 loads the crayon shader, mode 2 the sketch shader, any other mode the beauty shader
    public EffectFilter(int mode) {
        super(e.X(mode == 1 ? R.raw.crayon : (mode == 2 ? R.raw.sketch : R.raw.beauty)), true);
        this.mode = mode;
    }

    @Override
    public void onInitialized() {
        switch (mode) {
            default:
                singleStepOffsetLocation = GLES20.glGetUniformLocation(program, "singleStepOffset");
                GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "strength"), 0.5f);
                break;
            case 1:
                singleStepOffsetLocation = GLES20.glGetUniformLocation(program, "singleStepOffset");
                GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "strength"), 0.5f);
                break;
            // Mode 0 gets the beauty shader, but unlike every other mode it sets params to 0
            // rather than strength to 0.5.
            case 0:
                singleStepOffsetLocation = GLES20.glGetUniformLocation(program, "singleStepOffset");
                GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "params"), 0.0f);
                break;
        }
    }

    @Override
    public void setSize(float width, float height) {
        switch (mode) {
            default:
                super.setSize(width, height);
                GLES20.glUniform2fv(singleStepOffsetLocation, 1, FloatBuffer.wrap(new float[]{1.0f / width, 1.0f / height}));
                break;
            case 1:
                super.setSize(width, height);
                GLES20.glUniform2fv(singleStepOffsetLocation, 1, FloatBuffer.wrap(new float[]{1.0f / width, 1.0f / height}));
                break;
            // The step is one texel per axis, doubled for mode 0. At 720x1280, mode 1 sends
            // (1/720, 1/1280) ≈ (0.00139, 0.00078) and mode 0 sends ≈ (0.00278, 0.00156). A zero
            // width or height gives an infinite component.
            case 0:
                super.setSize(width, height);
                GLES20.glUniform2fv(singleStepOffsetLocation, 1, FloatBuffer.wrap(new float[]{2.0f / width, 2.0f / height}));
                break;
        }
    }
}
