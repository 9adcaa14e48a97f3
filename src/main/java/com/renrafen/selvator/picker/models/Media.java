/*
 * One picker image passed between components as a Parcel: the constructor fills five final fields,
 * and writeToParcel writes them in that same order for CREATOR to read back.
 */
package com.renrafen.selvator.picker.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.selvator.support.ParcelableCreators;

/**
 * One image of the media picker: its store id, path, name, size in bytes and date.
 */
public final class Media implements Parcelable {
    public final long id;
    public final String path;
    public final String name;
    public final long size;
    public final long date;

    public Media(long id, String path, String name, long size, long date) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A Parcel carries no field names, so this order (id, path, name, size, date) is the
        // format itself, and reading it back must follow it exactly.
        out.writeLong(id);
        out.writeString(path);
        out.writeString(name);
        out.writeLong(size);
        out.writeLong(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new ParcelableCreators(8);
}
