// Stand-in for facebook-share's LikeContent (facebook-share is not served). This app shares nothing
// through Facebook; the type is only named by the app's merged Parcelable creator, so the parcel
// is taken and nothing is read from it.
package com.facebook.share.internal;

import android.os.Parcel;

public final class LikeContent {
    public LikeContent(Parcel parcel) {
    }
}
