/*
 * Maps touch modes 1–5 to 0–4, rejecting 0 with a NullPointerException, and copies the first i
 * values of 1..8.
 */
package app.signature;

public abstract class ArrayUtils {
    public static final int[] DEFAULT_VALUES = {1, 2, 3, 4, 5, 6, 7, 8};

    public static int toIndex(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    public static final int[] copyPrefix(int i) {
        int[] iArr = new int[i];
        System.arraycopy(DEFAULT_VALUES, 0, iArr, 0, i);
        return iArr;
    }
}
