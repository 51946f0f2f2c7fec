/*
 * Posts a result to the fragment's UI thread as a SmileIORunnable that gets this callback and the
 * success flag, while the extra arguments are ignored.
 */
package app.loyalty.web;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback;

import com.belrito.base.fragment.loyalty.SmileIOFragment;

public class SmileIOCallback implements ResultCallback {

    public final SmileIOFragment fragment;

    public SmileIOCallback(SmileIOFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback(boolean isSuccess, @Nullable Object... var) {
        // Nothing is posted once the fragment is detached from its activity.
        if (fragment.getActivity() == null)
            return;

        fragment.getActivity().runOnUiThread(new SmileIORunnable(this, isSuccess));
    }

}
