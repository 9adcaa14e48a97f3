// Stand-in for facebook-share's ShareFeedContent (facebook-share is not served). This app shares nothing
// through Facebook; the type is only named by the app's merged Parcelable creator, so the parcel
// is taken and nothing is read from it.
package com.facebook.share.internal;

import android.os.Parcel;

public final class ShareFeedContent {
    public ShareFeedContent(Parcel parcel) {
    }
}
