/*
 * Checks that the DRM component, asked for a scheme identifier it does not support, returns an
 * instance of d_2 rather than failing.
 */
package app.services;

import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.drm.d_2;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrmFactoryComponentTest {

    @Test
    public void fallsBackToThePlaceholderForAnUnsupportedScheme() {
        assertTrue(DrmFactoryComponent.DRM_COMPONENT.b(new UUID(0x1234L, 0x5678L)) instanceof d_2);
    }
}
