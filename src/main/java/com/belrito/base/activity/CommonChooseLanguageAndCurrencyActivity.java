package com.belrito.base.activity;

/**
 * Lets the user choose the app's language and the currency prices show in.
 */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    // TODO [locale]: the language and currency screen
}
