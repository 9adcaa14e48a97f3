package app.listener;

import android.view.View;

import app.tracking.codeless.Analytics;

import app.AppContext;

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
                ab.e.b().e(new HomeEvent());
                return;
            case 1:
                ab.e.b().e(new CaptureEvent());
                return;
            case 2:
                Analytics.logEvent(AppContext.get(), "ocr_result_click");
                return;
            default:

                Analytics.logEvent(AppContext.get(), "preview_outer_compress_cancel");
                ThreadPoolUtil.shutdownSingleThread();

                return;
        }
    }
}
