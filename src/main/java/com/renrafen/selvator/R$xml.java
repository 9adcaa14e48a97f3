/*
 * Holds the resource ID of one XML resource, provider_paths.
 */
package com.renrafen.selvator;

public final class R$xml {
    public static final int provider_paths = 2132279298;

    private R$xml() {}
}
