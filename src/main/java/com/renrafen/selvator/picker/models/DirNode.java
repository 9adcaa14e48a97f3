package com.renrafen.selvator.picker.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.selvator.support.ParcelableCreators;

/**
 * A folder of the picker's folder list: id, cover media id, name, parent id, number of media and
 * path.
 */
public final class DirNode implements Parcelable {
    public final int id;
    public final long coverId;
    public final String name;
    public final int parentId;
    public final int count;
    public final String path;

    public DirNode(int id, long coverId, String name, int parentId, int count, String path) {
        this.id = id;
        this.coverId = coverId;
        this.name = name;
        this.parentId = parentId;
        this.count = count;
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Wire order, which differs from the constructor's: id, parentId, name, coverId, count,
        // path.
        out.writeInt(id);
        out.writeInt(parentId);
        out.writeString(name);
        out.writeLong(coverId);
        out.writeInt(count);
        out.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DirNode> CREATOR = new ParcelableCreators(7);
}
