/*
 * Scaling modes for fitting an image into a GL surface view.
 */
package com.renrafen.selvator.imageengine;

public enum MagiGLSurfaceView$ScaleType {
    CENTER_INSIDE,
    CENTER_CROP,
    FIT_XY,
}
