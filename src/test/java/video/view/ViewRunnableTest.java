/*
 * Checks that running a ViewRunnable over a view and a fresh SurfaceTexture leaves that texture in
 * the view's field m and hands the registered listener exactly one surface: the one the view then
 * holds in n.
 */
package video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRunnableTest {

    @Test
    public void surfaceSwapHandsListenersTheNewSurface() {
        SphericalGLSurfaceView view = new SphericalGLSurfaceView(RuntimeEnvironment.getApplication());
        List<Surface> handed = new ArrayList<>();
        // The listener records each surface it is handed, so a second call or none would fail the
        // list comparison.
        view.a.add(handed::add);
        SurfaceTexture texture = new SurfaceTexture(1);

        new ViewRunnable(view, texture, 0).run();

        assertSame(texture, view.m);
        assertEquals(List.of(view.n), handed);
    }
}
