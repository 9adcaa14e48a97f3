/*
 * Renders scanned pages with a tiled rotated watermark, an optional app-name mark and placed
 * signatures, summarises a scanner list into home-screen flags, and launches document screens
 * carrying a ScannerInfo extra. The int mode set by the constructors picks which screen
 * navigateByMode and openModeScreen open. renderScannedBitmap converts a ScannerInfo's watermark
 * settings and delegates to renderBitmapWithOverlays, which lays out an off-screen
 * SignatureContainer at the target size and draws it over the scaled page. drawWatermark is a
 * separate canvas-level path that configures a paint and draws through drawWatermarkText.
 */
package scan.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.SignatureInfo;
import com.renrafen.selvator.bean.WatermarkInfo;
import com.renrafen.selvator.ui.home.HomeSummary;
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertResultActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.renrafen.selvator.ui.restore.CloudListActivity;
import com.renrafen.selvator.ui.restore.RestoreActivity;
import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.renrafen.selvator.ui.vip.VipActivity;
import com.renrafen.selvator.view.mark.MarkView;
import com.renrafen.selvator.view.mark.SignatureContainer;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import java.util.ArrayList;
import java.util.List;

import app.AppContextHolder;
import app.adapter2.CropLambda;
import app.base.BaseActivity;
import app.core.BitmapUtilKt;
import app.signature.SignatureActionListener;
import app.signature.SignatureImageView;
import guide.GuideHelper;

public final class ScannerHelper {
    /**
     * Screen selector: navigateByMode reads 11, 12, 14 and 15, openModeScreen reads 18 and 19, and
     * other values fall to each method's default screen.
     */
    public int mode;

    public ScannerHelper() {
        this.mode = 1;
    }

    /**
     * Stores mode unchecked; the two-argument constructor instead clamps out-of-range values to 0.
     */
    public ScannerHelper(int mode) {
        this.setMode(mode);
    }

