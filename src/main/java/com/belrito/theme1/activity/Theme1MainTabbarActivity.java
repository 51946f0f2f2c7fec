/*
 * Builds a tab row with one tab for each menu item, and each tab opens its item; unlike the drawer
 * variant, it has no up button.
 */
package com.belrito.theme1.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme1.R;

import app.model.MenuItem;

/**
 * Theme 1's home screen with a tab bar: a tab for each of the store's menu items.
 */
public class Theme1MainTabbarActivity extends ThemeBaseActivity {

    public LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme1_main_tabbar);
        tabBar = findViewById(R.id.tabBar);
        for (MenuItem item : menuItems()) {
            // Inflating against tabBar without attaching gives the tab its layout parameters;
            // addView then adds it.
            BelritoTextView tab = (BelritoTextView) getLayoutInflater().inflate(R.layout.item_tab, tabBar, false);
            tab.setText(menuTitle(item));
            tab.setOnClickListener(view -> openMenuItem(item));
            tabBar.addView(tab);
        }
        // Only on first creation, so a recreated activity doesn't show the showcase or open the
        // launch target again.
        if (savedInstanceState == null) {
            showHomeShowcase(R.id.container);
            openLaunchTarget();
        }
    }
}
