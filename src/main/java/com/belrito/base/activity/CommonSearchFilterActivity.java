package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen with filters: the query (the "query" extra), the count of its results and
 * the filter items.
 */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    public String searchQuery;
    public TextView itemCountText;
    public List filterItems = new ArrayList();
    // TODO [search]: the results and filter lists

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_filter);
        itemCountText = findViewById(R.id.itemCountText);
        searchQuery = getIntent().getStringExtra("query");
    }
}
