// Stand-in for the on-device OCR model (dzp.cv.ocr), which no package serves: it recognizes
// nothing by itself. The text it answers comes from the system property "ocr.stub.text" (empty
// when unset), and the preview image is the input image.
package dzp.cv.ocr;

import android.graphics.Bitmap;

public final class Predictor {
    private Bitmap inputImage;
    private String outputResult = "";

    public void setInputImage(Bitmap image) {
        this.inputImage = image;
    }

    /** Runs the model on the input image; false when there is none. */
    public boolean runModel() {
        if (inputImage == null) {
            return false;
        }
        outputResult = System.getProperty("ocr.stub.text", "");
        return true;
    }

    public String outputResult() {
        return outputResult;
    }

    public Bitmap outputImage() {
        return inputImage;
    }
}
