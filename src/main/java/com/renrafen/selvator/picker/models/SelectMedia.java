/*
 * Pairs a Media with a mutable selection flag and writes both to a Parcel, for CREATOR to read
 * back.
 */
package com.renrafen.selvator.picker.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.selvator.support.ParcelableCreators;

/**
 * A media item with its selection state in the picker.
 */
public final class SelectMedia implements Parcelable {
    public final Media media;
    public boolean selected;

    public SelectMedia(Media media, boolean selected) {
        this.media = media;
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The media's fields go first, inline, and the flag ends the record, so CREATOR must read
        // them back in this same order.
        media.writeToParcel(out, flags);
        out.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectMedia> CREATOR = new ParcelableCreators(10);
}
