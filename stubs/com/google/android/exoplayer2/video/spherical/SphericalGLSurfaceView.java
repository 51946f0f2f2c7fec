package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for ExoPlayer's SphericalGLSurfaceView (a GL video view, not rebuilt here; its fields
 * are private): a, the listeners told of each new video surface, and m and n, the current texture
 * and surface, under the shrunk names the files use.
 */
public class SphericalGLSurfaceView extends GLSurfaceView {

    public final CopyOnWriteArrayList<b_2> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture m;
    public Surface n;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    /** Told when the view has a new surface to draw the video on. */
    public interface b_2 {
        void o(Surface surface);
    }
}
