/*
 * Checks that the language screen loads the project's languages, with the source language first,
 * and that tapping one saves it to the app config and closes the screen with RESULT_OK.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.List;

import app.checkout.AppConfig;
import io.realm.m0_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The language screen lists the translation project's languages, source first, and keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseLanguageAndCurrencyActivityTest {
    @After
    public void tearDown() throws Exception {
        // Forgetting the started store after each test keeps its state out of the next one.
        com.belrito.StartApp.forget();
    }

    @Test
    public void theProjectsLanguagesAreListedAndTheChosenOneIsKept() throws Exception {
        // The store's translation service is Weglot, with its project's key.
        com.belrito.StartApp.startUp();
        // Clearing the cached languages makes the screen fetch them instead of reusing a list.
        BelritoApplication.instance.languages = null;

        CommonChooseLanguageAndCurrencyActivity screen =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        // Idles the looper for up to 10 s until the fetched languages arrive.
        long deadline = System.currentTimeMillis() + 10_000;
        while (screen.languages.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("en", "fr"), screen.languages);

        // Row 1 is "fr", the second entry of the list just checked.
        shadowOf(screen.languageList).performItemClick(1);
        assertEquals("fr", AppConfig.loadConfig(m0_2.V()).getLanguage());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
