/*
 * Creates SignatureInfo objects from a Parcel by passing the parcel to c_2.n and then to
 * SignatureInfo's Parcel constructor, and sizes SignatureInfo arrays.
 */
package app.selvator.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrafen.selvator.bean.SignatureInfo;

public final class SignatureInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        com.bumptech.glide.c_2.n(parcel, "parcel");
        return new SignatureInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignatureInfo[i];
    }
}
