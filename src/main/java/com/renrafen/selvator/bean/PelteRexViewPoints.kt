/*
 * Pairs an image path with an optional int array and a Size. Equality and hashing use only the
 * array and size. The Parcel form keeps all three fields, including the path.
 */
package com.renrafen.selvator.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import app.selvator.support.ParcelableCreators

data class PelteRexViewPoints(
    @JvmField val filePath: String,
    @JvmField val intArray: IntArray?,
    @JvmField val size: Size
) : Parcelable {
    // filePath is deliberately left out of equality
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PelteRexViewPoints

        // Arrays compare element by element, so [1, 2] equals another [1, 2] even when the
        // instances differ; null matches only null.
        if (intArray != null) {
            if (other.intArray == null) return false
            if (!intArray.contentEquals(other.intArray)) return false
        } else if (other.intArray != null) return false
        if (size != other.size) return false

        return true
    }

    final override fun hashCode(): Int {
        // A null array hashes to 0, which keeps hashCode consistent with equals treating two nulls
        // as equal.
        var result = intArray?.contentHashCode() ?: 0
        result = 31 * result + size.hashCode()
        return result
    }

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel data is positional, so the creator must read the path, array and size in this same
     * order.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeIntArray(intArray)
        dest.writeSize(size)
    }

    companion object {
        // Shared creator; index 2 builds PelteRexViewPoints
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PelteRexViewPoints> =
            ParcelableCreators(2) as Parcelable.Creator<PelteRexViewPoints>
    }
}
