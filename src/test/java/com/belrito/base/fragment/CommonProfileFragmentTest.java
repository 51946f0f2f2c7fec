/*
 * Tests account deletion and profile editing for a logged-in customer. signedIn runs the start-up
 * screens, logs in through CommonLoginActivity's form and attaches CommonProfileFragment to a bare
 * FragmentActivity. Each deletion test then taps the delete button and polls for the expected
 * result. For one customer the current user record goes and customerLoggedIn turns false; for the
 * other the backend's "Customer not found" appears in a dialog and the session stays. The editing
 * test logs in through requestAccessToken instead, renames the customer on
 * CommonEditProfileFragment, and checks the name both locally and after a fresh login.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrito.StartApp;

import com.belrito.BelritoApplication;

import com.belrito.base.activity.CommonLoginActivity;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.checkout.AppConfig;
import io.realm.m0_2;

@RunWith(RobolectricTestRunner.class)
public class CommonProfileFragmentTest {

    /** Starts the app up to its backend authentication, logs in on the login screen and opens the profile. */
    private static CommonProfileFragment signedIn(String email, String password) throws Exception {
        new StartApp.Screens().launch(StartApp.launcher());
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        // The login screen finishes itself once login succeeds; the loop allows up to 100 rounds
        // of 50 ms, about 5 seconds.
        login.loginButton.performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonProfileFragment fragment = new CommonProfileFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The email shown proves the login took; a failed login fails here rather than in the test
        // body.
        assertEquals(email, fragment.emailText.getText().toString());
        return fragment;
    }

    @Test
    public void deletingTheAccountSignsTheCustomerOut() throws Exception {
        CommonProfileFragment fragment = signedIn("selin@example.com", "secret28");

        fragment.deleteAccountButton.performClick();
        // Polls until AppConfig reports no current user, again for up to about 5 seconds.
        for (int i = 0; i < 100 && AppConfig.getCurrentUser(m0_2.V()) != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNull(AppConfig.getCurrentUser(m0_2.V()));
        assertFalse(BelritoApplication.instance.customerLoggedIn);
        assertEquals("", fragment.emailText.getText().toString());
    }

    @Test
    public void deletingAnAccountTheBackendDoesNotKnowShowsItsMessage() throws Exception {
        CommonProfileFragment fragment = signedIn("ada@example.com", "secret12");
        // Remembered so the loop ends only on a dialog that the deletion opens.
        Dialog before = ShadowDialog.getLatestDialog();

        fragment.deleteAccountButton.performClick();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Customer not found",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.belrito.base.R.id.alertMessage)).getText().toString());
        assertTrue(BelritoApplication.instance.customerLoggedIn);
        // A failed deletion leaves both the login flag and the shown email as they were.
        assertEquals("ada@example.com", fragment.emailText.getText().toString());
    }

    @Test
    public void savingTheProfileRenamesTheCustomerOnTheStorefront() throws Exception {
        CompletableFuture<Boolean> login = new CompletableFuture<>();
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> login.complete(success));
        assertTrue(login.get(10, TimeUnit.SECONDS));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonEditProfileFragment fragment = new CommonEditProfileFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The form starts filled from the customer's stored record.
        assertEquals("Ada", fragment.firstNameInput.getText().toString());

        fragment.firstNameInput.setText("Augusta Ada");
        fragment.lastNameInput.setText("King");
        fragment.saveButton.performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        // The local record changes as soon as saving finishes.
        assertEquals("Augusta Ada", AppConfig.getCurrentUser(m0_2.V()).firstName);
        // A second login reads the customer again, so the last name checked next is the
        // storefront's and not only the local copy.
        CompletableFuture<Boolean> relogin = new CompletableFuture<>();
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> relogin.complete(success));
        assertTrue(relogin.get(10, TimeUnit.SECONDS));
        assertEquals("King", AppConfig.getCurrentUser(m0_2.V()).lastName);
    }
}
