/*
 * Lets a caller open the system photo picker for one image or several and receive the picked URIs
 * as a list. The constructor registers launchers on the given caller. Each launcher is paired with
 * a PickerResultCallback that reads this object's onPicked handler when a result comes back.
 * launch stores the handler first and then starts the matching launcher, so the handler is in
 * place before any result can arrive. Every picked URI goes through takePersistablePermission
 * before the list reaches the handler.
 */
package app.picker;

import android.content.Context;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.c_2;

import app.camera.PickResultHandler;

public final class MediaPicker {

    public final ActivityResultCaller resultCaller;
    public final ActivityResultLauncher imageLauncher;
    public final ActivityResultLauncher multiLauncher;

    public Function1 onPicked;

    /**
     * AndroidX requires activity-result registration while the caller is being created, so a
     * MediaPicker has to be built during the owner's setup and not at pick time. Callback types 0,
     * 1 and 2 select the single-pick, multi-pick and plain activity-result branches of
     * PickerResultCallback.
     */
    public MediaPicker(ActivityResultCaller resultCaller) {
        c_2.n(resultCaller, "resultCaller");
        this.resultCaller = resultCaller;
        ActivityResultLauncher launcher = resultCaller.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PickerResultCallback(this, 0));
        c_2.m(launcher, "resultCaller.registerFor…nvoke(fileList)\n        }");
        this.imageLauncher = launcher;
        ActivityResultLauncher multipleLauncher = resultCaller.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), new PickerResultCallback(this, 1));
        c_2.m(multipleLauncher, "resultCaller.registerFor…nvoke(fileList)\n        }");
        this.multiLauncher = multipleLauncher;
        c_2.m(resultCaller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickerResultCallback(this, 2)), "resultCaller.registerFor…)\n            }\n        }");
    }

    /**
     * The Context comes from a Fragment's own context, from the activity itself, or from any other
     * caller that is a Context. When no context is found, for example for a fragment that is not
     * yet attached, the grant is skipped without error. Flag 1 is the read-URI permission flag, so
     * the grant keeps read access to the picked item.
     */
    public final void takePersistablePermission(Uri uri) {
        Context context;
        ActivityResultCaller activityResultCaller = this.resultCaller;
        if (activityResultCaller instanceof Fragment) {
            context = ((Fragment) activityResultCaller).getContext();
        } else if (activityResultCaller instanceof ComponentActivity) {
            context = (Context) activityResultCaller;
        } else {
            context = activityResultCaller instanceof Context ? (Context) activityResultCaller : null;
        }
        if (context != null) {
            context.getContentResolver().takePersistableUriPermission(uri, 1);
        }
    }

    /**
     * Both branches request images only; multiple only chooses which launcher runs. The handler is
     * replaced on every call, so if a second launch starts before the first result arrives, both
     * results go to the newer handler.
     */
    public final void launch(boolean multiple, PickResultHandler resultHandler) {
        this.onPicked = resultHandler;
        if (multiple) {
            PickVisualMediaRequest pickVisualMediaRequest = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
            this.multiLauncher.launch(pickVisualMediaRequest);
            return;
        }
        PickVisualMediaRequest pickVisualMediaRequest2 = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        this.imageLauncher.launch(pickVisualMediaRequest2);
    }
}
