/*
 * Receives a list request's result and passes it, with the view and refresh flag, to a
 * ListLoadResultRunnable on the fragment's UI thread.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.Nullable;

import com.belrito.base.fragment.BaseListFragment;

import app.listeners2.ResultCallback;

public class ListLoadCallback implements ResultCallback {

    public final BaseListFragment fragment;

    public final View view;

    public final boolean refresh;

    public ListLoadCallback(BaseListFragment fragment, View view, boolean refresh) {
        this.fragment = fragment;
        this.view = view;
        this.refresh = refresh;
    }

    @Override
    public void onComplete(boolean success, @Nullable Object... error) {
        // If the fragment is no longer attached, the result is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity()
                    .runOnUiThread(new ListLoadResultRunnable(this, view, success, error, refresh));
        }
    }
}
