package tools;

import android.graphics.Bitmap;

import dzp.cv.ocr.Predictor;

/**
 * The app's OCR engine: one shared instance runs the recognizer on a bitmap and keeps the last
 * result, which callers read right after recognize returns true.
 */
public final class OcrEngine {
    private static OcrEngine instance;

    public final Predictor predictor = new Predictor();
    public Result result = new Result();

    /** The recognized text and the image it was read from. */
    public static final class Result {
        public String recognizedText;
        public Bitmap previewImage;
    }

    public static synchronized OcrEngine getInstance() {
        if (instance == null) {
            instance = new OcrEngine();
        }
        return instance;
    }

    public synchronized boolean recognize(Bitmap bitmap) {
        predictor.setInputImage(bitmap);
        if (!predictor.runModel()) {
            return false;
        }
        Result next = new Result();
        next.recognizedText = predictor.outputResult();
        next.previewImage = predictor.outputImage();
        result = next;
        return true;
    }
}
