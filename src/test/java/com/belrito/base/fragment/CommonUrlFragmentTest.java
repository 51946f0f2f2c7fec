/*
 * Drives a CommonUrlFragment inside a bare FragmentActivity and checks two hand-offs: the web view
 * client's page-finished callback clears the loading state, and the chrome client's custom-view
 * callbacks switch the window to full screen and back. The test builds its own layout with a view
 * carrying the toolbar id, because the full-screen step is checked to hide that view. The
 * assertions read the fragment's webView, loadingView, isLoading and chromeClient fields directly.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.belrito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page inside the app: the loader until the page has finished, its video full screen and back. */
@RunWith(RobolectricTestRunner.class)
public class CommonUrlFragmentTest {

    @Test
    public void thePageHidesItsLoaderAndItsVideoGoesFullScreenAndBack() {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // is committed into a live activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        View toolbar = new View(activity);
        toolbar.setId(R.id.toolbar);
        FrameLayout host = new FrameLayout(activity);
        // generateViewId gives the host container a unique id, which the fragment transaction
        // needs in order to find where to attach the fragment.
        host.setId(View.generateViewId());
        root.addView(toolbar);
        root.addView(host);
        activity.setContentView(root);
        CommonUrlFragment fragment = CommonUrlFragment.newInstance("http://127.0.0.1:9/pages/video");
        // commitNow attaches the fragment synchronously, so its views and web view exist before
        // the first assertion runs.
        activity.getSupportFragmentManager().beginTransaction().add(host.getId(), fragment).commitNow();

        // The shadow records the last URL passed to load, so this shows the fragment loads the URL
        // given to newInstance while its views are created.
        assertEquals("http://127.0.0.1:9/pages/video", shadowOf(fragment.webView).getLastLoadedUrl());
        assertTrue(fragment.isLoading);
        // Robolectric's web view does not actually fetch pages, so the registered client's
        // onPageFinished is called by hand to simulate the page completing.
        shadowOf(fragment.webView).getWebViewClient().onPageFinished(fragment.webView, "http://127.0.0.1:9/pages/video");
        assertFalse(fragment.isLoading);
        assertEquals(View.GONE, fragment.loadingView.getVisibility());

        // A one-element array lets the lambda below record that the callback ran, since a lambda
        // can only capture effectively final locals.
        boolean[] hidden = new boolean[1];
        FrameLayout video = new FrameLayout(activity);
        fragment.chromeClient.onShowCustomView(video, () -> hidden[0] = true);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, toolbar.getVisibility());
        // The web view's parent is made invisible rather than removed, and the video view is
        // attached to the chrome client's rootContainer instead.
        assertEquals(View.INVISIBLE, ((View) fragment.webView.getParent()).getVisibility());
        assertEquals(fragment.chromeClient.rootContainer, video.getParent());

        // Hiding reverses each change: the full-screen flag is cleared, the toolbar and the web
        // view's parent are visible again, and the callback handed to onShowCustomView has been
        // invoked.
        fragment.chromeClient.onHideCustomView();
        flags = activity.getWindow().getAttributes().flags;
        assertFalse((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, ((View) fragment.webView.getParent()).getVisibility());
        assertTrue(hidden[0]);
    }
}
