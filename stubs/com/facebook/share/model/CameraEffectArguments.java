// Stand-in for facebook-share's CameraEffectArguments (facebook-share is not served). This app shares nothing
// through Facebook; the type is only named by the app's merged Parcelable creator, so the parcel
// is taken and nothing is read from it.
package com.facebook.share.model;

import android.os.Parcel;

public final class CameraEffectArguments {
    public CameraEffectArguments(Parcel parcel) {
    }
}
