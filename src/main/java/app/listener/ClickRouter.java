/*
 * Click listener whose index, fixed at construction, picks the action for every click. It posts a
 * HomeEvent or a CaptureEvent on the default EventBus, logs an OCR result click, or cancels
 * compression.
 */
package app.listener;

import android.view.View;

import app.tracking.codeless.Analytics;

import app.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import app.scanner.state.CaptureEvent;
import app.scanner.state.HomeEvent;

import app.core.ThreadPoolUtil;

public final class ClickRouter implements View.OnClickListener
{
    public final int index;

    public ClickRouter(int index)
    {
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        switch (index)
        {
            case 0:
                EventBus.getDefault().post(new HomeEvent());
                return;
            case 1:
                EventBus.getDefault().post(new CaptureEvent());
                return;
            case 2:
                Analytics.logEvent(AppContextHolder.getContext(), "ocr_result_click");
                return;
            // Any index other than 0, 1 or 2, negatives included, lands here: it logs the cancel
            // event, then shuts down the single-thread worker.
            default:

                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_compress_cancel");
                ThreadPoolUtil.shutdownSingleThread();

                return;
        }
    }
}
