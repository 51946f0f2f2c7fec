package com.belrito.base.activity;

/**
 * The base of the theme's main screens, which show the store's menu.
 */
public class ThemeBaseActivity extends BelritoBaseActivity {
}
