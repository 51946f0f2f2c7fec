package com.belrito.base.activity;

import android.view.View;

/**
 * The screen listing a product's reviews, with the form to write one over it.
 */
public class CommonReviewListActivity extends BelritoBaseActivity {
    public View overlayView;
    public View formView;
    /** How long the form's show and hide animations take, in milliseconds. */
    public long animationDuration;
    // TODO [reviews]: the review list and form
}
