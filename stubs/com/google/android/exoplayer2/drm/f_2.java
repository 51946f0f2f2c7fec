package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * Stands in for ExoPlayer's FrameworkMediaDrm: the platform's MediaDrm for a scheme, refused when
 * the device does not support that scheme.
 */
public final class f_2 implements ExoMediaDrm {
    private final MediaDrm mediaDrm;

    public f_2(UUID uuid) throws UnsupportedSchemeException {
        if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
            throw new UnsupportedSchemeException("Unsupported DRM scheme: " + uuid);
        }
        this.mediaDrm = new MediaDrm(uuid);
    }
}
