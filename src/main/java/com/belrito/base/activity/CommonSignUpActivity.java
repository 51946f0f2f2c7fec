/*
 * Reads the sign-up form, sends a customer-create mutation through the app's GraphQL client and,
 * once the storefront returns a created customer, requests an access token with the same email and
 * password through CommonLoginActivity. A refusal keeps the first user error's message in
 * signUpError and reports false to the same CustomerCreateCallback that the login step reports to.
 * The button is disabled and the progress bar shown before the request goes out.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.List;

import app.callbacks3.CustomerCreateCallback;
import app.checkout.AppUtils;
import app.client.QueryCallImpl;
import app.graphql.Order;
import app.graphql.Result;
import app.listeners2.ResultCallback2;
import app.util.builder.LineItemFields;
import graphql.ShopSchema;
import kotlin.Unit;

/**
 * The sign-up screen: a new customer on the storefront with name, email and password, logged in
 * after.
 */
public class CommonSignUpActivity extends BelritoBaseActivity {

    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public Button signUpButton;
    public View progressBar;
    /** The storefront's message for the last refused sign-up, or null. */
    public String signUpError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        firstNameInput = findViewById(R.id.signUpFirstName);
        lastNameInput = findViewById(R.id.signUpLastName);
        emailInput = findViewById(R.id.signUpEmail);
        passwordInput = findViewById(R.id.signUpPassword);
        signUpButton = findViewById(R.id.signUpButton);
        progressBar = findViewById(R.id.progressBar);
        signUpButton.setOnClickListener(view -> signUp());
    }

    /** Creates the customer from the form, then logs them in. */
    public void signUp() {
        // Only the email is trimmed; both strings are reused unchanged for the login at the end,
        // so the login uses exactly what was registered.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        ShopSchema.CustomerCreateInput input = new ShopSchema.CustomerCreateInput(email, password);
        input.firstName = new da.f_2<>(firstNameInput.getText().toString(), true);
        input.lastName = new da.f_2<>(lastNameInput.getText().toString(), true);
        // Reset on every attempt so that a message from an earlier refusal does not outlive a
        // later one.
        signUpError = null;
        signUpButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        ResultCallback2 callback = new CustomerCreateCallback(this);
        Order.Operation mutation = aa.o_2.d(AppUtils.queryContext(), new CustomerCreateCallback(input));
        ((QueryCallImpl) BelritoApplication.instance.getGraphClient().mutateGraph(mutation)).enqueue(answer -> {
            Result result = (Result) answer;
            // created is null when the answer is not a Success, when it carries no data, or when
            // it has no customerCreate entry.
            LineItemFields created = result instanceof Result.Success && ((Result.Success) result).payload.data != null
                    ? (LineItemFields) ((Result.Success) result).payload.data.get("customerCreate") : null;
            // A payload that holds only user errors has no customer, so it takes the refusal
            // branch.
            if (created != null && created.getCustomer() != null) {
                CommonLoginActivity.requestAccessToken(email, password, callback);
            } else {
                List errors = created != null ? created.getCustomerUserErrors() : null;
                // Only the first error's message is kept; a null or empty error list leaves
                // signUpError null.
                signUpError = errors != null && !errors.isEmpty() ? ((LineItemFields) errors.get(0)).getMessage() : null;
                callback.onResult(false);
            }
            return Unit.INSTANCE;
        });
    }
}
