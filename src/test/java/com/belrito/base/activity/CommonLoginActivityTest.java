/*
 * Checks login: a stored token and customer, a single tracked login event, the result when opened
 * from another screen, the storefront's error for a wrong password, the handler for the customer
 * request that follows a login, and the redirect of a guest to login when the store requires it.
 * setUp deletes saved users and resets the analytics manager and the recorded event names; the
 * store is forgotten after each test. logIn fills the form, taps login and idles until the given
 * predicate holds.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks4.MultiCallbackHandler;
import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.listeners2.AppBootstrap;
import io.realm.m0_2;
import models.UserRecord;

@RunWith(RobolectricTestRunner.class)
public class CommonLoginActivityTest {

    @Before
    public void setUp() {
        m0_2.V().delete(UserRecord.class);
        AnalyticsManager.instance = null;
        // Clears the event names recorded so far, so the assertion on them sees only this test's
        // events.
        FirebaseAnalytics.getInstance(BelritoApplication.instance).a.names.clear();
    }

    @After
    public void forgetTheStore() throws Exception {
        StartApp.forget();
    }

    private static CommonLoginActivity logIn(String email, String password, Predicate<CommonLoginActivity> done) throws Exception {
        // Uses an empty intent, meaning the screen is not opened from another screen.
        return logIn(new Intent(), email, password, done);
    }

    private static CommonLoginActivity logIn(Intent intent, String email, String password, Predicate<CommonLoginActivity> done) throws Exception {
        CommonLoginActivity activity = Robolectric.buildActivity(CommonLoginActivity.class, intent).setup().get();
        activity.emailInput.setText(email);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
        // Polls every 50 ms for up to 5 s, then returns the activity whether or not done held.
        for (int i = 0; i < 100 && !done.test(activity); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void aLoginStoresTheTokenAndCustomerAndTellsTheTrackers() throws Exception {
        StartApp.startUpWithCart(); // the store's trackers, and its currency
        // Start-up may record events, so the names are cleared again; afterwards exactly ["login"]
        // is expected.
        FirebaseAnalytics.getInstance(BelritoApplication.instance).a.names.clear();
        CommonLoginActivity activity = logIn("ada@example.com", "secret12", CommonLoginActivity::isFinishing);
        UserRecord user = AppConfig.getCurrentUser(m0_2.V());
        assertEquals("gid://shopify/Customer/7001", user.getCustomerId());
        assertEquals("ada@example.com", user.getEmail());
        assertEquals("Ada", user.firstName);
        // The token saved in preferences under "shopifyToken" is the one on the stored user.
        assertEquals(user.getAccessToken(), BelritoApplication.instance.prefs.getString("shopifyToken", null));
        assertTrue(user.Ge().getTime() > System.currentTimeMillis());
        assertTrue(BelritoApplication.instance.customerLoggedIn);
        assertEquals(List.of("login"), FirebaseAnalytics.getInstance(BelritoApplication.instance).a.names);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoginFromAnotherScreenFetchesTheCustomerThenLeavesWithSuccess() throws Exception {
        CommonLoginActivity activity = logIn(new Intent().putExtra("from", "MY_ACCOUNT"), "ada@example.com", "secret12",
                CommonLoginActivity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The progress bar is hidden once the customer request has finished.
        assertEquals(android.view.View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void aWrongPasswordShowsTheStorefrontsError() throws Exception {
        CommonLoginActivity activity = logIn("ada@example.com", "wrong", login -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Unidentified customer", ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
        // After a refused login, no user is stored.
        assertEquals(null, AppConfig.getCurrentUser(m0_2.V()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCustomerRequestAfterALoginLeavesTheScreenOrShowsTheError() {
        CommonLoginActivity activity = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        activity.progressBar.setVisibility(android.view.View.VISIBLE);
        // The handler is called directly with a failure, without a network request, so only its
        // handling on the main looper is tested.
        new MultiCallbackHandler(activity, 1).onComplete(false, null);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.login_error_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage)).getText().toString());
        assertEquals(android.view.View.GONE, activity.progressBar.getVisibility());
        assertFalse(activity.isFinishing());

        // Called with success, the same kind of handler closes the screen with RESULT_OK.
        new MultiCallbackHandler(activity, 1).onComplete(true, null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void aStoreThatRequiresLoginSendsAGuestToTheLoginScreenFirst() throws Exception {
        // loginRequired is set in the initial data before startUp, so the bootstrap sees it when
        // it opens the app.
        StartApp.initialData().getAsJsonObject("applicationConfig").addProperty("loginRequired", true);
        AppBootstrap bootstrap = StartApp.startUp();

        try {
            bootstrap.openApp();
        } finally {
            // The store is forgotten even if openApp throws. The started intent is read afterwards
            // from the bootstrap's context.
            StartApp.forget();
        }
        Intent opened = Shadows.shadowOf((android.app.Activity) AppBootstrap.appContext).getNextStartedActivity();
        assertEquals(CommonLoginActivity.class.getName(), opened.getComponent().getClassName());
        // The "from" extra tells the login screen it was opened at start-up.
        assertEquals("serviceManager", opened.getStringExtra("from"));
    }
}
