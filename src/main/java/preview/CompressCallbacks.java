/*
 * Relays the progress, finish, failure and output-path events of a compression job back to the
 * preview screen that started it. The constructor picks the host: type 0 for PreviewPdfActivity
 * and 1 for PreviewActivity. In both, a first progress of 0 schedules a delayed task. Each
 * terminal event (finish, error or path) clears the host's compressing flag and cancels that task
 * before posting follow-up work. A ready output path is handed to a job on the cached thread pool
 * rather than the main thread.
 */
package preview;

import app.base.BaseActivity;
import app.core.ThreadPoolUtil;
import app.preview.PreviewActionTask;
import app.preview.PreviewProgressTask;
import app.scan.callback.ScanResultListener;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.preview.PreviewActivity;

public final class CompressCallbacks implements ScanResultListener {
        /**
         * Chooses the branch in every callback: 0 casts host to PreviewPdfActivity and anything
         * else to PreviewActivity. Only the constructors set it, together with host, so the cast
         * always matches the host's real class.
         */
        public final int type;
        public final BaseActivity host;
        /**
         * The delayed task posted when progress starts at 0. It is kept in a field so the terminal
         * callbacks can cancel that same instance with removeCallbacks.
         */
        public final Runnable task;

        public final void onFinish() {
            switch (type) {
                case 0: {
                    PreviewPdfActivity activity = (PreviewPdfActivity) this.host;
                    activity.compressing.set(false);
                    activity.seekListener.j();
                    // Removing the pending task here means that if compression ends within 300 ms
                    // of starting, the delayed task never runs.
                    activity.mainHandler.removeCallbacks(task);
                    activity.mainHandler.post(new preview.PreviewActionTask(activity, 16));
                    return;
                }
                default: {
                    PreviewActivity activity = (PreviewActivity) this.host;
                    activity.compressing.set(false);
                    activity.hideAction.j();
                    // Same order as the PDF branch: clear the flag, cancel the delayed task, then
                    // post the follow-up.
                    activity.mainHandler.removeCallbacks(task);
                    activity.mainHandler.post(new PreviewActionTask(activity, 11));
                    return;
                }
            }
        }

        public final void onError(ScannerInfo scanInfo, Throwable e) {
            switch (type) {
                case 0: {
                    PreviewPdfActivity activity = (PreviewPdfActivity) this.host;
                    activity.compressing.set(false);
                    // The failure goes to the host's listener first; then the delayed task is
                    // cancelled and the error follow-up is posted.
                    activity.editorListener.onScanFailed(scanInfo, 0, e);
                    activity.mainHandler.removeCallbacks(task);
                    activity.mainHandler.post(new preview.PreviewActionTask(activity, 15));
                    return;
                }
                default: {
                    PreviewActivity activity = (PreviewActivity) this.host;
                    activity.compressing.set(false);
                    activity.moreAction.onScanFailed(scanInfo, 0, e);
                    activity.mainHandler.removeCallbacks(task);
                    activity.mainHandler.post(new PreviewActionTask(activity, 10));
                    return;
                }
            }
        }

        public final void onProgress(int progress) {
            switch (type) {
                case 0: {
                    // A progress of 0 marks the start. The task is posted with a 300 ms delay
                    // rather than at once, so a job that ends sooner cancels it before it runs.
                    // Any other value posts an update carrying the number.
                    if (progress == 0) {
                        ((PreviewPdfActivity) this.host).mainHandler.postDelayed(task, 300);
                        return;
                    }
                    PreviewPdfActivity activity = (PreviewPdfActivity) this.host;
                    activity.mainHandler.post(new ProgressUpdateTask(activity, progress, 0));
                    return;
                }
                default: {
                    if (progress == 0) {
                        ((PreviewActivity) this.host).mainHandler.postDelayed(task, 300);
                        return;
                    }
                    PreviewActivity activity = (PreviewActivity) this.host;
                    activity.mainHandler.post(new PreviewProgressTask(activity, progress, 0));
                    return;
                }
            }
        }

        public final void onPathReady(ScannerInfo scanInfo, String outputPath) {
            switch (type) {
                case 0: {
                    com.bumptech.glide.c_2.n(outputPath, "path");
                    PreviewPdfActivity activity = (PreviewPdfActivity) this.host;
                    // The delayed task is removed and the flag cleared before the save job is
                    // queued, so the job starts with compressing already false.
                    activity.mainHandler.removeCallbacks(task);
                    activity.compressing.set(false);
                    CameraUseAdapter saveTask = new CameraUseAdapter(activity, outputPath, 0);
                    // The save work runs on the cached pool, off the main thread.
                    ThreadPoolUtil.cachedPool.execute(saveTask);
                    return;
                }
                default: {
                    com.bumptech.glide.c_2.n(outputPath, "path");
                    PreviewActivity activity = (PreviewActivity) this.host;
                    activity.mainHandler.removeCallbacks(task);
                    activity.compressing.set(false);
                    androidx.room.e saveTask = new androidx.room.e(scanInfo, 23, outputPath, activity);
                    // Same hand-off as the PDF branch, but this job is also given scanInfo.
                    ThreadPoolUtil.cachedPool.execute(saveTask);
                    return;
                }
            }
        }

        public CompressCallbacks(PreviewPdfActivity activity) {
            this.type = 0;
            this.host = activity;
            this.task = new preview.PreviewActionTask(activity, 14);
        }

        public CompressCallbacks(PreviewActivity activity) {
            this.type = 1;
            this.host = activity;
            this.task = new PreviewActionTask(activity, 9);
        }
    }
