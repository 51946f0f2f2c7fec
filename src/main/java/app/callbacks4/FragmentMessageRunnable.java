package app.callbacks4;

import androidx.fragment.app.Fragment;

import com.belrito.base.fragment.CommonReviewFragment;

/**
 * Work on the review step's UI thread with a text (kind 2: the e-mail the storefront took, which
 * the step keeps before it sends the order).
 */
public final class FragmentMessageRunnable implements Runnable {
    public final Fragment fragment;
    public final String text;
    public final int kind;

    public FragmentMessageRunnable(Fragment fragment, String text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonReviewFragment review = (CommonReviewFragment) fragment;
        review.email = text;
        review.send();
    }
}
