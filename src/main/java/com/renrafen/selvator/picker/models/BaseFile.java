package com.renrafen.selvator.picker.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.selvator.support.ParcelableCreators;

/**
 * A file shown by the picker: name, path and size in bytes.
 */
public final class BaseFile implements Parcelable {
    public final String name;
    public final String path;
    public final long size;

    public BaseFile(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The size goes before both strings, as CREATOR reads it.
        out.writeLong(size);
        out.writeString(name);
        out.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseFile> CREATOR = new ParcelableCreators(6);
}
