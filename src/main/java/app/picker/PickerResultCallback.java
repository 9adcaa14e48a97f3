/*
 * Receives the photo picker's results for a MediaPicker and turns each one into a list for the
 * owner's onPicked handler. One class serves all three registrations, and the type value given at
 * construction picks the branch that casts the raw result object. In the picker branches, each URI
 * receives a persistable read grant before the list is delivered.
 */
package app.picker;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.c_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class PickerResultCallback implements ActivityResultCallback {

    public final int type;
    public final MediaPicker owner;

    /**
     * type must match the contract this instance was registered with, because onActivityResult
     * casts the raw result according to it.
     */
    public PickerResultCallback(MediaPicker mediaPicker, int i) {
        type = i;
        owner = mediaPicker;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // 0: single media pick, 1: multiple media pick, otherwise: StartActivityForResult result
        switch (this.type) {
            case 0:
                // A null URI means the picker closed without a choice. A set handler still runs,
                // with an empty list, so cancelling looks the same as picking nothing.
                Uri uri = (Uri) obj;
                c_2.n(owner, "this$0");
                ArrayList arrayList = new ArrayList();
                if (uri != null) {
                    MediaPicker mediaPicker2 = owner;
                    mediaPicker2.takePersistablePermission(uri);
                    arrayList.add(uri);
                }
                Function1 function1Callback = owner.onPicked;
                if (function1Callback != null) {
                    function1Callback.invoke(arrayList);
                    return;
                }
                return;
            case 1:
                // Grants are taken one URI at a time before the list is copied. Three picked URIs
                // give three grant calls and then a three-element list. A null list gives an empty
                // one.
                List list = (List) obj;
                c_2.n(owner, "this$0");
                ArrayList arrayList2 = new ArrayList();
                if (list != null) {
                    MediaPicker mediaPicker3 = owner;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        mediaPicker3.takePersistablePermission((Uri) it.next());
                    }
                    arrayList2.addAll(list);
                }
                Function1 function1Callback2 = owner.onPicked;
                if (function1Callback2 != null) {
                    function1Callback2.invoke(arrayList2);
                    return;
                }
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                c_2.n(owner, "this$0");
                c_2.n(activityResult, "result");
                // -1 is Activity.RESULT_OK; any other result code, such as from a cancelled
                // screen, reports an empty list to a set handler.
                if (activityResult.getResultCode() != -1) {
                    Function1 function1Callback3 = owner.onPicked;
                    if (function1Callback3 != null) {
                        function1Callback3.invoke(EmptyList.INSTANCE);
                        return;
                    }
                    return;
                }
                Function1 function1Callback4 = owner.onPicked;
                if (function1Callback4 != null) {
                    c_2.e0("currentPhotoUri");
                    throw null;
                }
                return;
        }
    }
}
