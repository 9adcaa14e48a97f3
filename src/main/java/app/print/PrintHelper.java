package app.print;

import android.content.Context;
import android.print.PrintManager;

import androidx.fragment.app.FragmentActivity;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.WatermarkInfo;

import java.util.List;

import pdf.print.FilePdfPrintAdapter;
import pdf.print.WatermarkPrintAdapter;

/**
 * Hands a document to the system print service: a PDF file as it is (opened with its password
 * when it has one), or scan pages drawn with their watermark. The context must be an activity.
 */
public final class PrintHelper {
    private PrintHelper() {
    }

    /** Prints the PDF file at path under the job name name. */
    public static void print(Context context, String name, String path, String password) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print(name, new FilePdfPrintAdapter(name, path, password), null);
    }

    public static void printFile(Context context, String name, String path, String password) {
        print(context, name, path, password);
    }

    public static void printPdf(Context context, String name, String path, String password) {
        print(context, name, path, password);
    }

    /** Prints the crop images of pages, one per sheet, with watermark drawn on them. */
    public static void print(FragmentActivity activity, String name, WatermarkInfo watermark, List<CropImageInfo> pages) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        printManager.print(name, new WatermarkPrintAdapter(activity, name, watermark, pages), null);
    }

    public static void printCrops(FragmentActivity activity, String name, WatermarkInfo watermark, List<CropImageInfo> pages) {
        print(activity, name, watermark, pages);
    }

    public static void printImages(FragmentActivity activity, String name, WatermarkInfo watermark, List<CropImageInfo> pages) {
        print(activity, name, watermark, pages);
    }
}
