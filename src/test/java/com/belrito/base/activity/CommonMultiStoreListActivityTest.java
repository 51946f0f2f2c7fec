package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.StartApp;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonMultiStoreListActivityTest {

    @Test
    public void choosingAnotherStoreKeepsItAndStartsTheAppOnIt() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        new StartApp.Screens().launch(StartApp.launcher());
        CommonMultiStoreListActivity activity = Robolectric.buildActivity(CommonMultiStoreListActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.storeList.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, activity.storeList.getAdapter().getCount());
        assertEquals("Belrito UK", activity.storeList.getAdapter().getItem(1));

        activity.storeList.performItemClick(null, 1, 1);
        assertEquals("belrito-uk.myshopify.com", app.preferences.getString("multiStoreSelectedStore", null));
        assertEquals("belrito-uk.myshopify.com", app.t);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("belrito-uk.myshopify.com", started.getStringExtra("storeUrl"));
        assertTrue(activity.isFinishing());
    }
}
