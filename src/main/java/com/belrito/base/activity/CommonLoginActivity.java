package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import app.callbacks4.ActionClickListener;
import app.callbacks4.LoginAndShowcaseRunnable;
import app.callbacks4.LoginResultCallback;
import app.checkout.AlertDialogHelper;
import app.checkout.AppUtils;
import app.client.QueryCallImpl;
import app.graphql.Order;
import app.graphql.Result;
import app.listeners2.CustomerAccessTokenCreateQuery;
import app.listeners2.LoginShopifyTask;
import app.listeners2.ResultCallback2;
import kotlin.Unit;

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
    /** The storefront's message for the last failed login, or null. */
    public String loginError;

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
        loginButton.setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.loginForgotPassword).setOnClickListener(view -> startActivity(new Intent(this, CommonForgotPasswordActivity.class)));
        findViewById(R.id.loginSignUp).setOnClickListener(view -> startActivityForResult(new Intent(this, CommonSignUpActivity.class), SIGN_UP));
    }

    /** The sign-up that the login screen opened: a new customer is signed in, so the login ends as one. */
    public static final int SIGN_UP = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_UP && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Logs in with the given email and password; null ones are read from the form.
     */
    public void login(String email, String password) {
        if (email == null) {
            email = emailInput.getText().toString().trim();
        }
        if (password == null) {
            password = passwordInput.getText().toString();
        }
        loginError = null;
        progressBar.setVisibility(View.VISIBLE);
        requestAccessToken(email, password, new LoginResultCallback(this, 0));
    }

    /**
     * Asks the storefront for the customer's access token; LoginShopifyTask stores the login and
     * reports it to the callback.
     */
    public static void requestAccessToken(String email, String password, ResultCallback2 callback) {
        Order.Operation mutation = aa.o_2.d(AppUtils.queryContext(), new CustomerAccessTokenCreateQuery(email, password));
        ((QueryCallImpl) BelritoApplication.instance.getGraphClient().mutateGraph(mutation)).enqueue(result -> {
            new LoginShopifyTask((Result) result, callback, mutation).run();
            return Unit.INSTANCE;
        });
    }

    /** The login's outcome on the main thread: the stored login's token, customer and expiry, or null. */
    public void onLoginResult(Object[] payload) {
        progressBar.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        if (payload == null) {
            showLoginError();
            return;
        }
        new LoginAndShowcaseRunnable(this, payload, 0).run();
    }

    /** Tells the customer that the login failed, with the storefront's message when there is one. */
    public void showLoginError() {
        String message = loginError != null ? loginError : getString(R.string.login_error_message);
        new AlertDialogHelper(this).showAlert(message, getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
