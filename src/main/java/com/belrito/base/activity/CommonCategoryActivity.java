package com.belrito.base.activity;

/**
 * A collection's screen, opened with its id as the "categoryId" extra.
 */
public class CommonCategoryActivity extends BelritoBaseActivity {
    // TODO [category]: the collection's products
}
