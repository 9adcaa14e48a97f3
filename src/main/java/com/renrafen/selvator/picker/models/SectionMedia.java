package com.renrafen.selvator.picker.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.selvator.support.ParcelableCreators;

/**
 * A media item of the picker's sectioned list, with whether it heads a section and whether it is
 * selected.
 */
public final class SectionMedia implements Parcelable {
    public final Media media;
    public final boolean isSection;
    public boolean selected;

    public SectionMedia(Media media, boolean isSection, boolean selected) {
        this.media = media;
        this.isSection = isSection;
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The media is written inline, then the two flags, as CREATOR reads them.
        media.writeToParcel(out, flags);
        out.writeInt(isSection ? 1 : 0);
        out.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SectionMedia> CREATOR = new ParcelableCreators(9);
}
