package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.chat.MessageScreenActivity;

import app.checkout.AlertDialogHelper;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import io.realm.m0_2;
import models.UserRecord;

/**
 * The screen where the customer starts a chat with the store: a guest gives the email that the
 * store's chats know the visitor by (the "email" preference; a signed-in customer's is filled in),
 * then the visitor's chats are loaded and the chat list opens.
 */
public class ChatFormActivity extends BelritoBaseActivity {

    public EditText emailInput;
    public Button startButton;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_form);
        emailInput = findViewById(R.id.chatFormEmail);
        startButton = findViewById(R.id.chatFormStartButton);
        progressBar = findViewById(R.id.progressBar);
        UserRecord user = AppConfig.getCurrentUser(m0_2.V());
        emailInput.setText(user != null && user.getEmail() != null ? user.getEmail() : BelritoApplication.instance.x.getString("email", ""));
        startButton.setOnClickListener(view -> startChat());
    }

    /** Keeps the visitor's email, loads the visitor's chats and opens them. */
    public void startChat() {
        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            new AlertDialogHelper(this).showAlert(getString(R.string.login_alert_message_email_cannot_empty), getString(R.string.button_title_ok).toUpperCase(), null, false);
            return;
        }
        AppUtils.hideKeyboard(this);
        BelritoApplication.instance.x.edit().putString("email", email).apply();
        startButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        AppUtils.notifyLogin(BelritoApplication.instance.s, (success, data) -> runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            startButton.setEnabled(true);
            if (success) {
                startActivity(new Intent(this, MessageScreenActivity.class));
                finish();
            } else {
                new AlertDialogHelper(this).showNoConnectionAlert(this::startChat, true, null);
            }
        }));
    }
}
