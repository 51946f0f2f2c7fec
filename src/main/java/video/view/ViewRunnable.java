/*
 * A Runnable whose kind chooses between two tasks. Kind 0 swaps a spherical video view to a new
 * Surface built from a SurfaceTexture. Kind 1 persists a configuration list and reports it. As in
 * the other kind-switched classes here, target and argument are cast with no check, so each must
 * match its kind.
 */
package video.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.util.List;

import app.listeners2.ResultCallback;

import app.checkout.AppConfig;

/**
 * Two tasks chosen by {@link #kind}:
 *
 * 0. Swaps in a new Surface for the spherical video view, notifies its
 *    listeners and releases the previous texture and surface.
 *
 * 1. Persists a list and hands it to a result callback.
 */
public final class ViewRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewRunnable(
            Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    SphericalGLSurfaceView outer = (SphericalGLSurfaceView) target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                    // The old texture and surface are saved before the fields are replaced so that
                    // they can be released afterwards.
                    SurfaceTexture oldTexture = outer.m;
                    Surface oldSurface = outer.n;
                    Surface newSurface = new Surface(surfaceTexture);
                    outer.m = surfaceTexture;
                    outer.n = newSurface;
                    // Listeners get the new surface before the old one is released, so they can
                    // move off the old surface first.
                    for (SphericalGLSurfaceView.b_2 listener : outer.a) {
                        listener.o(newSurface);
                    }
                    // Both old values are null on the first swap, so nothing is released then.
                    if (oldTexture != null) {
                        oldTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return;
                }
            default:
                {
                    List allConfigs = (List) target;
                    ResultCallback resultCallback = (ResultCallback) argument;
                    // The list is persisted before the callback runs, so the callback sees data
                    // that is already saved, and success is reported as true.
                    AppConfig.persist(allConfigs);
                    resultCallback.onResult(true, allConfigs);
                    return;
                }
        }
    }
}
