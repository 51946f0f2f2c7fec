package com.belrito.base.activity;

/**
 * The screen where the customer picks a delivery address.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {
    /** Opens the address form, empty for a new address. */
    public void openAddress(String addressId) {
        // TODO [address]: the address form
    }
}
