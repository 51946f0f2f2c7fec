package com.belrito.base.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The screen where the customer chooses a delivery address or a pick-up location.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {

    // TODO [address] the address and pick-up choice screen
    public RecyclerView pickupRecycler;

    /** Opens the address form, empty for a new address. */
    public void openAddress(String addressId) {
        // TODO [address]: the address form
    }
}
