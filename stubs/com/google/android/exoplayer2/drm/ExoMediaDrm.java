package com.google.android.exoplayer2.drm;

import java.util.UUID;

/**
 * Stands in for ExoPlayer's ExoMediaDrm (a DRM device, not rebuilt here), with its provider under
 * the shrunk names the files call: b_2.b(uuid) makes a DRM for a scheme.
 */
public interface ExoMediaDrm {

    interface b_2 {
        ExoMediaDrm b(UUID uuid);
    }
}
