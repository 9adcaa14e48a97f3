package ab;

/**
 * The app's own string helper: ends a toString builder with a last value and a suffix.
 */
public final class l_2 {

    private l_2() {
    }

    public static String q(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
