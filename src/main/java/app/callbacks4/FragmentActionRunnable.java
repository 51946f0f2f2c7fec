package app.callbacks4;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrito.base.fragment.CommonReviewFragment;

/**
 * Work posted to the review step's UI thread: kind 3 hides its progress once an answer is in.
 */
public final class FragmentActionRunnable implements Runnable {
    public final Fragment fragment;
    public final int kind;

    public FragmentActionRunnable(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        View progress = ((CommonReviewFragment) fragment).progressView;
        if (kind == 3 && progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
