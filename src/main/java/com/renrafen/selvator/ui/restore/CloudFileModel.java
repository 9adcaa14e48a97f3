/*
 * An immutable value that pairs a Drive API File with an optional parent folder id and a cloud
 * file id, so it can travel between components as a Parcelable. equals compares all three fields
 * through a helper, and hashCode combines them with a multiplier of 31. writeToParcel writes the
 * file, a presence flag with the optional long, then the id string, and CREATOR has to read them
 * back in that order.
 */
package com.renrafen.selvator.ui.restore;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.services.drive.model.File;

import app.selvator.support.ParcelableCreators;

import text.MessageFormatter;

public final class CloudFileModel implements Parcelable {
    /**
     * Built by a shared creator factory with selector 11. Its reads must follow the field order of
     * writeToParcel exactly.
     */
    public static final Parcelable.Creator<CloudFileModel> CREATOR = new ParcelableCreators(11);
    public final File file;
    public final Long parentFolderId;
    public final String cloudFileId;

    public CloudFileModel(File file, Long parentFolderId, String cloudFileId) {
        this.file = file;
        this.parentFolderId = parentFolderId;
        this.cloudFileId = cloudFileId;
    }

    @Override
    public final String toString() {
        return MessageFormatter.appendAndBuild(new StringBuilder("CloudFileModel(file=").append(this.file).append(", parentFolderId=").append(this.parentFolderId)
                .append(", couldFileId="), this.cloudFileId, ")");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // Same reference returns true at once; any other object has to be a CloudFileModel with
        // all three fields equal.
        if (this != other) {
            if (!(other instanceof CloudFileModel)) {
                return false;
            } else {
                CloudFileModel model = (CloudFileModel) other;
                if (!com.bumptech.glide.c_2.e(this.file, model.file)) {
                    return false;
                } else if (!com.bumptech.glide.c_2.e(this.parentFolderId, model.parentFolderId)) {
                    return false;
                } else {
                    return com.bumptech.glide.c_2.e(this.cloudFileId, model.cloudFileId);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // file is hashed without a null check, so it must be non-null, while null ids add 0. For a
        // file hash h with both ids null, the result is (h*31+0)*31+0 = 961h.
        int result = this.file.hashCode() * 31 + (this.parentFolderId == null ? 0 : this.parentFolderId.hashCode());
        return result * 31 + (this.cloudFileId == null ? 0 : this.cloudFileId.hashCode());
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeValue(this.file);
        // A Long may be null and writeLong cannot say so, so a 0 or 1 flag comes first and the
        // long is written only after 1.
        if (this.parentFolderId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.parentFolderId);
        }

        out.writeString(this.cloudFileId);
    }
}
