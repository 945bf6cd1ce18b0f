/*
 * Stand-in for ExoMedia's ScaleType (com.devbrackets.android.exomedia.core.video.scale), which
 * Maven Central does not serve in a usable form (only the Kotlin/androidx 5.x line).
 */
package com.devbrackets.android.exomedia.core.video.scale;

/**
 * How the video fills the view.
 */
public enum ScaleType {
    /** Whole video shown, aspect kept (the framework VideoView's own way). */
    FIT_CENTER,
    /** View filled, aspect kept, the overflow cut off. */
    CENTER_CROP
}
