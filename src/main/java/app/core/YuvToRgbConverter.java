/*
 * Creates a RenderScript context and the YUV-to-RGBA intrinsic at construction. copyPlanesToBytes
 * flattens the three planes of an Image into one byte array. The luma plane fills the array from
 * index 0 at full crop resolution. The two chroma planes are sampled at half resolution and
 * written from chromaOffset, which the constructor sets to -1.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import com.bumptech.glide.c_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Holds RenderScript state for YUV to RGB conversion and copies the planes of an
 * {@link Image} into a byte array in NV21 order.
 */
public final class YuvToRgbConverter {
    public ByteBuffer outBuffer;
    public final RenderScript renderScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public final ScriptIntrinsicYuvToRGB yuvToRgb;
    public int chromaOffset;

    public YuvToRgbConverter(Context context) {
        this.renderScript = RenderScript.create(context);
        this.yuvToRgb = ScriptIntrinsicYuvToRGB.create(this.renderScript, Element.U8_4(this.renderScript));
        this.chromaOffset = -1;
    }

    public final void copyPlanesToBytes(Image image, byte[] pixels) {
        Rect slicedImageSize = image.getCropRect();
        Image.Plane[] imagePlanes = image.getPlanes();
        c_2.m(imagePlanes, "imagePlanes");
        int planeIndex = 0;
        for (Image.Plane plane : imagePlanes) {
            int nextIndex = planeIndex + 1;
            int outputOffset;
            int outputStride;
            // Y is copied row by row; U and V are interleaved after the luma, V first.
            if (planeIndex == 0) {
                outputStride = 1;
                outputOffset = 0;
            } else if (planeIndex == 1) {
                // With chromaOffset 100, plane 2 writes 100, 102, and so on, while plane 1 writes
                // 101, 103, and so on.
                outputOffset = chromaOffset + 1;
                outputStride = 2;
            } else if (planeIndex == 2) {
                outputOffset = chromaOffset;
                outputStride = 2;
            } else {
                planeIndex = nextIndex;
                continue;
            }
            ByteBuffer buffer = plane.getBuffer();
            int rowStride = plane.getRowStride();
            int pixelStride = plane.getPixelStride();
            Rect planeCrop;
            if (planeIndex == 0) {
                planeCrop = slicedImageSize;
            } else {
                // Chroma is halved in both directions, so crop (10, 20, 650, 500) becomes (5, 10,
                // 325, 250), 320 by 240 samples.
                planeCrop = new Rect(slicedImageSize.left / 2, slicedImageSize.top / 2, slicedImageSize.right / 2, slicedImageSize.bottom / 2);
            }
            int planeWidth = planeCrop.width();
            int planeHeight = planeCrop.height();
            byte[] rowArray = new byte[plane.getRowStride()];
            // Strided rows span from the first sample to the last, not the full row stride, so the
            // read stays inside a buffer whose last row lacks padding. For example, width 320 with
            // pixel stride 2 reads 639 bytes.
            int rowLength = pixelStride == 1 && outputStride == 1 ? planeWidth : ((planeWidth - 1) * pixelStride) + 1;
            for (int row = 0; row < planeHeight; row++) {
                ((Buffer) buffer).position((row + planeCrop.top) * rowStride + (planeCrop.left * pixelStride));
                if (pixelStride == 1 && outputStride == 1) {
                    buffer.get(pixels, outputOffset, rowLength);
                    outputOffset += rowLength;
                } else {
                    buffer.get(rowArray, 0, rowLength);
                    for (int col = 0; col < planeWidth; col++) {
                        // Takes every pixelStride-th source byte and writes every outputStride-th
                        // destination byte, leaving gaps for the other chroma plane.
                        pixels[outputOffset] = rowArray[col * pixelStride];
                        outputOffset += outputStride;
                    }
                }
            }
            planeIndex = nextIndex;
        }
    }
}
