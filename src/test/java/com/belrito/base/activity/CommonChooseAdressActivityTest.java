package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.realm.m0_2;
import models.UserRecord;

/** The address book of the stand-in customer, on the storefront replacement. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseAdressActivityTest {

    @Test
    public void theAddressBookListsTheDefaultAddressFirstAndRemovesOne() throws Exception {
        m0_2.V().delete(UserRecord.class);
        CompletableFuture<Boolean> login = new CompletableFuture<>();
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> login.complete(success));
        assertTrue(login.get(10, TimeUnit.SECONDS));
        CommonChooseAdressActivity activity = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();

        CommonChooseAdressActivity.AddressAdapter adapter = waitForList(activity, null);
        assertEquals(2, adapter.getItemCount());
        assertEquals("1 Main St", adapter.addresses.get(0).getAddress1());
        assertEquals(adapter.addresses.get(0), activity.selectedAddress);

        activity.removeAddress(adapter.addresses.get(0).getId().value);
        adapter = waitForList(activity, adapter);
        assertEquals(1, adapter.getItemCount());
        assertEquals("9 Market Rd", adapter.addresses.get(0).getAddress1());
    }

    private static CommonChooseAdressActivity.AddressAdapter waitForList(CommonChooseAdressActivity activity,
                                                                        Object previous) throws Exception {
        for (int i = 0; i < 200 && (activity.addressRecycler.getAdapter() == previous
                || activity.progressView.getVisibility() == android.view.View.VISIBLE); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return (CommonChooseAdressActivity.AddressAdapter) activity.addressRecycler.getAdapter();
    }
}
