/*
 * Represents one stored scan record in table SCANNER_INFO. It also works as a Parcelable value and
 * as a sort key. Equality and hashing depend only on the id. Sorting puts higher fileType first,
 * then newer createTime first. The record can be turned into a WatermarkInfo, a string map or a
 * Parcel. setSharePath both updates the record through SharedInstances and posts a
 * ScannerInfoSupplier event on EventBus. The mask constructor replaces selected arguments with
 * fixed values bit by bit.
 */
package com.renrafen.selvator.bean;

import app.room.SharedInstances;
import app.scanner.state.ScannerInfoSupplier;
import app.selvator.support.ParcelableCreators;

import org.greenrobot.eventbus.EventBus;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@Entity(tableName = "SCANNER_INFO")
@SuppressWarnings( { "WeakerAccess", "unused","MagicConstant" } )
public final class ScannerInfo implements Comparable<ScannerInfo>,Parcelable {

    //PrimaryKey 用于标识实体对应数据表的主键
    //AutoGenerate 用于设置主键是否自增长（该属性可有可无)
    public ScannerInfo(Long scannerId, String name, long createTime, int type, int fileType, List<CropImageInfo> cropImageInfos, String filePath,
                       int PDFSize, String cloudFileId, Long parentFolderId, int fileSyncStatus,
                       int sourceFrom, int showRestoreTag, boolean removeLogo, String watermarkText, int watermarkColor, int watermarkFontSize, int watermarkAlpha, String sharePath,
                       long fileLength, String thumbnail, boolean isNew, int pageCnt, String pwd, long wordId, long wordCreateTime, boolean encrypted, boolean requirePwd) {
        // Assigns every field except isChanged, which stays false; this is the only place
        // showRestoreTag can be set, because it is final.
        this.scannerId = scannerId;
        this.name = name;
        this.createTime = createTime;
        this.type = type;
        this.fileType = fileType;
        this.cropImageInfos = cropImageInfos;
        this.filePath = filePath;
        this.pdfSize = PDFSize;
        this.cloudFileId = cloudFileId;
        this.parentFolderId = parentFolderId;
        this.fileSyncStatus = fileSyncStatus;
        this.sourceFrom = sourceFrom;
        this.showRestoreTag = showRestoreTag;
        this.removeLogo = removeLogo;
        this.watermarkText = watermarkText;
        this.watermarkColor = watermarkColor;
        this.watermarkFontSize = watermarkFontSize;
        this.watermarkAlpha = watermarkAlpha;
        this.sharePath = sharePath;
        this.fileLength = fileLength;
        this.thumbnail = thumbnail;
        this.isNew = isNew;
        this.pageCnt = pageCnt;
        this.pwd = pwd;
        this.wordId = wordId;
        this.wordCreateTime = wordCreateTime;
        this.encrypted = encrypted;
        this.requirePwd = requirePwd;
    }

    @ColumnInfo(name = "createTime")
    public long createTime;

