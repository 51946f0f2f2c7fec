/*
 * Moves HTML5 fullscreen content out of a WebView into a separate container and back, and routes
 * WebView permission and file-chooser requests onward. onShowCustomView hides contentView,
 * attaches the supplied frame to rootContainer, and records the frame and its callback.
 * onHideCustomView, which also runs when a focused VideoView finishes, reverses those steps and
 * clears that state. isCustomViewShowing guards the pair, so a hide does nothing unless a show
 * came first, and the optional FullscreenListener hears true on entry and false on exit. Show and
 * hide use contentView and rootContainer, so they need the three-argument constructor.
 */
package app.checkout;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import webview.PermissionTask;

public class FullscreenVideoChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * True between a handled onShowCustomView and the matching onHideCustomView.
     */
    public boolean isCustomViewShowing;
    public View contentView;
    public ViewGroup rootContainer;
    public FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FullscreenListener fullscreenListener;
    /**
     * A Fragment or Activity used to start the file chooser; a host of any other type starts
     * nothing.
     */
    public Object host;

    /**
     * Pending file-chooser callback, kept for the result of request code 100; at most one is held
     * at a time.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public static final int NONE = 0;
    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    public FullscreenVideoChromeClient() {
    }

    public FullscreenVideoChromeClient(Object host, View contentView, ViewGroup rootContainer) {
        this.host = host;
        this.contentView = contentView;
        this.rootContainer = rootContainer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A focused VideoView that plays to the end leaves fullscreen by the same path as an
        // explicit hide.
        this.onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The requested orientation is ignored, and handling is shared with the two-argument form.
        this.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Views that are not a FrameLayout are ignored: no state changes and the callback is not
        // stored.
        if (!(view instanceof FrameLayout)) return;

        FrameLayout frame = (FrameLayout) view;
        // The focused child is read before the frame is re-parented into rootContainer.
        View focusedChild = frame.getFocusedChild();

        this.isCustomViewShowing = true;
        this.customViewContainer = frame;
        this.customViewCallback = callback;

        this.contentView.setVisibility(View.INVISIBLE);

        this.rootContainer.addView(customViewContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        this.rootContainer.setVisibility(View.VISIBLE);

        // Only a focused child that is a VideoView gets these listeners, so only such a video ends
        // fullscreen on completion.
        if (focusedChild instanceof VideoView) {
            VideoView videoView = (VideoView) focusedChild;
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
        }

        // Notify listener of fullscreen entry
        if (this.fullscreenListener != null) {
            this.fullscreenListener.onFullscreenChanged(true);
        }
    }


    @Override
    public void onHideCustomView() {
        if (!this.isCustomViewShowing) return;

        this.rootContainer.setVisibility(View.INVISIBLE);
        this.rootContainer.removeView(this.customViewContainer);
        this.contentView.setVisibility(View.VISIBLE);

        // Callbacks whose class name contains ".chromium." are not told the view was hidden; any
        // other non-null callback is.
        if (this.customViewCallback != null && !this.customViewCallback.getClass().getName().contains(".chromium.")) {
            this.customViewCallback.onCustomViewHidden();
        }

        // State is cleared after the views are restored, so a second hide call returns at the
        // guard.
        this.isCustomViewShowing = false;
        this.customViewContainer = null;
        this.customViewCallback = null;

        // Notify listener of fullscreen exit
        if (this.fullscreenListener != null) {
            this.fullscreenListener.onFullscreenChanged(false);
        }
    }

    // Handle permission requests from web content on the main thread
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        new Handler(Looper.getMainLooper()).post(new PermissionTask(this, request, 2));
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Neu dang co callback cu -> reset truoc
        if (filePathCallback != null) {
            // Null is the value that cancels the older file-chooser request before the new
            // callback takes its place.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        filePathCallback = callback;
        Intent intent = params.createIntent();
        try {
            // Mo file chooser
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, 100);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, 100);
            }
            // Returning true tells the WebView that filePathCallback will be answered later.
            return true;
        } catch (ActivityNotFoundException e) {
            // When no activity can handle the intent, the callback is dropped and false is
            // returned, so the WebView does not wait on it.
            filePathCallback = null;
            return false;
        }
    }
}
