/*
 * Immutable value holding a drawing Path with its color and stroke width; equality compares the
 * paths through c_2.e and the two ints directly, and hashCode combines the same three fields.
 */
package app.signature;

import ab.l_2;

import android.graphics.Path;

import com.bumptech.glide.c_2;

public final class SignaturePath {
    public final Path path;
    public final int color;
    public final int strokeWidth;

    public SignaturePath(int color, int strokeWidth, Path path) {
        this.path = path;
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignaturePath)) {
            return false;
        }
        SignaturePath signaturePath = (SignaturePath) other;
        if (c_2.e(this.path, signaturePath.path) && this.color == signaturePath.color && this.strokeWidth == signaturePath.strokeWidth) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier mix (pathHash*31 + color)*31 + strokeWidth, so color 5 and width
        // 3 give (h*31+5)*31+3; a null path throws here.
        return (((this.path.hashCode() * 31) + this.color) * 31) + this.strokeWidth;
    }

    @Override
    public final String toString() {
        return l_2.q(new StringBuilder("SignaturePath(path=").append(this.path).append(", color=").append(this.color).append(", strokeWidth="), this.strokeWidth, ")");
    }
}
