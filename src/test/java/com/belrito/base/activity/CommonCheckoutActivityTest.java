package com.belrito.base.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belrito.base.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import events.RefreshEvent;

/** The checkout screen: the shipping step first, the review step once the address is on the checkout. */
@RunWith(RobolectricTestRunner.class)
public class CommonCheckoutActivityTest {

    @Test
    public void theShippingRefreshMovesFromTheShippingStepToTheReviewStep() {
        CommonCheckoutActivity activity = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        assertSame(activity.shippingFragment, activity.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer));
        EventBus.getDefault().post(new RefreshEvent("payment"));
        assertNull(activity.reviewFragment);

        EventBus.getDefault().post(new RefreshEvent("shipping"));
        ShadowLooper.idleMainLooper();
        assertSame(activity.reviewFragment, activity.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer));
    }
}
