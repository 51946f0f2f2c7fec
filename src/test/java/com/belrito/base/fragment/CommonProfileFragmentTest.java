package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowLooper;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import io.realm.m0_2;

@RunWith(RobolectricTestRunner.class)
public class CommonProfileFragmentTest {

    @Test
    public void deletingTheAccountSignsTheCustomerOut() throws Exception {
        new StartApp.Screens().launch(StartApp.launcher());
        AppUtils.saveCustomer("gid://shopify/Customer/501", "Ayse", "Yilmaz", "ayse@example.com", null);
        BelritoApplication.instance.setLoggedIn(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonProfileFragment fragment = new CommonProfileFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("ayse@example.com", fragment.emailText.getText().toString());

        fragment.deleteAccountButton.performClick();
        for (int i = 0; i < 100 && AppConfig.getCurrentUser(m0_2.V()) != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNull(AppConfig.getCurrentUser(m0_2.V()));
        assertFalse(BelritoApplication.instance.customerLoggedIn);
        assertEquals("", fragment.emailText.getText().toString());
    }

    @Test
    public void savingTheProfileRenamesTheCustomerOnTheStorefront() throws Exception {
        CompletableFuture<Boolean> login = new CompletableFuture<>();
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> login.complete(success));
        assertTrue(login.get(10, TimeUnit.SECONDS));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonEditProfileFragment fragment = new CommonEditProfileFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("Ada", fragment.firstNameInput.getText().toString());

        fragment.firstNameInput.setText("Augusta Ada");
        fragment.lastNameInput.setText("King");
        fragment.saveButton.performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals("Augusta Ada", AppConfig.getCurrentUser(m0_2.V()).firstName);
        CompletableFuture<Boolean> relogin = new CompletableFuture<>();
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> relogin.complete(success));
        assertTrue(relogin.get(10, TimeUnit.SECONDS));
        assertEquals("King", AppConfig.getCurrentUser(m0_2.V()).lastName);
    }
}
