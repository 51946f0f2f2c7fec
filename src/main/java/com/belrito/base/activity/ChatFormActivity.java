package com.belrito.base.activity;

/**
 * The screen where the customer starts a chat with the store.
 */
public class ChatFormActivity extends BelritoBaseActivity {
    // TODO [account]: the chat form
}
