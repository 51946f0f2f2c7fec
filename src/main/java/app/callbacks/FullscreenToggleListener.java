/*
 * Reacts to video playback entering or leaving fullscreen in the URL fragment. It sets or clears
 * the fullscreen and keep-screen-on window flags on the host activity and hides or shows its
 * toolbar to match.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowManager;

import com.belrito.base.fragment.CommonUrlFragment;

import app.checkout.FullscreenVideoChromeClient;
import res.ViewIds;

public class FullscreenToggleListener implements FullscreenVideoChromeClient.FullscreenListener {
    public final CommonUrlFragment fragment;

    public FullscreenToggleListener(CommonUrlFragment urlFragment) {
        fragment = urlFragment;
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        if (isFullscreen) {

            // Changing the returned params has no effect until setAttributes writes them back to
            // the window.
            WindowManager.LayoutParams attrs = fragment.getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // Keep-screen-on stops the display from sleeping while fullscreen video plays.
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.getActivity().getWindow().setAttributes(attrs);

            // The activity layout may have no toolbar view, so the lookup is null-checked before
            // use.
            if (fragment.getActivity().findViewById(ViewIds.toolbar) != null) {
                fragment.getActivity().findViewById(ViewIds.toolbar).setVisibility(View.GONE);
            }
        } else {
            // Only leaving fullscreen resets the loading view's padding to zero; entering
            // fullscreen leaves the padding unchanged.
            fragment.loadingView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attrs = fragment.getActivity().getWindow().getAttributes();
            // Masking with the complement clears just these two bits and keeps every other window
            // flag.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.getActivity().getWindow().setAttributes(attrs);

            if (fragment.getActivity().findViewById(ViewIds.toolbar) != null) {
                fragment.getActivity().findViewById(ViewIds.toolbar).setVisibility(View.VISIBLE);
            }
        }
    }
}
