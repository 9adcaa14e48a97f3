// Stand-in for the Talent permissions library's holder activity (not served): a screen with no
// content that serves the permission requests queued from a context that is not an activity.
package arch.talent.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


import api.PermissionCallback;
import app.permission.HolderDispatcher;
import app.util.holder.TaskQueue;

public class PermissionHolderActivity extends Activity implements PermissionCallback {
    private HolderDispatcher dispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatcher = new HolderDispatcher(this, TaskQueue.instance.pending, this);
        dispatcher.activity = this;
        dispatcher.attached = true;
        dispatcher.processNext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dispatcher.onRequestResult(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatcher.handleActivityResult(requestCode);
    }

    @Override
    protected void onDestroy() {
        dispatcher.reset();
        super.onDestroy();
    }
}
