// Stands in for ExoPlayer's Player interface (a video device, not rebuilt) under the short name the
// files call (the same interface as Player): Y seeks to a position in milliseconds.
package com.google.android.exoplayer2;

public interface d_2 extends Player {
    void Y(long positionMs);

    /** The position reached, in milliseconds. */
    long S();

    void release();
}
