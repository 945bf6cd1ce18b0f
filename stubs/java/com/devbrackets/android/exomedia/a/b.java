/*
 * Stand-in for ExoMedia's OnPreparedListener (shrunk name com.devbrackets.android.exomedia.a.b),
 * which Maven Central does not serve in a usable form.
 */
package com.devbrackets.android.exomedia.a;

/**
 * The video is ready to play (onPrepared).
 */
public interface b {
    void b();
}
