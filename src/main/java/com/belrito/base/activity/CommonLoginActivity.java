package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrito.base.R;

/**
 * The login screen: email and password against the storefront. Its extras say where a login
 * continues: "from" (a service login, loyalty, ...), "productId" and "type".
 */
public class CommonLoginActivity extends BelritoBaseActivity {

    public EditText emailInput;
    public EditText passwordInput;
    public Button loginButton;
    public View progressBar;
    public View progressLayout;
    /** The screen that opened the login, from the "from" extra. */
    public String source;
    /** What to do once logged in, from the "pendingAction" extra. */
    public String pendingAction;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailInput = findViewById(R.id.loginEmail);
        passwordInput = findViewById(R.id.loginPassword);
        loginButton = findViewById(R.id.loginButton);
        progressBar = findViewById(R.id.progressBar);
        progressLayout = findViewById(R.id.progressLayout);
        source = getIntent().getStringExtra("from");
        pendingAction = getIntent().getStringExtra("pendingAction");
        productId = getIntent().getStringExtra("productId");
    }

    /**
     * Logs in with the given email and password; null ones are read from the form.
     */
    public void login(String email, String password) {
        // TODO [account]: ask the storefront for an access token
    }

    /** Tells the customer that the login failed. */
    public void showLoginError() {
        // TODO [account]: the storefront's error
    }
}
