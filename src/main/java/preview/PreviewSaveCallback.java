package preview;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

import app.core.ThreadPoolUtil;
import app.permission.LoadingHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once storage may be written. Kind 1 saves a copy of the shown PDF where the user picks
 * (ScannerTask's default job) behind the loader.
 */
public final class PreviewSaveCallback implements Function0<Unit> {
    public final PreviewPdfActivity activity;
    public final int kind;

    public PreviewSaveCallback(PreviewPdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ScannerInfo info = activity.scannerInfo;
        if (info != null) {
            LoadingHelper loading = activity.pendingTask;
            if (loading != null) {
                loading.showLoading();
            }
            ThreadPoolUtil.executeSingle(new ScannerTask(activity, info, 4));
        }
        return Unit.INSTANCE;
    }
}
