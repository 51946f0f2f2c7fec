package com.google.android.exoplayer2.drm;

/**
 * Stands in for ExoPlayer's UnsupportedDrmException: reason 1 an unsupported scheme, 2 any other
 * failure to make the DRM.
 */
public final class UnsupportedDrmException extends Exception {
    public final int reason;

    public UnsupportedDrmException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
