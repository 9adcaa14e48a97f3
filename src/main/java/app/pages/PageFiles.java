/*
 * Holds one page of a file listing together with the token for the following page, with equality,
 * hashing and string form built from both fields.
 */
package app.pages;

import com.bumptech.glide.c_2;

import java.util.List;

public final class PageFiles {

    public final List files;
    public final String nextPageToken;

    public PageFiles(List files, String nextPageToken) {
        c_2.n(files, "files");
        this.files = files;
        this.nextPageToken = nextPageToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageFiles)) {
            return false;
        } else {
            PageFiles that = (PageFiles) other;
            if (!c_2.e(this.files, that.files)) {
                return false;
            } else if (!c_2.e(this.nextPageToken, that.nextPageToken)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.files.hashCode();
        // The token may be null and then contributes 0: a files hash of 7 with a null token gives
        // 7 * 31 + 0 = 217.
        result = result * 31 + (this.nextPageToken == null ? 0 : this.nextPageToken.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PageFiles(files=" + this.files + ", nextPageToken=" + this.nextPageToken + ")";
    }
}
