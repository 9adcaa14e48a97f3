/*
 * Records one signature placed on an image: an id, a file path, a rotation, a scale defaulting to
 * 0.8 and left and top position ratios. It is written to and rebuilt from a Parcel field by field.
 */
package com.renrafen.selvator.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.selvator.support.SignatureInfoCreator

@Keep
data class SignatureInfo(
    var id: Int,
    var path: String?,
    var rotate: Float = 0f,
    var scale: Float = 0.8f,
    var leftRatio: Float = 0f,
    var topRatio: Float = 0f,
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; swapping two float reads would silently
     * swap rotate, scale or the ratios.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun toString(): String {
        return "$id, $path, $rotate, , $scale, $leftRatio, $topRatio"
    }

    companion object {
        @JvmField
        val CREATOR = SignatureInfoCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(path)
        dest.writeFloat(rotate)
        dest.writeFloat(scale)
        dest.writeFloat(leftRatio)
        dest.writeFloat(topRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

}
