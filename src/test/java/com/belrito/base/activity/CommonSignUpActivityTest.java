/*
 * Signs up through the sign-up screen's form and checks both outcomes: a new email leaves a
 * stored, logged-in user and finishes the screen, while a taken one shows the storefront's message
 * and keeps the form usable. signUp fills the form, taps the button and polls the given condition,
 * so each test decides what counts as done.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.checkout.AppConfig;
import io.realm.m0_2;
import models.UserRecord;

@RunWith(RobolectricTestRunner.class)
public class CommonSignUpActivityTest {

    @Before
    public void setUp() {
        // Removing every stored user first means any user found afterwards came from this test's
        // sign-up.
        m0_2.V().delete(UserRecord.class);
    }

    private static CommonSignUpActivity signUp(String email, Predicate<CommonSignUpActivity> done) throws Exception {
        CommonSignUpActivity activity = Robolectric.buildActivity(CommonSignUpActivity.class).setup().get();
        activity.firstNameInput.setText("Grace");
        activity.lastNameInput.setText("Hopper");
        activity.emailInput.setText(email);
        activity.passwordInput.setText("cobol59");
        activity.signUpButton.performClick();
        // At most 100 rounds of 50 ms; it returns at the limit without failing, so the caller's
        // assertions catch a timeout.
        for (int i = 0; i < 100 && !done.test(activity); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void aNewCustomerIsLoggedInAfterSigningUp() throws Exception {
        CommonSignUpActivity activity = signUp("grace@example.com", CommonSignUpActivity::isFinishing);
        assertTrue(activity.isFinishing());
        UserRecord user = AppConfig.getCurrentUser(m0_2.V());
        assertEquals("grace@example.com", user.getEmail());
        assertEquals("Grace", user.firstName);
        // The saved user's token must also be the one kept in preferences under this key.
        assertEquals(user.getAccessToken(), BelritoApplication.instance.prefs.getString("shopifyToken", null));
        assertTrue(BelritoApplication.instance.customerLoggedIn);
    }

    @Test
    public void aTakenEmailShowsTheStorefrontsError() throws Exception {
        // The dialog appearing is the done signal here, since the screen is expected not to finish
        // on an error.
        CommonSignUpActivity activity = signUp("ada@example.com", signUp -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Email has already been taken", ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
        assertNull(AppConfig.getCurrentUser(m0_2.V()));
        assertFalse(activity.isFinishing());
        // The button must be enabled again so the customer can retry.
        assertTrue(activity.signUpButton.isEnabled());
    }
}
