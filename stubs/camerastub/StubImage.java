// Stand-in for the camera device (see StubCameraConfigProvider): the picture the camera sees.
package camerastub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The image file named by "camera.stub.image", scaled to the sizes the camera is asked for. */
final class StubImage {
    final Bitmap bitmap;

    private StubImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image, or null when the property is unset or the file can't be decoded. */
    static StubImage load() {
        String path = System.getProperty("camera.stub.image");
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new StubImage(bitmap);
    }

    /** The image's own size and its halves down to about 200 px, largest first. */
    List<Size> sizes() {
        List<Size> sizes = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        while (Math.min(width, height) >= 120) {
            sizes.add(new Size(width, height));
            width /= 2;
            height /= 2;
        }
        return sizes;
    }

    Bitmap scaled(int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled(width, height).compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Y, U and V planes (4:2:0, one byte per sample, U and V at half size). */
    ByteBuffer[] yuv(int width, int height) {
        Bitmap frame = scaled(width, height);
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        byte[] y = new byte[width * height];
        byte[] u = new byte[chromaWidth * chromaHeight];
        byte[] v = new byte[chromaWidth * chromaHeight];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = pixels[row * width + col];
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                y[row * width + col] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                if (row % 2 == 0 && col % 2 == 0 && row / 2 < chromaHeight && col / 2 < chromaWidth) {
                    int index = (row / 2) * chromaWidth + col / 2;
                    u[index] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                    v[index] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                }
            }
        }
        return new ByteBuffer[]{ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v)};
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
