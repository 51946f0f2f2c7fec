/*
 * Opens the "about-us" content page after StartApp.startUp and waits for its loading view to leave
 * VISIBLE. It then checks the title text, the HTML handed to the WebView together with the store's
 * base URL, the copy kept in ThemeSettings under the page's global id, and a logged screen_view
 * event. StartApp.forget runs after the test.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.model.BlogArticle;
import common.ThemeSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A content page from the storefront replacement: its title and body, kept, with the page-view event. */
@RunWith(RobolectricTestRunner.class)
public class CommonPageFragmentTest {

    @After
    public void forgetTheStore() throws Exception {
        // JUnit runs @After methods even when the test fails.
        com.belrito.StartApp.forget();
    }

    @Test
    public void thePageShowsItsTitleAndBodyAndSendsThePageView() throws Exception {
        // The store's web address and its Firebase come with the start-up.
        com.belrito.StartApp.startUp();
        // Emptied before the fragment opens, so the final contains check can only pass on names
        // added afterwards.
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.names.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonPageFragment fragment = CommonPageFragment.newInstance("about-us");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        long deadline = System.currentTimeMillis() + 10_000;
        // Ends when the loading view hides or after 10 seconds; the assertions then catch a
        // timeout.
        while (fragment.loadingView.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("About us", fragment.titleView.getText().toString());
        assertTrue(shadowOf(fragment.bodyView).getLastLoadDataWithBaseURL().data.contains("<body><p>We make things.</p></body>"));
        // The base URL is the store address that startUp supplies.
        assertEquals("https://belrito.com", shadowOf(fragment.bodyView).getLastLoadDataWithBaseURL().baseUrl);
        // Looked up by the page's global id, not by its handle.
        BlogArticle stored = ThemeSettings.getPage("gid://shopify/Page/601");
        assertEquals("https://belrito.com/pages/about-us", stored.getUrl());
        assertTrue(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.names.contains("screen_view"));
    }
}
