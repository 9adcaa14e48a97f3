/*
 * An immutable value holding the outcome of a save: the output path, an error code and an optional
 * throwable. equals, hashCode and toString all cover the same three fields. The mask constructor
 * always leaves error null.
 */
package app.scan.callback;

import com.bumptech.glide.c_2;

public final class SaveResult {

    public final String savePath;
    public final int errorCode;
    public final Throwable error;

    // Bit 2 of the mask selects the default error code (-1).
    public SaveResult(String savePath, int errorCode, int mask) {
        // For example, mask 2 or mask 3 stores -1 whatever errorCode is passed, while mask 0 or
        // mask 1 keeps the given errorCode.
        this(savePath, (mask & 2) != 0 ? -1 : errorCode, (Throwable) null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveResult)) {
            return false;
        }
        SaveResult saveResult = (SaveResult) obj;
        // The fields are compared in the order path, code, error, and the first mismatch returns
        // false.
        if (!c_2.e(this.savePath, saveResult.savePath)) {
            return false;
        }
        if (this.errorCode != saveResult.errorCode) {
            return false;
        }
        return c_2.e(this.error, saveResult.error);
    }

    @Override
    public int hashCode() {
        String str = this.savePath;
        int hashCode = str == null ? 0 : str.hashCode();
        // Null fields contribute 0. For example, a null path with code 5 and no error hashes to
        // (0*31+5)*31+0 = 155.
        int hashCode2 = (((hashCode * 31) + this.errorCode) * 31) + (this.error != null ? this.error.hashCode() : 0);
        return hashCode2;
    }

    @Override
    public String toString() {
        String savePath = this.savePath;
        int errorCode = this.errorCode;
        // The error is printed under the label "e=", not under its field name.
        return "SaveResult(savePath=" + savePath + ", errorCode=" + errorCode + ", e=" + this.error + ")";
    }

    public SaveResult(String savePath, int errorCode, Throwable error) {
        this.savePath = savePath;
        this.errorCode = errorCode;
        this.error = error;
    }
}
