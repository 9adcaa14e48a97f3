/*
 * Holds the crop outcome, which can be passed as a parcel: the cropped image's uri or the
 * exception that stopped the crop.
 */
package com.renrafen.selvator.crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.selvator.support.ParcelableCreators;

/**
 * Crop results.
 */
public final class CropImage {
    /**
     * Private constructor; the class only hosts ActivityResult.
     */
    private CropImage() {
    }

    /**
     * Outcome of a crop: the cropped image's uri, or the error that stopped it.
     */
    public static final class ActivityResult implements Parcelable {
        public final Uri uri;
        public final Exception error;

        public ActivityResult(Parcel in) {
            // Fields are read in the same order writeToParcel writes them, uri then error;
            // changing one order without the other mixes them up.
            this.uri = in.readParcelable(Uri.class.getClassLoader());
            // The error travels as a Serializable, so the cast restores its Exception type.
            this.error = (Exception) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(uri, flags);
            out.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new ParcelableCreators(4);
    }
}
