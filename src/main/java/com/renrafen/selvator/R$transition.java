/*
 * Constants holding the resource IDs of three transitions, for APIs that load a transition by ID.
 */
package com.renrafen.selvator;

public final class R$transition {
    public static final int grid_exit_transition = 2132213760;
    public static final int image_shared_element_transition = 2132213761;
    public static final int scale_image = 2132213762;

    private R$transition() {}
}
