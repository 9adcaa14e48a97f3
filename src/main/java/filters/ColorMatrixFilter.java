package filters;

import android.opengl.GLES20;

import app.gl.GlFilter;

/**
 * A GL filter that maps each pixel's colour through one colour matrix: saturation, then a
 * per-channel tint, then contrast around mid-grey, then a brightness shift. The named filters
 * differ only in these five values.
 */
public class ColorMatrixFilter extends GlFilter {
    public static final String SHADER =
            "precision mediump float;\n"
                    + "varying highp vec2 textureCoordinate;\n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + "uniform mat4 colorMatrix;\n"
                    + "uniform vec4 colorOffset;\n"
                    + "void main()\n"
                    + "{\n"
                    + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "    vec4 mapped = clamp(colorMatrix * vec4(color.rgb, 1.0) + colorOffset, 0.0, 1.0);\n"
                    + "    gl_FragColor = vec4(mapped.rgb, color.a);\n"
                    + "}";

    public final float[] colorMatrix;
    public final float[] colorOffset;

    public ColorMatrixFilter(float saturation, float contrast, float brightness, float red, float green, float blue) {
        super(SHADER, false);
        // Luminance weights (Rec. 601) for the saturation step.
        float lr = 0.299f, lg = 0.587f, lb = 0.114f;
        float s = saturation;
        float[][] sat = {
                {lr * (1 - s) + s, lg * (1 - s), lb * (1 - s)},
                {lr * (1 - s), lg * (1 - s) + s, lb * (1 - s)},
                {lr * (1 - s), lg * (1 - s), lb * (1 - s) + s},
        };
        float[] tint = {red, green, blue};
        colorMatrix = new float[16];
        // Column-major, as glUniformMatrix4fv expects: column c holds the weights of input c.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                colorMatrix[col * 4 + row] = contrast * tint[row] * sat[row][col];
            }
        }
        colorMatrix[15] = 1.0f;
        float shift = 0.5f * (1 - contrast) + brightness;
        colorOffset = new float[]{shift, shift, shift, 0.0f};
    }

    @Override
    public void onInitialized() {
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "colorMatrix"), 1, false, colorMatrix, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "colorOffset"), 1, colorOffset, 0);
    }
}
