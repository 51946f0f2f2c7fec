package com.belrito.base.activity;

/**
 * The product customiser's screen.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    // TODO [product]: the customiser (CustomizeOptionsCallback, CustomizeResultCallback, ProductLoadRunnable)
}
