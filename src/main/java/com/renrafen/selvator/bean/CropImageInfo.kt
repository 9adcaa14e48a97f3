/*
 * Holds one image's original and cropped paths, timestamps, cloud file id and signature
 * placements, and converts them to and from a string map of Google Drive file properties. The
 * reverse conversion is handed to CropImageHelper. writeToParcel flattens the fields in a fixed
 * order for the shared creator.
 */
package com.renrafen.selvator.bean

import android.os.Parcel
import android.os.Parcelable
import app.selvator.support.CropImageHelper
import app.selvator.support.ParcelableCreators
import app.net.Md5Utils
import java.io.File

/**
 * 统一管理，置入、裁剪等实时数据
 */
data class CropImageInfo(
    var originPath: String? = null,
    var cropPath: String? = null,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var couldFileId: String? = null,
    var signatureInfos: List<SignatureInfo> = emptyList()
) : Parcelable {

    fun toGoogleDriveFileProperties(isCropImage: Boolean = true): Map<String, String?> {
        val properties = HashMap<String, String?>()
        properties["orginPath"] = originPath
        properties["cropPath"] = cropPath
        properties["createTime"] = createTime.toString()
        properties["updateTime"] = updateTime.toString()
        properties["isCropImage"] = isCropImage.toString()
        // isCropImage picks which file is hashed: with false the md5 comes from originPath, and a
        // null path stores a null md5 without touching any file.
        val path = if (isCropImage) cropPath else originPath
        properties["md5"] = path?.let { Md5Utils.getFileMd5(File(it)) }
        return properties
    }

    companion object {
        // Shared creator; index 0 builds CropImageInfo
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CropImageInfo> =
            ParcelableCreators(0) as Parcelable.Creator<CropImageInfo>

        @JvmStatic
        fun fromGoogleDriveFileProperties(
            rootFolderId: String?,
            properties: Map<String, String>
        ): CropImageInfo =
            CropImageHelper.parseCropInfo(rootFolderId, properties)

        @JvmStatic
        fun createCropPath(): String = CropImageHelper.newJpgPath()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originPath)
        dest.writeString(cropPath)
        dest.writeLong(createTime)
        dest.writeLong(updateTime)
        dest.writeString(couldFileId)
        // The count goes first so a reader knows how many parcelables follow; an empty list writes
        // only 0.
        dest.writeInt(signatureInfos.size)
        signatureInfos.forEach {
            dest.writeParcelable(it, flags)
        }
    }
}
