/*
 * Event controller whose needSend approves every event, whatever context and event name are passed
 * in.
 */
package app.listener;

import android.content.Context;

import com.renrafen.lib.statistical.firebase.extra.DefaultEventController;

public final class AlwaysSendController extends DefaultEventController
{
    @Override
    public boolean needSend(Context ctx, String eventName)
    {
        // always send
        return true;
    }
}
