/*
 * Stand-in for ExoMedia's OnCompletionListener (shrunk name com.devbrackets.android.exomedia.a.c),
 * which Maven Central does not serve in a usable form.
 */
package com.devbrackets.android.exomedia.a;

/**
 * The video played to its end (onCompletion).
 */
public interface c {
    void e_();
}
