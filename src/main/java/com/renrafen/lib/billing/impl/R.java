package com.renrafen.lib.billing.impl;

/**
 * The billing library's resources, merged into the app's R.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int _billing_error_fix_info = com.cam.pdf.R.string._billing_error_fix_info;
        public static final int _billing_error_fix_ok = com.cam.pdf.R.string._billing_error_fix_ok;
        public static final int _billing_error_fix_cancel = com.cam.pdf.R.string._billing_error_fix_cancel;

        private string() {
        }
    }
}
