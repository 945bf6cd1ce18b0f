/*
 * Stand-in for ExoMedia's OnErrorListener (shrunk name com.devbrackets.android.exomedia.a.d),
 * which Maven Central does not serve in a usable form.
 */
package com.devbrackets.android.exomedia.a;

/**
 * Playback failed (onError); returns whether the listener handled it.
 */
public interface d {
    boolean a(Exception e);
}
