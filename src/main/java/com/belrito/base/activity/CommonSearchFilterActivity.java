package com.belrito.base.activity;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen with filters: the query, the count of its results and the filter items.
 */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    public String searchQuery;
    public TextView itemCountText;
    public List filterItems = new ArrayList();
    // TODO [search]: the results and filter lists
}
