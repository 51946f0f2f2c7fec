/*
 * Reads an email and password, refuses empty ones with an alert, and otherwise sends them as a
 * login DTO through the backend's asynchronous login call. While the call runs, the progress bar
 * shows and the button is disabled. If sending throws, both are restored and the same alert
 * appears. The answer goes through MobileLoginCallback to a MobileLoginListener that holds this
 * screen.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.checkout.AlertDialogHelper;
import app.common.LoginCallback;
import app.listeners2.MobileLoginCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.model.ShopneyMobileLoginDto;

/**
 * Signs a preview account in with its email and password; the account's token goes back to the
 * launcher, which opens the account's store.
 */
public class CommonPreviewLoginActivity extends BelritoBaseActivity {
    public EditText emailInput;
    public EditText passwordInput;
    public View loginButton;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailInput = findViewById(R.id.loginEmail);
        passwordInput = findViewById(R.id.loginPassword);
        loginButton = findViewById(R.id.loginButton);
        progressBar = findViewById(R.id.progressBar);
        loginButton.setOnClickListener(new app.callbacks4.ClickDispatchListener(this, 1));
    }

    /** Sends the entered email and password to the backend; empty fields are refused. */
    public void submitLogin() {
        // The email is trimmed but the password is not, so spaces in a password are kept.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // An email of only spaces trims to empty and is refused here as well.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            showLoginError();
            return;
        }
        ShopneyMobileLoginDto request = new ShopneyMobileLoginDto();
        request.setEmail(email);
        request.setPassword(password);
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the button stops a second tap from sending another login while one is under
        // way.
        loginButton.setEnabled(false);
        try {
            new AuthenticationEndpointsApi(BelritoApplication.instance.u)
                    .loginMobileAsync(request, new MobileLoginCallback(request, email, new MobileLoginListener(this)));
        } catch (ApiException e) {
            // Reached only when sending throws; the UI is put back so the user can try again.
            progressBar.setVisibility(View.GONE);
            loginButton.setEnabled(true);
            showLoginError();
        }
    }

    public void showLoginError() {
        // One message covers every failure, whether a field was empty or sending failed.
        new AlertDialogHelper(this).showAlert(getString(R.string.preview_login_error),
                getString(R.string.button_title_ok).toUpperCase(), null, false);
    }

    /** The sign-in's listener: the screen whose UI thread gets the answer. */
    public static class MobileLoginListener implements LoginCallback {
        public final CommonPreviewLoginActivity activity;

        public MobileLoginListener(CommonPreviewLoginActivity activity) {
            this.activity = activity;
        }
    }
}
