package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A blog's articles from the storefront replacement, the next page loaded at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class CommonBlogFragmentTest {

    @Test
    public void theBlogListsItsArticlesAndLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonBlogFragment fragment = CommonBlogFragment.newInstance("journal");
        fragment.pageSize = 1;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // A page of one article leaves the list short of its end, so laying it out loads the next.
        long deadline = System.currentTimeMillis() + 10_000;
        while ((fragment.loading || fragment.hasNextPage || fragment.articles.size() < 2) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("Packing for summer", fragment.articles.get(0).getTitle());
        assertEquals("Caring for wool", fragment.articles.get(1).getTitle());
        assertFalse(fragment.hasNextPage);
        assertFalse(fragment.loading);
    }
}
