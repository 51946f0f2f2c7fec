/*
 * Inflates the order-made layout and wires its done button to a MultiClickListener built from this
 * activity and the value 1.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.base.R;

/**
 * The screen shown once an order is made.
 */
public class CommonCreateOrderActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        findViewById(R.id.createOrderDone).setOnClickListener(new app.callbacks4.MultiClickListener(this, 1));
    }
}
