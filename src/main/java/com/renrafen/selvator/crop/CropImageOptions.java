package com.renrafen.selvator.crop;

import android.os.Parcel;
import android.os.Parcelable;

import app.selvator.support.ParcelableCreators;

/**
 * Options of a crop; none are set by this app, so the parcel carries no fields.
 */
public final class CropImageOptions implements Parcelable {

    public CropImageOptions(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new ParcelableCreators(5);
}
