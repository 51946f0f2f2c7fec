package com.google.android.exoplayer2.drm;

/**
 * Stands in for ExoPlayer's placeholder DRM (DummyExoMediaDrm), handed out when no real DRM can be
 * made.
 */
public final class d_2 implements ExoMediaDrm {
}
