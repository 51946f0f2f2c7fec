/*
 * Fills a side drawer with a row for each menu item the base activity gives. The action bar's up
 * button opens this drawer instead of navigating back.
 */
package com.belrito.theme1.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme1.R;

import app.model.MenuItem;

/**
 * Theme 1's home screen with a side menu: the store's menu items, in a drawer that the action
 * bar's button opens.
 */
public class Theme1MainActivity extends ThemeBaseActivity {

    public DrawerLayout drawerLayout;
    public LinearLayout menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme1_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        menuList = findViewById(R.id.menuList);
        for (MenuItem item : menuItems()) {
            BelritoTextView row = (BelritoTextView) getLayoutInflater().inflate(R.layout.item_menu, menuList, false);
            row.setText(menuTitle(item));
            // The drawers close first, so a drawer isn't left open over whatever the item opens.
            row.setOnClickListener(view -> {
                drawerLayout.closeDrawers();
                openMenuItem(item);
            });
            menuList.addView(row);
        }
        // Shows the up button, which onSupportNavigateUp turns into the drawer's opener.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on first creation: a recreated activity (after a rotation, say) doesn't show the
        // showcase or open the launch target again.
        if (savedInstanceState == null) {
            showHomeShowcase(R.id.container);
            openLaunchTarget();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        drawerLayout.openDrawer(Gravity.START);
        return true;
    }
}
