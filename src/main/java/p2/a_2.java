package p2;

/**
 * The app's own merged check helper.
 */
public final class a_2 {

    private a_2() {
    }

    /** Checks that value is not null. */
    public static void g(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
