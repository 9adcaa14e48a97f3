/*
 * Holds int constants that identify Android string resources, named in KEY and DEFAULT pairs for
 * settings such as model path, CPU thread count, input shape and score threshold.
 */
package dzp.cv.ocr;

/**
 * Each value is a resource id, not the text itself; passing it to Resources.getString returns the
 * string.
 */
public final class R$string {
    public static final int CHOOSE_PRE_INSTALLED_MODEL_KEY = 2132017152;
    public static final int CPU_POWER_MODE_DEFAULT = 2132017153;
    public static final int CPU_POWER_MODE_KEY = 2132017154;
    public static final int CPU_THREAD_NUM_DEFAULT = 2132017155;
    public static final int CPU_THREAD_NUM_KEY = 2132017156;
    public static final int ENABLE_CUSTOM_SETTINGS_KEY = 2132017157;
    public static final int IMAGE_PATH_DEFAULT = 2132017158;
    public static final int IMAGE_PATH_KEY = 2132017159;
    public static final int INPUT_COLOR_FORMAT_DEFAULT = 2132017160;
    public static final int INPUT_COLOR_FORMAT_KEY = 2132017161;
    public static final int INPUT_MEAN_DEFAULT = 2132017162;
    public static final int INPUT_MEAN_KEY = 2132017163;
    public static final int INPUT_SHAPE_DEFAULT = 2132017164;
    public static final int INPUT_SHAPE_KEY = 2132017165;
    public static final int INPUT_STD_DEFAULT = 2132017166;
    public static final int INPUT_STD_KEY = 2132017167;
    public static final int LABEL_PATH_DEFAULT = 2132017168;
    public static final int LABEL_PATH_KEY = 2132017169;
    public static final int MODEL_PATH_DEFAULT = 2132017170;
    public static final int MODEL_PATH_KEY = 2132017171;
    public static final int SCORE_THRESHOLD_DEFAULT = 2132017173;
    public static final int SCORE_THRESHOLD_KEY = 2132017174;

    /**
     * Private so this constant holder cannot be instantiated.
     */
    private R$string() {
    }
}
