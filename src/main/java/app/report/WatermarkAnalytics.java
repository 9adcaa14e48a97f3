package app.report;

import java.util.HashMap;

import app.AppContextHolder;
import app.tracking.codeless.Analytics;

/**
 * Analytics of the text watermark: how the remove-mark confirm dialog ended, and the style a mark
 * was saved with. from names the screen (7 the PDF viewer, otherwise the mark editor's FROM).
 */
public final class WatermarkAnalytics {
    private WatermarkAnalytics() {
    }

    public static void trackDialogResult(int from, boolean confirmed) {
        Analytics.logEvent(AppContextHolder.getContext(), "mark_remove", "confirm", String.valueOf(confirmed),
                "from", String.valueOf(from));
    }

    /** fontSize in sp, color as hex (e.g. "ff0000ff"). */
    public static void recordWatermarkStyle(int fontSize, int from, String color) {
        HashMap<String, String> params = new HashMap<>();
        params.put("size", String.valueOf(fontSize));
        params.put("from", String.valueOf(from));
        params.put("color", color);
        Analytics.logEventWithParams(AppContextHolder.getContext(), "mark_save", params);
    }
}
