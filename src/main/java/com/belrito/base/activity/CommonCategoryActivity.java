package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.base.R;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

/**
 * A collection's screen, opened with its id as the "categoryId" extra (and the link's "menuName"
 * and "sortKey"): the theme's category fragment lists the collection's products.
 */
public class CommonCategoryActivity extends BelritoBaseActivity {
    public Theme1CategoryFragment categoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        String categoryId = getIntent().getStringExtra("categoryId");
        // Without a collection there is nothing to list; a restored screen keeps its fragment.
        if (savedInstanceState != null || categoryId == null) {
            return;
        }
        // The page's title and sort that a link gives go on to the fragment with the id.
        Bundle arguments = new Bundle(getIntent().getExtras());
        arguments.putString("from", "CATEGORY");
        categoryFragment = new Theme1CategoryFragment();
        categoryFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.categoryContainer, categoryFragment).commitNow();
    }
}
