package preview;

import android.graphics.Paint;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

import app.core.BitmapUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the watermark text typed on the PDF screen: it goes into the edited copy (currentInfo),
 * the drawn mark picks up its colour, size and alpha, and the size and transparency controls
 * open up.
 */
public final class DialogConfirmListener implements Function1<Object, Unit> {
    public final PreviewPdfActivity activity;
    public final int kind;

    public DialogConfirmListener(PreviewPdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object text) {
        ScannerInfo info = activity.currentInfo;
        info.watermarkText = (String) text;
        SignatureOverlayDrawer drawer = activity.textHighlighter;
        if (drawer != null) {
            Paint paint = drawer.textPaint;
            paint.setColor(info.watermarkColor);
            paint.setAlpha(info.watermarkAlpha);
            paint.setTextSize(BitmapUtilKt.spToPxInt(info.watermarkFontSize));
        }
        activity.setMarkButtonText(false);
        activity.setAdjustEnabled(true);
        activity.setTransparencyEnabled(true);
        activity.invalidatePdfView();
        return Unit.INSTANCE;
    }
}
