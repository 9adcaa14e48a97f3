/*
 * Checked exception with a fixed message for a missing login or a non-VIP account.
 */
package com.renrafen.selvator.backup;

public final class NonVipException extends Exception {
    public NonVipException() {
        super("No Login or Not VIP");
    }
}
