package com.belrito.base.activity;

/**
 * The screen where the customer asks for a new password.
 */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {
    // TODO [account]: the forgot-password form
}