    // The id is boxed, so null marks a record not yet inserted and lets Room generate the key.
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public Long scannerId;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "fileType")
    public int fileType;

    // A list cannot be a SQLite column directly, so it is stored through one of the database's
    // registered type converters.
    @ColumnInfo(name = "cropImageInfos")
    public List<CropImageInfo> cropImageInfos;

    @ColumnInfo(name = "filePath")
    public String filePath;

    @ColumnInfo(name = "fileSyncStatus")
    public int fileSyncStatus;

    public WatermarkInfo toWatermarkInfo() {
        // The logo is dropped either when the flag is set or when type is 1. For example, type 1
        // with removeLogo false still gives removeLogo true.
        boolean removeLogo = this.removeLogo || type == 1;
        return new WatermarkInfo(watermarkColor, watermarkFontSize, watermarkText, watermarkAlpha, removeLogo);
    }

    // The column name "watermark" differs from the field; keep it, because the stored schema uses
    // this name.
    @ColumnInfo(name = "watermark")
    public boolean removeLogo;

    @ColumnInfo(name = "watermark_text")
    public String watermarkText;

    @ColumnInfo(name = "watermark_color")
    public int watermarkColor;

    @ColumnInfo(name = "watermark_font_size")
    public int watermarkFontSize;

    @ColumnInfo(name = "watermark_alpha")
    public int watermarkAlpha;

    @ColumnInfo(name = "parentFolderId")
    public Long parentFolderId;

    @ColumnInfo(name = "pDFSize")
    public int pdfSize;

    // The column name is spelled differently from the field; changing it changes the table schema.
    @ColumnInfo(name = "couldFileId")
    public String cloudFileId;

    @ColumnInfo(name = "sourceFrom")
    public int sourceFrom;

    // copyFrom leaves this value unchanged because the field is final.
    @ColumnInfo(name = "showRestoreTag")
    public final int showRestoreTag;
    public String sharePath;
    public long fileLength;
    public String thumbnail;
    public boolean isNew;
    public int pageCnt;

    public String pwd;
    public long wordId;
    public long wordCreateTime;
    /**
     * 加密标志位
     */
    public boolean encrypted;

    // Set in memory when the pages changed (home list); it is not stored.
    public boolean isChanged;

    // Every value is turned into a String. "isScanner" is always "true". A null name is stored as
    // a null value.
    public HashMap<String, String> toMap() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", name);
        hashMap.put("createTime", String.valueOf(createTime));
        hashMap.put("type", String.valueOf(type));
        hashMap.put("fileType", String.valueOf(fileType));
        hashMap.put("PDFSize", String.valueOf(pdfSize));
        hashMap.put("isScanner", "true");
        hashMap.put("pageCnt", String.valueOf(pageCnt));
        // The password and its requirePwd flag appear only when pwd is non-null, so a missing
        // "reqPwd" key means there is no password.
        if (pwd != null) {
            hashMap.put("pwd", pwd);
            hashMap.put("reqPwd", String.valueOf(requirePwd));
        }
        return hashMap;
    }

    /**
     * 用于存放图片是否需要加密的标志
     */
    public boolean requirePwd;

    // Shallow copy: cropImageInfos then refers to the same list object in both records.
    // showRestoreTag and isChanged are not copied.
    public void copyFrom(ScannerInfo newScannerInfo) {
        this.scannerId = newScannerInfo.scannerId;
        this.name = newScannerInfo.name;
        this.filePath = newScannerInfo.filePath;
        this.fileSyncStatus = newScannerInfo.fileSyncStatus;
        this.type = newScannerInfo.type;
        this.cropImageInfos = newScannerInfo.cropImageInfos;
        this.parentFolderId = newScannerInfo.parentFolderId;
        this.cloudFileId = newScannerInfo.cloudFileId;
        this.pdfSize = newScannerInfo.pdfSize;
        this.createTime = newScannerInfo.createTime;
        this.watermarkAlpha = newScannerInfo.watermarkAlpha;
        this.watermarkColor = newScannerInfo.watermarkColor;
        this.watermarkFontSize = newScannerInfo.watermarkFontSize;
        this.watermarkText = newScannerInfo.watermarkText;
        this.removeLogo = newScannerInfo.removeLogo;
        this.sourceFrom = newScannerInfo.sourceFrom;
        this.sharePath = newScannerInfo.sharePath;
        this.fileLength = newScannerInfo.fileLength;
        this.thumbnail = newScannerInfo.thumbnail;
        this.isNew = newScannerInfo.isNew;
        this.pageCnt = newScannerInfo.pageCnt;
        this.pwd = newScannerInfo.pwd;
        this.wordId = newScannerInfo.wordId;
        this.wordCreateTime = newScannerInfo.wordCreateTime;
        this.encrypted = newScannerInfo.encrypted;
        this.requirePwd = newScannerInfo.requirePwd;
    }

    @Override
    public int compareTo(ScannerInfo other) {
        // Higher fileType sorts first: with this.fileType 1 and other 0, 0 − 1 = −1, so this comes
        // first. For equal fileType, the larger createTime comes first. The id is ignored, so two
        // different records can compare as 0.
        return other.fileType == fileType ? Long.compare(other.createTime, createTime) : other.fileType - fileType;
    }

    // The field is set before update is called, so SharedInstances receives the new path; the
    // event is then posted with this same object.
    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
        SharedInstances.instance.update(this);
        EventBus.getDefault().post(new ScannerInfoSupplier(this));
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // Requires the exact class, so a null or any other type is never equal.
        if ((other == null) || !Objects.equals(ScannerInfo.class, other.getClass())) {
            return false;
        }

        ScannerInfo that = (ScannerInfo) other;

        // Two records that both have a null id count as equal, for example two that are not yet
        // inserted.
        return Objects.equals(this.scannerId, that.scannerId);
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so the two stay consistent.
        return Objects.hash(scannerId);
    }

    @Override
    public String toString() {
        // The labels "id", "pDFSize" and "couldFileId" follow the column names, not the field
        // names.
        return "ScannerInfo(id=" + scannerId
               + ", name=" + name
               + ", createTime=" + createTime
               + ", type=" + type
               + ", fileType=" + fileType
               + ", cropImageInfos=" + cropImageInfos
               + ", filePath=" + filePath
               + ", pDFSize=" + pdfSize
               + ", couldFileId=" + cloudFileId
               + ", parentFolderId=" + parentFolderId
               + ", fileSyncStatus=" + fileSyncStatus
               + ", sourceFrom=" + sourceFrom
               + ", showRestoreTag=" + showRestoreTag
               + ", removeLogo=" + removeLogo
               + ", watermarkText=" + watermarkText
               + ", watermarkColor=" + watermarkColor
               + ", watermarkFontSize=" + watermarkFontSize
               + ", watermarkAlpha=" + watermarkAlpha
               + ", sharePath=" + sharePath
               + ", fileLength=" + fileLength
               + ", thumbnail=" + thumbnail
               + ", isNew=" + isNew
               + ", pageCnt=" + pageCnt
               + ", pwd=" + pwd
               + ", wordId=" + wordId
               + ", wordCreateTime=" + wordCreateTime
               + ", encrypted=" + encrypted
               + ", requirePwd=" + requirePwd + ")";
    }


    /**
     * Every field at its default.
     */
    public ScannerInfo() {
        // Mask −1 sets every bit. That gives null id, type 2, fileType 1, pdfSize 2,
        // showRestoreTag 1, font size 12, alpha 40, wordId −1, requirePwd true, and zero, false or
        // null for everything else.
        this(null, null, 0L, 0, null, null, 0, 0L, false, false, -1);
    }

    /**
     * mask 中置位的参数使用默认值
     */
    public ScannerInfo(Long scannerId, String name, long createTime, int type, String filePath, Long parentFolderId, int sourceFrom,
                       long fileLength, boolean isNew, boolean encrypted, int mask) {
        // Each set bit replaces its argument with a fixed value. Fields with no argument take one
        // value when their bit is set and another when it is clear. With mask 0, all given
        // arguments are kept and fileType, pdfSize, showRestoreTag, font size, alpha and wordId
        // are 0, with requirePwd false. With mask 8, only type changes, to 2. The parentFolderId
        // test is written the other way round but still means a set 0x200 bit gives null.
        this((mask & 1) != 0 ? null : scannerId, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? 0L : createTime,
             (mask & 8) != 0 ? 2 : type, (mask & 0x10) != 0 ? 1 : 0, null, (mask & 0x40) != 0 ? null : filePath,
             (mask & 0x80) != 0 ? 2 : 0, null, (mask & 0x200) == 0 ? parentFolderId : null, 0,
             (mask & 0x800) != 0 ? 0 : sourceFrom, (mask & 0x1000) != 0 ? 1 : 0, false, null, 0,
             (mask & 0x10000) != 0 ? 12 : 0, (mask & 0x20000) != 0 ? 40 : 0, null, (mask & 0x80000) != 0 ? 0L : fileLength,
             null, (mask & 0x200000) != 0 ? false : isNew, 0, null, (mask & 0x1000000) != 0 ? -1L : 0L, 0L,
             (mask & 0x4000000) != 0 ? false : encrypted, (mask & 0x8000000) != 0);
    }

    /* Parcelable相关 */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A nullable Long is written as a 0 or 1 presence flag, followed by the long only when the
        // flag is 1. The reading side must follow this exact field order; isChanged is never
        // written.
        if (scannerId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(scannerId);
        }
        out.writeString(name);
        out.writeLong(createTime);
        out.writeInt(type);
        out.writeInt(fileType);

        // A null list is written as flag 0. Otherwise the flag is 1, then the size, then each
        // element in list order through its own writeToParcel.
        if (cropImageInfos == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);

            out.writeInt(cropImageInfos.size());
            for (CropImageInfo i : cropImageInfos) {
                i.writeToParcel(out, flags);
            }
        }

        out.writeString(filePath);
        out.writeInt(pdfSize);
        out.writeString(cloudFileId);
        if (parentFolderId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(parentFolderId);
        }
        out.writeInt(fileSyncStatus);
        out.writeInt(sourceFrom);
        out.writeInt(showRestoreTag);
        // Booleans are written as ints 1 or 0.
        out.writeInt(removeLogo ? 1 : 0);
        out.writeString(watermarkText);
        out.writeInt(watermarkColor);
        out.writeInt(watermarkFontSize);
        out.writeInt(watermarkAlpha);
        out.writeString(sharePath);
        out.writeLong(fileLength);
        out.writeString(thumbnail);
        out.writeInt(isNew ? 1 : 0);
        out.writeInt(pageCnt);
        out.writeString(pwd);
        out.writeLong(wordId);
        out.writeLong(wordCreateTime);
        out.writeInt(encrypted ? 1 : 0);
        out.writeInt(requirePwd ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Whatever this creator returns must read the values in the same order writeToParcel writes
    // them.
    public static final Creator<ScannerInfo> CREATOR = new ParcelableCreators(1);
}
