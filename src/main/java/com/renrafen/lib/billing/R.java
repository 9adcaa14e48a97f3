package com.renrafen.lib.billing;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2132017230;

        private string() {}
    }
}
