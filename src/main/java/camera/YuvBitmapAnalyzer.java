/*
 * Turns each analysis frame into an upright RGB bitmap, finds corner points in it with
 * SmartCropper and shows them on the crop view. analyze is the entry point: it skips frames while
 * the controller's analyzing flag is set. Otherwise the shared converter turns the YUV frame into
 * a reused bitmap, which is then rotated by the frame's rotation. detectAndCrop stores the points
 * and image size on the controller, and throttledUpdate posts at most one crop view update per 200
 * ms. Every path closes the ImageProxy, which CameraX needs before it delivers the next frame.
 */
package camera;

import text.MessageFormatter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.Image;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.core.YuvToRgbConverter;

import com.renrafen.cropperlib.SmartCropper;
import com.renrafen.cropperlib.view.PelteRexView;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class YuvBitmapAnalyzer implements ImageAnalysis.Analyzer {

    public final CameraController controller;

    public final YuvToRgbConverter yuvConverter;

    /**
     * Reused RGB target at the frame's unrotated size; replaced on the first frame or when the
     * rotation changes.
     */
    public Bitmap bitmapBuffer;

    /**
     * Rotates by the frame's rotation degrees; rebuilt together with bitmapBuffer.
     */
    public Matrix rotationMatrix;
    /**
     * Rotation of the last frame; it starts at 90, but the null bitmapBuffer still forces setup on
     * the first frame.
     */
    public int rotation;
    /**
     * Time of the last posted crop view update in epoch milliseconds; the initial 0 lets the first
     * update through.
     */
    public long lastAnalyzeTime;

    public YuvBitmapAnalyzer(CameraController controller) {
        this.controller = controller;
        Context context = controller.viewFinder.getContext();
        c_2.m(context, "viewFinder.context");
        this.yuvConverter = new YuvToRgbConverter(context);
        this.rotation = 90;
    }

    /**
     * Returns null when the proxy holds no Image; otherwise returns a new bitmap rotated from
     * bitmapBuffer, so a 240x180 frame at 90 degrees comes back 180x240.
     */
    public final Bitmap toRotatedBitmap(ImageProxy imageProxy) {
        Bitmap bitmap;
        Bitmap createBitmap;
        Image image = imageProxy.getImage();
        if (image != null) {
            int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
            if (this.bitmapBuffer == null || rotationDegrees != this.rotation) {
                Matrix matrix = new Matrix();
                this.rotationMatrix = matrix;
                matrix.postRotate(rotationDegrees);
                Bitmap createBitmap2 = Bitmap.createBitmap(imageProxy.getWidth(), imageProxy.getHeight(), Bitmap.Config.ARGB_8888);
                c_2.m(createBitmap2, "createBitmap(\n          …GB_8888\n                )");
                this.bitmapBuffer = createBitmap2;
            }
            this.rotation = rotationDegrees;
            YuvToRgbConverter yuvToRgbConverter = this.yuvConverter;
            Bitmap bitmap2 = this.bitmapBuffer;
            if (bitmap2 == null) {
                c_2.e0("bitmapBuffer");
                throw null;
            }
            // Locks the shared converter, since its buffer and allocations are created lazily and
            // reused across calls.
            synchronized (yuvToRgbConverter) {
                if (yuvToRgbConverter.outBuffer == null) {
                    // Pixel count of the first frame's crop rect. The buffer is sized once from
                    // it, so later frames must match. Format 35 is YUV_420_888 at 12 bits per
                    // pixel: 640x480 gives 307200 pixels and 460800 bytes. A heap buffer, as
                    // array() below needs one: only Android's direct buffers have an array.
                    yuvToRgbConverter.chromaOffset = image.getCropRect().width() * image.getCropRect().height();
                    int bitsPerPixel = ImageFormat.getBitsPerPixel(35);
                    ByteBuffer allocateDirect = ByteBuffer.allocate((yuvToRgbConverter.chromaOffset * bitsPerPixel) / 8);
                    c_2.m(allocateDirect, "allocateDirect(pixelCount * pixelSizeBits / 8)");
                    yuvToRgbConverter.outBuffer = allocateDirect;
                }
                ByteBuffer byteBuffer = yuvToRgbConverter.outBuffer;
                if (byteBuffer == null) {
                    c_2.e0("yuvBuffer");
                    throw null;
                }
                ((Buffer) byteBuffer).rewind();
                ByteBuffer byteBuffer2 = yuvToRgbConverter.outBuffer;
                if (byteBuffer2 == null) {
                    c_2.e0("yuvBuffer");
                    throw null;
                }
                byte[] array = byteBuffer2.array();
                c_2.m(array, "yuvBuffer.array()");
                // Fills the reused byte array with the frame's planes before it is copied into the
                // RenderScript input.
                yuvToRgbConverter.copyPlanesToBytes(image, array);
                if (yuvToRgbConverter.inputAllocation == null) {
                    // The input allocation is sized once from the byte array length, matching the
                    // buffer sized from the first frame.
                    Type.Builder yuvFormat = new Type.Builder(yuvToRgbConverter.renderScript, Element.YUV(yuvToRgbConverter.renderScript)).setYuvFormat(17);
                    Type create = yuvFormat.create();
                    RenderScript renderScript = yuvToRgbConverter.renderScript;
                    Element element = create.getElement();
                    ByteBuffer byteBuffer3 = yuvToRgbConverter.outBuffer;
                    if (byteBuffer3 == null) {
                        c_2.e0("yuvBuffer");
                        throw null;
                    }
                    Allocation createSized = Allocation.createSized(renderScript, element, byteBuffer3.array().length);
                    c_2.m(createSized, "createSized(rs, elemType…, yuvBuffer.array().size)");
                    yuvToRgbConverter.inputAllocation = createSized;
                }
                if (yuvToRgbConverter.outputAllocation == null) {
                    // Created once from the bitmapBuffer current at that time and reused on later
                    // calls.
                    Allocation createFromBitmap = Allocation.createFromBitmap(yuvToRgbConverter.renderScript, bitmap2);
                    c_2.m(createFromBitmap, "createFromBitmap(rs, output)");
                    yuvToRgbConverter.outputAllocation = createFromBitmap;
                }
                Allocation allocation = yuvToRgbConverter.inputAllocation;
                if (allocation == null) {
                    c_2.e0("inputAllocation");
                    throw null;
                }
                ByteBuffer byteBuffer4 = yuvToRgbConverter.outBuffer;
                if (byteBuffer4 == null) {
                    c_2.e0("yuvBuffer");
                    throw null;
                }
                // Runs the conversion: the byte array goes into the input, the script writes the
                // output, and the output is copied into the bitmap.
                allocation.copyFrom(byteBuffer4.array());
                ScriptIntrinsicYuvToRGB scriptIntrinsicYuvToRGB = yuvToRgbConverter.yuvToRgb;
                Allocation allocation2 = yuvToRgbConverter.inputAllocation;
                if (allocation2 == null) {
                    c_2.e0("inputAllocation");
                    throw null;
                }
                scriptIntrinsicYuvToRGB.setInput(allocation2);
                ScriptIntrinsicYuvToRGB scriptIntrinsicYuvToRGB2 = yuvToRgbConverter.yuvToRgb;
                Allocation allocation3 = yuvToRgbConverter.outputAllocation;
                if (allocation3 == null) {
                    c_2.e0("outputAllocation");
                    throw null;
                }
                scriptIntrinsicYuvToRGB2.forEach(allocation3);
                Allocation allocation4 = yuvToRgbConverter.outputAllocation;
                if (allocation4 == null) {
                    c_2.e0("outputAllocation");
                    throw null;
                }
                allocation4.copyTo(bitmap2);
            }
            Bitmap bitmap3 = this.bitmapBuffer;
            if (bitmap3 == null) {
                c_2.e0("bitmapBuffer");
                throw null;
            }
            int width = bitmap3.getWidth();
            Bitmap bitmap4 = this.bitmapBuffer;
            if (bitmap4 == null) {
                c_2.e0("bitmapBuffer");
                throw null;
            }
            int height = bitmap4.getHeight();
            Matrix matrix2 = this.rotationMatrix;
            if (matrix2 != null) {
                // Passing false turns off bilinear filtering; a new bitmap is made each frame
                // while bitmapBuffer stays unrotated.
                createBitmap = Bitmap.createBitmap(bitmap3, 0, 0, width, height, matrix2, false);
                bitmap = createBitmap;
            } else {
                c_2.e0("rotationMatrix");
                throw null;
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        c_2.n(imageProxy, "imageProxy");
        // While the flag is set the frame is closed at once, without conversion.
        if (this.controller.analyzing.get()) {
            imageProxy.close();
            return;
        }
        try {
            Bitmap rotatedBitmap = toRotatedBitmap(imageProxy);
            if (rotatedBitmap != null) {
                detectAndCrop(rotatedBitmap, imageProxy);
            } else {
                imageProxy.close();
            }
        } catch (Exception e) {
            d_2.l(this, "analyze: ",e);
            imageProxy.close();
        }
    }

    public final void detectAndCrop(Bitmap bitmap, ImageProxy imageProxy) {
        CameraController cameraController = this.controller;
        d_2.j(this, "run: " + cameraController.analyzing.get(), 4);
        // Checked again because the shared atomic flag can change while the bitmap is being
        // converted.
        if (cameraController.analyzing.get()) {
            imageProxy.close();
            return;
        }
        d_2.j(this, MessageFormatter.concat("run: ", bitmap.getWidth(), ", ", bitmap.getHeight()), 4);
        Point[] points = SmartCropper.detectPoints(bitmap);
        // Points and size are stored even when the points are invalid, so PhotoSaveCallback always
        // sees the latest frame.
        cameraController.detectedPoints = points;
        cameraController.imageWidth = bitmap.getWidth();
        cameraController.imageHeight = bitmap.getHeight();
        // The scale maps bitmap pixels to output width: an output 1080 wide over a bitmap 180 wide
        // gives 6.0. Invalid points clear the view with null points, zero size and scale 1.
        if (SmartCropper.checkPoints(cameraController.detectedPoints)) {
            throttledUpdate(cameraController.cropView, cameraController.detectedPoints, bitmap.getWidth(), bitmap.getHeight(), ((float) cameraController.outputSize.getWidth()) / bitmap.getWidth());
        } else {
            throttledUpdate(cameraController.cropView, null, 0, 0, 1.0f);
        }
        imageProxy.close();
    }

    /* Posts at most one crop view update per 200 ms. */
    public final void throttledUpdate(PelteRexView pelteRexView, Point[] pointArr, int i, int i2, float f) {
        // Calls within 200 ms of the last post are dropped, not queued: posts tried at 0 ms and
        // 150 ms give one update, and the next passes only after more than 200 ms.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastAnalyzeTime > 200) {
            pelteRexView.post(new CropViewUpdater(pelteRexView, pointArr, i, i2, f));
            this.lastAnalyzeTime = currentTimeMillis;
        }
    }
}
