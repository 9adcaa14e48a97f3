/*
 * Sorts the device once, at class load, into an integer romType. It uses the upper-cased
 * manufacturer string and system properties read through the getprop command. For two of the types
 * it also parses a version number from another property into miuiVersion or emuiVersion, which
 * stay -1 otherwise. isSpecialRom is worked out from romType afterwards. All results are static
 * and fixed for the life of the process.
 */
package app.permission;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public abstract class RomDetector {
    /**
     * Upper-cased once, so the contains checks below compare against upper-case literals.
     */
    public static final String manufacturer = Build.MANUFACTURER.toUpperCase();
    public static final List<String> romExceptions = Arrays.asList("SONY#F8332", "...");
    public static final int miuiVersion;
    public static final float emuiVersion;
    public static int romType;

    static {
        // Type 1 is tested first and wins over any manufacturer match below. A display id that
        // contains the lower-case marker also counts.
        boolean flyme = manufacturer.contains("MEIZU");
        if (!flyme) {
            String displayId = getSystemProperty("ro.build.display.id");
            flyme = !TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("flyme");
        }
        if (flyme) {
            romType = 1;
        } else {
            if (manufacturer.contains("HUAWEI")) {
                romType = 2;
            } else if (manufacturer.contains("OPPO")) {
                romType = 3;
            } else if (manufacturer.contains("QiKU") || manufacturer.contains("360")) {
                romType = 4;
            } else if (manufacturer.contains("XIAOMI") || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                romType = 5;
            } else if (manufacturer.contains("SONY")) {
                romType = 10;
            } else if (manufacturer.contains("LETV")) {
                romType = 7;
            } else if (manufacturer.contains("COOLPAD")) {
                romType = 8;
            } else if (manufacturer.contains("SAMSUNG")) {
                romType = 9;
            } else if (manufacturer.contains("VIVO")) {
                romType = 6;
            } else if (manufacturer.equals("LG")) {
                romType = 11;
            } else {
                romType = 0;
            }
        }

        int miuiInt = -1;
        if (romType == 5) {
            String miuiName = getSystemProperty("ro.miui.ui.version.name");
            if (miuiName != null) {
                try {
                    // substring(1) drops the first character before parsing, so a value such as
                    // "V12" gives 12. Any parse failure leaves -1.
                    miuiInt = Integer.parseInt(miuiName.substring(1));
                } catch (Throwable e) {
                }
            }
        }
        miuiVersion = miuiInt;

        float version = -1;
        if (romType == 2) {
            try {
                String property = getSystemProperty("ro.build.version.emui");
                // Parses the part after the first underscore, so "X_9.1" gives 9.1f. With no
                // underscore, indexOf returns -1 and the whole string is parsed. A null property
                // or a bad number ends in the fallback 4f.
                version = Float.parseFloat(property.substring(property.indexOf("_") + 1));
            } catch (Exception e) {
                e.printStackTrace();
                version = 4f;
            }
        }
        emuiVersion = version;
    }

    /**
     * Declared after the static block, so it is set once romType is known. Moved above the block,
     * it would read the default 0 and be false.
     */
    public static final boolean isSpecialRom =
            romType == 3 || romType == 5 || romType == 1;

    public static String getSystemProperty(String propName) {
        BufferedReader input = null;
        Process process = null;
        try {
            // Only the first line of getprop output is read, and an IOException returns null. In
            // every case the finally block closes the reader and the process streams and destroys
            // the process.
            process = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            return input.readLine();
        } catch (IOException ex) {
            return null;
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (null != process) {
                try {
                    process.getErrorStream().close();
                } catch (IOException e) {
                }
                try {
                    process.getOutputStream().close();
                } catch (IOException e) {
                }
                process.destroy();
            }
        }
    }
}
