// Stands in for ExoPlayer's player implementation (a video device, not rebuilt) under the short name
// the files call: it keeps the position it was sought to and whether it plays.
package com.google.android.exoplayer2;

public class w_2 implements d_2 {
    public long positionMs;
    public boolean playWhenReady;
    public boolean released;

    @Override
    public void Y(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public long S() {
        return positionMs;
    }

    public void pause() {
        playWhenReady = false;
    }

    @Override
    public void release() {
        released = true;
    }
}
