package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.List;

import app.callbacks4.AlertTask;
import app.callbacks4.ShareClickListener;
import app.checkout.AlertDialogHelper;
import app.checkout.AppUtils;
import app.client.QueryCallImpl;
import app.graphql.Order;
import app.graphql.Result;
import app.listeners2.CustomerRecoverQuery;
import app.util.builder.LineItemFields;
import kotlin.Unit;

/**
 * The screen where the customer asks for a new password: the storefront mails a reset link to the
 * email given.
 */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {

    public EditText emailInput;
    public Button sendButton;
    public View backButton;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailInput = findViewById(R.id.forgotPasswordEmail);
        sendButton = findViewById(R.id.forgotPasswordSendButton);
        backButton = findViewById(R.id.forgotPasswordBackButton);
        progressBar = findViewById(R.id.progressBar);
        backButton.setOnClickListener(new ShareClickListener(this, 0));
        sendButton.setOnClickListener(view -> sendResetMail());
    }

    /** Asks the storefront to mail a reset link to the form's email; the answer is shown. */
    public void sendResetMail() {
        String email = emailInput.getText().toString().trim();
        if (email.isEmpty()) {
            new AlertDialogHelper(this).showAlert(getString(R.string.login_alert_message_email_cannot_empty), getString(R.string.button_title_ok).toUpperCase(), null, false);
            return;
        }
        AppUtils.hideKeyboard(this);
        sendButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        Order.Operation mutation = aa.o_2.d(AppUtils.queryContext(), new CustomerRecoverQuery(email));
        ((QueryCallImpl) BelritoApplication.instance.getGraphClient().mutateGraph(mutation)).enqueue(answer -> {
            Result result = (Result) answer;
            LineItemFields recover = result instanceof Result.Success && ((Result.Success) result).payload.data != null
                    ? (LineItemFields) ((Result.Success) result).payload.data.get("customerRecover") : null;
            List errors = recover != null ? recover.getCustomerUserErrors() : null;
            boolean success = errors != null && errors.isEmpty();
            Object[] messages = errors != null && !errors.isEmpty() ? new Object[] {((LineItemFields) errors.get(0)).getMessage()} : null;
            runOnUiThread(() -> showResult(success, messages));
            return Unit.INSTANCE;
        });
    }

    /**
     * A sent mail is thanked for and its OK leaves the screen; a refusal shows the storefront's
     * message, or a general one when it gave none.
     */
    public void showResult(boolean success, Object[] messages) {
        progressBar.setVisibility(View.GONE);
        sendButton.setEnabled(true);
        new AlertTask(this, success, messages).run();
    }
}
