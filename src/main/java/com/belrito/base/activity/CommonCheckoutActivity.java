package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import com.belrito.base.R;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.RefreshEvent;

/**
 * The native checkout: the shipping step (which reads the screen's "from" and "addressId" extras),
 * then, once the checkout's address is set and a "shipping" refresh is announced, the review step.
 */
public class CommonCheckoutActivity extends BelritoBaseActivity {

    public View progressView;
    public CommonShippingFragment shippingFragment;
    public CommonReviewFragment reviewFragment;
    /** The handle of the shipping rate chosen for the checkout; empty once its address changes. */
    public String selectedRateHandle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        progressView = findViewById(R.id.checkoutProgress);
        shippingFragment = new CommonShippingFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.checkoutContainer, shippingFragment).commitNow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The address is on the checkout: the review step follows (the address book only saves), or,
     * opened from the review step, goes back to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (!"shipping".equals(event.tag) || reviewFragment != null || "addressCreate".equals(shippingFragment.from)) {
            return;
        }
        if ("review".equals(shippingFragment.from)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        progressView.setVisibility(View.GONE);
        reviewFragment = new CommonReviewFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.checkoutContainer, reviewFragment)
                .addToBackStack("review").commit();
    }
}