    public static void drawWatermark(Canvas canvas, WatermarkInfo watermarkinfo, int width, int height) {
        c_2.n(canvas, "canvas");
        c_2.n(watermarkinfo, "watermarkInfo");
        // Sizes are designed for a 1080px wide page
        float beilV = width / 1080.0F;
        // beilV is zero only when width is 0, so a zero-width page draws nothing; width 540 gives
        // 0.5, halving font size and spacing.
        if(beilV == 0.0F) return;
        String watermarkText = watermarkinfo.watermarkText;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(BitmapUtilKt.spToPx(watermarkinfo.watermarkFontSize * beilV));
        textPaint.setColor(watermarkinfo.watermarkColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // watermarkAlpha is treated as a percentage of 255; 50 gives 12750 / 100.0 = 127.5,
        // truncated to 127.
        textPaint.setAlpha((int) ((watermarkinfo.watermarkAlpha * 255) / 100.0));
        CamApplication application = CamApplication.instance;
        textPaint.setTypeface(ResourcesCompat.getFont(AppContextHolder.getAppContext(), R.font.roboto_bold));
        // Fixed layout: text rotated by -40 degrees, a horizontal gap of 100 and a vertical gap of
        // 80, both scaled by beilV inside drawWatermarkText.
        drawWatermarkText(canvas, watermarkinfo.removeLogo, watermarkText, textPaint, beilV, width, height, -40.0F, 100.0F, 80.0F);
    }

    /**
     * Draws str, when non-null, as a grid across a rotated square covering the page, then, unless
     * z is set, adds the app name and watermark label near the bottom-right. Save and restore wrap
     * only the grid, so the label is drawn unrotated.
     */
    public static void drawWatermarkText(Canvas canvas, boolean z, String str, TextPaint paint, float beilV, int width, int height, float f, float h, float w) {
        TextPaint logoPaint;
        int defaultColor;
        // One Rect is reused for every text measurement below, so it holds only the bounds of the
        // most recently measured string.
        Rect rect = new Rect();
        if(str != null) {
            canvas.save();
            paint.getTextBounds(str, 0, str.length(), rect);
            float widthF = width;
            float heightF = height;
            // Tile over the page diagonal so the rotated text covers every corner
            float length = (float) Math.hypot(widthF, heightF);
            // For a 1080×1920 page the diagonal is about 2203, so the square is shifted by about
            // -561 in x and -141 in y, centred on the page.
            canvas.translate((widthF - length) / 2.0F, (heightF - length) / 2.0F);
            // Rotates around the page centre, the square's centre after the translate.
            canvas.rotate(f, length / 2.0F, length / 2.0F);
            float textHeight = rect.height();
            float y = 0.0F;
            while(true) {
                // Rows and columns run from the square's corner until they pass length; with beilV
                // 1, h 100 and a text 300 wide the step is 400, so a 2203 square gets columns at
                // 0, 400, 800, 1200, 1600 and 2000.
                if(y > length) break;
                float x = 0.0F;
                while(true) {
                    if(x > length) break;
                    // drawText takes a baseline, so adding half the text height puts each row
                    // roughly centred on y; the centre alignment centres it on x.
                    canvas.drawText(str, x, y + (textHeight * 0.5F), paint);
                    x += h * beilV + rect.width();
                }
                y += w * beilV + rect.height();
            }
            // Restores the canvas from before the translate and rotate, which the label below
            // relies on.
            canvas.restore();
        }

        logoPaint = new TextPaint();
        logoPaint.setAntiAlias(true);
        logoPaint.setTextSize(BitmapUtilKt.spToPx(10.0F * beilV));
        defaultColor = BitmapUtilKt.getColor(R.color.black_35);
        logoPaint.setColor(defaultColor);
        logoPaint.setTextAlign(Paint.Align.LEFT);
        CamApplication application = CamApplication.instance;
        logoPaint.setTypeface(ResourcesCompat.getFont(AppContextHolder.getAppContext(), R.font.roboto_bold));
        // z carries removeLogo from drawWatermark; when set, only the tiled text is drawn.
        if(!z) {
            String water = BitmapUtilKt.getStringRes(R.string.watermark_name);
            String appName = BitmapUtilKt.getStringRes(R.string.app_name);
            logoPaint.getTextBounds(water, 0, water.length(), rect);
            int aWaterwidth = rect.width();
            // After this measure rect holds appName's bounds, so aWaterHeight below is appName's
            // height.
            logoPaint.getTextBounds(appName, 0, appName.length(), rect);
            int bWaterWidth = rect.width();
            int waterwidth = aWaterwidth;
            // Uses the wider string so both, left-aligned at textX, end about 16 * beilV from the
            // right edge.
            if(aWaterwidth < bWaterWidth) waterwidth = bWaterWidth;
            int aWaterHeight = rect.height();
            float textX = (width - waterwidth) - 16.0F * beilV;
            // With height 1920, beilV 1 and a text height of 20, textY is 1920 - 20 - 9 = 1891 and
            // the label line sits at 1871.
            float textY = (height - aWaterHeight) - 9.0F * beilV;
            canvas.drawText(appName, textX, textY, logoPaint);
            // appName is the lower line and the watermark label sits one text height above it.
            canvas.drawText(water, textX, textY - aWaterHeight, logoPaint);
        }
    }

    public static Bitmap renderScannedBitmap(Context context, Bitmap bitmap, int width, int height, ScannerInfo scannerInfo, CropImageInfo cropImageInfo) {
        c_2.n(scannerInfo, "scannerInfo");
        c_2.n(cropImageInfo, "cropImageInfo");
        return renderBitmapWithOverlays(context, bitmap, width, height, scannerInfo.toWatermarkInfo(), cropImageInfo);
    }

    public static Bitmap renderBitmapWithOverlays(Context context, Bitmap bitmap, int width, int height, WatermarkInfo watermarkInfo, CropImageInfo cropImageInfo) {
        c_2.n(context, "context");
        c_2.n(cropImageInfo, "cropImageInfo");
        SignatureContainer signatureContainer = new SignatureContainer(context, null, 6);
        // 0x40000000 is MeasureSpec.EXACTLY, so the container is measured at exactly width by
        // height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, 0x40000000);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, 0x40000000);
        float widthScale = (float) width / bitmap.getWidth();
        float heightScale = (float) height / bitmap.getHeight();
        // Keeps the smaller scale so the whole bitmap fits; a 1000×2000 bitmap into 1080×1920
        // gives 1.08 and 0.96, uses 0.96, draws 960×1920 and yields fx 60, fy 0.
        if(widthScale > heightScale) {
            widthScale = heightScale;
        }
        float scaledWidth = bitmap.getWidth() * widthScale;
        float scaledHeight = bitmap.getHeight() * widthScale;
        float f3 = 2;
        // Center the scaled bitmap inside the target size
        float fx = (width - scaledWidth) / f3;
        float fy = (height - scaledHeight) / f3;
        // With no WatermarkInfo no MarkView is added, and only signatures are overlaid.
        if(watermarkInfo != null) {
            MarkView markView = new MarkView(context, null, 6);
            markView.removeLogo = watermarkInfo.removeLogo;
            markView.setWatermarkColor(watermarkInfo.watermarkColor);
            markView.setWatermarkFontSize(watermarkInfo.watermarkFontSize);
            markView.setWatermarkAlpha(watermarkInfo.watermarkAlpha);
            markView.setWatermarkText(watermarkInfo.watermarkText);
            RelativeLayout.LayoutParams markLp = new RelativeLayout.LayoutParams(width, height);
            signatureContainer.addView(markView, markLp);
        }
        signatureContainer.setPadding((int) fx, (int) fy, (int) fx, (int) fy);
        List<SignatureInfo> infos = cropImageInfo.getSignatureInfos();
        CropLambda cropLambda = CropLambda.SIGNATURE_NOOP_C;
        c_2.n(infos, "signatureInfos");
        c_2.n(cropLambda, "onRemove");
        // Compared by reference: views are rebuilt only for a different list object, and existing
        // box views are removed first so signatures are not added twice.
        if(signatureContainer.signatureInfos != infos) {
            signatureContainer.signatureInfos = infos;
            signatureContainer.removeBoxViews();
            for(SignatureInfo signatureInfo : infos) {
                String signatureFilePath = signatureInfo.getPath();
                // Entries with no path or a bitmap that fails to decode are skipped without adding
                // a view.
                Bitmap signatureBitmap = signatureFilePath != null ? BitmapUtilKt.decodeFileRotated(signatureFilePath) : null;
                if(signatureBitmap != null) {
                    Context containerContext = signatureContainer.getContext();
                    c_2.m(containerContext, "context");
                    SignatureImageView iv = new SignatureImageView(containerContext);
                    iv.setViewMode(true);
                    iv.setRestrictScale(false);
                    iv.setListener(new SignatureActionListener(2, cropLambda));
                    RelativeLayout.LayoutParams sigLp = new RelativeLayout.LayoutParams(-2, -2);
                    // 13 with -1 is RelativeLayout.CENTER_IN_PARENT set to TRUE, so each signature
                    // view is centred in the container.
                    sigLp.addRule(13, -1);
                    iv.rectVisible = false;
                    iv.setBitmap(signatureBitmap);
                    iv.setSignatureInfo(signatureInfo);
                    signatureContainer.addView(iv, sigLp);
                }
            }
        }
        // The container is never attached to a window, so measure and layout must run here;
        // without them its children have no size and draw nothing.
        signatureContainer.measure(widthMeasureSpec, heightMeasureSpec);
        signatureContainer.layout(0, 0, width, height);
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        c_2.m(resultBitmap, "createBitmap(\n          \u2026g.ARGB_8888\n            )");
        Canvas resultCanvas = new Canvas(resultBitmap);
        Matrix matrix = new Matrix();
        // Scale is applied before the translate, so the page lands at (fx, fy) at its scaled size.
        matrix.setScale(widthScale, widthScale);
        matrix.postTranslate(fx, fy);
        resultCanvas.drawBitmap(bitmap, matrix, null);
        // Drawn after the page, so watermark and signatures appear on top of it.
        signatureContainer.draw(resultCanvas);
        return resultBitmap;
    }

    public static GuideHelper getInstance() {
        return (GuideHelper) GuideHelper.lazyInstance.getValue();
    }

    public static void startSignatureActivity(int position, int from, BaseActivity baseActivity, ScannerInfo scannerInfo) {
        c_2.n(baseActivity, "context");
        Intent intent = new Intent(baseActivity, SignatureActivityBase.class);
        // IS_EXTERNAL is false for every launch from this method; the caller's code goes in FROM.
        intent.putExtra("SCANNER_INFO", scannerInfo);
        intent.putExtra("POSITION", position);
        intent.putExtra("IS_EXTERNAL", false);
        intent.putExtra("FROM", from);
        baseActivity.startActivity(intent);
    }

    public static void startPreviewPdfActivity(Activity activity, Uri uri, ScannerInfo scannerInfo, String pwd, int from) {
        c_2.n(uri, "uri");
        Intent intent = new Intent(activity, PreviewPdfActivity.class);
        // The document uri goes in the intent data rather than an extra; the password and FROM
        // travel as extras.
        intent.setData(uri);
        intent.putExtra("FROM", from);
        intent.putExtra("PWD", pwd);
        intent.putExtra("SCANNER_INFO", scannerInfo);
        activity.startActivity(intent);
    }

    public static void startMarkEditActivity(BaseActivity activity, ScannerInfo scannerInfo, int cropImagePos, int from) {
        Intent intent = new Intent(activity, MarkBaseEditActivity.class);
        // CROP_IMAGE_POS names the page to edit within the ScannerInfo passed alongside it.
        intent.putExtra("CROP_IMAGE_POS", cropImagePos);
        intent.putExtra("SCANNER_INFO", scannerInfo);
        intent.putExtra("FROM", from);
        activity.startActivity(intent);
    }

    /**
     * Scans the list in a single pass and stops early once all five flags are set. An
     * empty list gives a count of 0 and all flags false.
     */
    public static HomeSummary createHomeSummary(ArrayList<ScannerInfo> scannerInfos) {
        boolean foundType1 = false;
        boolean foundSyncStatus = false;
        boolean foundFileType2 = false;
        boolean foundType3 = false;
        boolean foundEncrypted = false;
        for(ScannerInfo info : scannerInfos) {
            // Each flag is tested only until it is first set, so later entries skip checks already
            // answered.
            if(!foundFileType2 && info.fileType == 2) {
                foundFileType2 = true;
            }
            if(!foundType1 && info.type == 1) {
                foundType1 = true;
            }
            if(!foundSyncStatus) {
                int syncStatus = info.fileSyncStatus;
                // Counts as a sync match when the status is 10 or 11, or exactly 7; 8, 9 and 12 do
                // not.
                if((10 <= syncStatus && syncStatus < 12) || (7 <= syncStatus && syncStatus < 8)) {
                    foundSyncStatus = true;
                }
            }
            if(!foundType3 && info.type == 3) {
                foundType3 = true;
            }
            if(!foundEncrypted && info.encrypted) {
                foundEncrypted = true;
            }
            if(foundFileType2 && foundSyncStatus && foundType1 && foundType3 && foundEncrypted) {
                break;
            }
        }

        // The flags are passed in constructor order, which differs from the order they are tested
        // in the loop.
        return new HomeSummary(scannerInfos.size(), foundFileType2, foundSyncStatus, foundType1, foundType3, foundEncrypted);
    }

    public static void startGoVipActivity(Context context, String s) {
        c_2.n(context, "context");
        Intent intent = new Intent(context, GoVipActivity.class);
        // The caller's tag is passed under ext_from.
        intent.putExtra("ext_from", s);
        context.startActivity(intent);
    }

    public void navigateByMode(Activity activity, ScannerInfo scannerInfo) {
        // 11 and 14 open the convert and encrypt screens, 12 and 15 their result screens, and
        // every other value, including the no-argument default 1, opens the preview.
        switch(this.mode) {
            case 11: {
                c_2.n(scannerInfo, "originScannerInfo");
                Intent intent2 = new Intent(activity, ConvertActivity.class);
                intent2.putExtra("SCANNER_INFO", scannerInfo);
                activity.startActivity(intent2);
                return;
            }
            case 12: {
                c_2.n(scannerInfo, "scannerInfo");
                Intent intent3 = new Intent(activity, ConvertResultActivity.class);
                intent3.putExtra("SCANNER_INFO", scannerInfo);
                activity.startActivity(intent3);
                return;
            }
            case 15: {
                c_2.n(scannerInfo, "scannerInfo");
                Intent intent5 = new Intent(activity, EncryptResultActivity.class);
                intent5.putExtra("SCANNER_INFO", scannerInfo);
                activity.startActivity(intent5);
                return;
            }
            case 14: {
                c_2.n(scannerInfo, "originScannerInfo");
                Intent intent4 = new Intent(activity, EncryptActivity.class);
                intent4.putExtra("SCANNER_INFO", scannerInfo);
                activity.startActivity(intent4);
                return;
            }
            default: {
                c_2.n(scannerInfo, "scannerInfo");
                Intent intent = new Intent(activity, PreviewActivity.class);
                intent.putExtra("SCANNER_INFO", scannerInfo);
                activity.startActivity(intent);
                return;
            }
        }
    }

    public final void openModeScreen(android.content.Context context) {
        // Only 18 and 19 have their own screens; every other value, including those navigateByMode
        // uses, opens the VIP screen.
        switch(this.mode) {
        case 18: {
            c_2.n(context, "context");
            context.startActivity(new Intent(context, CloudListActivity.class));
            return;
        }
        case 19: {
            c_2.n(context, "context");
            context.startActivity(new Intent(context, RestoreActivity.class));
            return;
        }
        default: {
            c_2.n(context, "context");
            context.startActivity(new Intent(context, VipActivity.class));
            return;
        }
        }
    }

    private final void setMode(int mode) {
        this.mode = mode;
    }

    private final void initMode(int type, int extra) {
        this.mode = type;
        // Keeps type only when it is 1 to 24 and stores 0 otherwise, replacing the assignment
        // above; 25 becomes 0, which navigateByMode then sends to the preview.
        switch(type) {
        case 1: {
            this.setMode(1);
            return;
        }
        case 2: {
            this.setMode(2);
            return;
        }
        case 3: {
            this.setMode(3);
            return;
        }
        case 4: {
            this.setMode(4);
            return;
        }
        case 5: {
            this.setMode(5);
            return;
        }
        case 6: {
            this.setMode(6);
            return;
        }
        case 7: {
            this.setMode(7);
            return;
        }
        case 8: {
            this.setMode(8);
            return;
        }
        case 9: {
            this.setMode(9);
            return;
        }
        case 10: {
            this.setMode(10);
            return;
        }
        case 11: {
            this.setMode(11);
            return;
        }
        case 12: {
            this.setMode(12);
            return;
        }
        case 13: {
            this.setMode(13);
            return;
        }
        case 14: {
            this.setMode(14);
            return;
        }
        case 15: {
            this.setMode(15);
            return;
        }
        case 16: {
            this.setMode(16);
            return;
        }
        case 17: {
            this.setMode(17);
            return;
        }
        case 18: {
            this.setMode(18);
            return;
        }
        case 19: {
            this.setMode(19);
            return;
        }
        case 20: {
            this.setMode(20);
            return;
        }
        case 21: {
            this.setMode(21);
            return;
        }
        case 22: {
            this.setMode(22);
            return;
        }
        case 23: {
            this.setMode(23);
            return;
        }
        case 24: {
            this.setMode(24);
            return;
        }
        default: {
            this.setMode(0);
        }
        }
    }

    /**
     * Unlike the one-argument constructor, routes mode through initMode, so values outside 1 to 24
     * become 0.
     */
    public ScannerHelper(int mode, int extra) {
        this.initMode(mode, extra);
    }
}
