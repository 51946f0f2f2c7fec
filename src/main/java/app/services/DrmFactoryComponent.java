/*
 * A single class serves as a Firebase component factory returning ExecutorsRegistrar.c and as an
 * ExoPlayer media DRM provider. The DRM provider first tries to build the framework DRM for a
 * UUID. On any exception it logs the UUID and returns a placeholder DRM, so callers get an object
 * back instead of an exception. The class also holds hash and string helpers.
 */
package app.services;

import android.media.UnsupportedSchemeException;
import android.util.Log;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.UUID;

/**
 * Component factory for the executor held in {@code ExecutorsRegistrar.c},
 * and a media DRM provider that falls back to a placeholder DRM when the
 * framework DRM cannot be created.
 */
public final class DrmFactoryComponent implements com.google.firebase.components.ComponentFactory, ExoMediaDrm.b_2 {

    /**
     * Both constants are of the same class with no state, so each behaves the same in both roles.
     * The two names only separate how callers use them.
     */
    public static final DrmFactoryComponent SCHEDULER_COMPONENT =
            new DrmFactoryComponent();

    public static final DrmFactoryComponent DRM_COMPONENT =
            new DrmFactoryComponent();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return ExecutorsRegistrar.c.get();
    }

    @Override
    public ExoMediaDrm b(UUID uuid) {
        UnsupportedDrmException drmException;
        try {
            return new com.google.android.exoplayer2.drm.f_2(uuid);
        } catch (UnsupportedSchemeException schemeException) {
            drmException = new UnsupportedDrmException(1, schemeException);
        } catch (Exception otherException) {
            drmException = new UnsupportedDrmException(2, otherException);
        }
        Log.e("FrameworkMediaDrm",
                "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new com.google.android.exoplayer2.drm.d_2();
    }

    public static int combineHash(String text, int offset, int factor) {
        // The arithmetic is int and wraps on overflow. For example, with offset 1 and factor 31, a
        // hash h gives (h + 1) * 31.
        return (text.hashCode() + offset) * factor;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder builderOf(int capacity, String first, String second, String third, String fourth) {
        // The capacity only sizes the builder at the start; longer input still grows it.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }
}
