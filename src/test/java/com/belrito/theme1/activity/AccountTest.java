/*
 * Drives the account flows of the home screen under Robolectric: sign-in, profile edit, address
 * book, logout, sign-up and token renewal at start. Robolectric records started screens instead of
 * running them, so the helpers chain them by hand. loginScreen builds the login activity from the
 * intent the home screen started for a result. signIn fills and submits that screen, waits until
 * it finishes and passes its result code back to the home screen. profile then reads the fragment
 * the home screen shows in its container. Replies from background work are awaited by polling
 * while idling the main looper.
 */
package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.R;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.activity.PreviewConfigActivity;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonProfileFragment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

/** The account, opened as the home screen's MY_ACCOUNT row opens it, on the storefront replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Recreated before each test, so no screen state carries from one test to the next.
     */
    private Theme1MainActivity home;

    @Before
    public void setUp() {
        // The session is cleared before the home screen is created, so the screen sets up after
        // the clear and reads the cleared session.
        BelritoApplication.instance.clearSession();
        home = Robolectric.setupActivity(Theme1MainActivity.class);
    }

    /**
     * Checks the condition first, so one already true returns at once. Otherwise it polls up to
     * 200 times, sleeping 25 ms and then running the main looper's queued work, so replies posted
     * back to the main thread are delivered. After about 5 seconds it returns without failing, and
     * the caller's next assertion reports the miss.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The account row's login screen, which the home screen opened for its result. */
    private CommonLoginActivity loginScreen() {
        // getNextStartedActivityForResult takes the recorded start off the list, so a later call
        // in the same test sees the next start. The class check fails at once if the account row
        // opened some other screen.
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CommonLoginActivity.class.getName(), opened.getComponent().getClassName());
        // Built with the very intent the home screen started, so the login screen sees any extras
        // put on it.
        return Robolectric.buildActivity(CommonLoginActivity.class, opened).setup().get();
    }

    /** Signs in from the account row and comes back to the home screen's account. */
    private CommonProfileFragment signIn(String email) throws Exception {
        home.openAccount();
        CommonLoginActivity login = loginScreen();
        login.emailInput.setText(email);
        login.passwordInput.setText("secret32");
        login.loginButton.performClick();
        // Finishing is the sign that the login reply arrived and the screen set its result code.
        await(login::isFinishing);
        // The result is passed back by hand, with the login's own intent as the request, its
        // result code and no data intent.
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        return profile();
    }

    private CommonProfileFragment profile() {
        // Fragment commits run later, so pending transactions are executed first; otherwise the
        // container could still hold the fragment shown before the result.
        home.getSupportFragmentManager().executePendingTransactions();
        return (CommonProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The profile must show the signed-in customer's full name and email. Saving with only the
     * first name changed must return to a profile whose name joins the new first name to the
     * unchanged last name.
     */
    @Test
    public void signingInFromTheAccountShowsTheProfileWhoseEditRenamesTheCustomer() throws Exception {
        CommonProfileFragment profile = signIn("mei@example.com");
        assertEquals("Mei Lin", profile.nameText.getText().toString());
        assertEquals("mei@example.com", profile.emailText.getText().toString());

        profile.editButton.performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        CommonEditProfileFragment edit = (CommonEditProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        edit.firstNameInput.setText("Meiling");
        edit.saveButton.performClick();
        // The save replies asynchronously, so the test waits until the container holds a profile
        // fragment again. That fragment is fetched afresh through profile() because the one from
        // sign-in may have been replaced.
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonProfileFragment);

        assertEquals("Meiling Lin", profile().nameText.getText().toString());
    }

    @Test
    public void theAccountsAddressBookListsTheCustomersAddresses() throws Exception {
        signIn("lin@example.com").addressesButton.performClick();
        // The address button starts a plain activity, not one for a result, so this list of starts
        // is read instead.
        Intent opened = shadowOf(home).getNextStartedActivity();
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class, opened).setup().get();
        // The test treats an attached adapter as the sign that the addresses finished loading.
        await(() -> book.addressRecycler.getAdapter() != null);

        CommonChooseAdressActivity.AddressAdapter list = (CommonChooseAdressActivity.AddressAdapter) book.addressRecycler.getAdapter();
        assertEquals(2, list.getItemCount());
        assertEquals("77 Canal St", list.addresses.get(0).getAddress1());
        // A customer with addresses must see no dialog; the dialog is the empty-book path of the
        // next test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAddressBookWithoutAddressesSaysSoAndOffersTheNewAddressForm() throws Exception {
        signIn("noor@example.com").addressesButton.performClick();
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // This customer has no addresses, so the test waits for a dialog rather than for an
        // adapter.
        await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(book.getString(R.string.address_none_message), ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
        dialog.findViewById(R.id.alertConfirmButton).performClick();
        // A second of looper time lets any delayed navigation run before the started form is read.
        // The form is read from the book screen, not the home screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent form = shadowOf(book).getNextStartedActivity();
        // The form must open in create mode and carry the flag that it came from the account.
        assertEquals("addressCreate", form.getStringExtra("from"));
        assertTrue(form.getBooleanExtra("fromAccount", false));
    }

    /**
     * After logout, the logged-in flag, the stored current user, the profile's name and the logout
     * button must all show the guest state. Opening the account again must start the login screen,
     * which loginScreen's own class check confirms.
     */
    @Test
    public void loggingOutShowsTheGuestStateAndTheAccountThenAsksForALogin() throws Exception {
        CommonProfileFragment profile = signIn("lin@example.com");
        profile.logoutButton.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(BelritoApplication.instance.customerLoggedIn);
        assertEquals(null, AppConfig.getCurrentUser(m0_2.V()));
        assertEquals("", profile.nameText.getText().toString());
        assertEquals(View.GONE, profile.logoutButton.getVisibility());
        home.openAccount();
        loginScreen();
    }

    @Test
    public void theLoginScreenLeadsToSignUpAndTheNewCustomersProfile() throws Exception {
        home.openAccount();
        CommonLoginActivity login = loginScreen();
        login.findViewById(R.id.loginSignUp).performClick();
        // The login screen starts the sign-up for a result, so the sign-up's intent is kept as the
        // request to answer with below.
        Intent opened = shadowOf(login).getNextStartedActivityForResult().intent;
        CommonSignUpActivity signUp = Robolectric.buildActivity(CommonSignUpActivity.class, opened).setup().get();
        signUp.firstNameInput.setText("Ines");
        signUp.lastNameInput.setText("Moreau");
        signUp.emailInput.setText("ines@example.com");
        signUp.passwordInput.setText("secret32");
        signUp.signUpButton.performClick();
        await(signUp::isFinishing);

        // The sign-up's result goes to the login, which must finish in turn. The login's result
        // then goes to the home screen, which must show the new customer's profile.
        shadowOf(login).receiveResult(opened, shadowOf(signUp).getResultCode(), null);
        assertTrue(login.isFinishing());
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        assertEquals("ines@example.com", profile().emailText.getText().toString());
    }

    @Test
    public void aTokenNearItsExpiryIsRenewedAtStart() throws Exception {
        // The launch's second screen is used below, so the launch must reach PreviewConfigActivity
        // second for the cast to hold.
        StartApp.Screens screens = new StartApp.Screens();
        screens.launch(StartApp.launcher());
        CompletableFuture<Boolean> login = new CompletableFuture<>();
        CommonLoginActivity.requestAccessToken("omar@example.com", "secret32", (success, data) -> login.complete(success));
        // Blocks up to 10 seconds for the callback's success flag; a timeout throws and fails the
        // test.
        assertTrue(login.get(10, TimeUnit.SECONDS));
        // The token before the check, kept so the wait below can see it change.
        String token = BelritoApplication.instance.prefs.getString("shopifyToken", null);

        // The start-up sequence ends at the force update before it reaches the customer's token.
        ((PreviewConfigActivity) screens.reached.get(1)).bootstrap.checkCustomerToken();
        // await idles the main looper between checks, so a reply posted to the main thread can
        // store the new token.
        await(() -> !token.equals(BelritoApplication.instance.prefs.getString("shopifyToken", null)));

        // The renewed token must be the same in the stored user and in the preferences, and the
        // customer must still count as logged in.
        UserRecord user = AppConfig.getCurrentUser(m0_2.V());
        assertNotEquals(token, user.getAccessToken());
        assertEquals(user.getAccessToken(), BelritoApplication.instance.prefs.getString("shopifyToken", null));
        assertTrue(BelritoApplication.instance.customerLoggedIn);
    }
}
