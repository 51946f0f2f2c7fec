package com.belrito.base.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.belrito.base.R;
import com.belrito.base.activity.ThemeBaseActivity;

import java.util.List;

import app.callbacks4.ClickDispatchListener;
import app.model.MenuItem;

/**
 * The grouped side menu's rows; its language and currency row opens the choice screen from the
 * activity that shows the menu.
 */
public class CommonGroupMenuAdapter {
    public final Activity activity;

    public CommonGroupMenuAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Lists the group's rows, each opening its item, and last the language and currency row. */
    public void show(ThemeBaseActivity home, MenuItem group) {
        List<MenuItem> rows = group.getChildren();
        String[] titles = new String[rows.size() + 1];
        for (int i = 0; i < rows.size(); i++) {
            titles[i] = home.menuTitle(rows.get(i));
        }
        titles[rows.size()] = activity.getString(R.string.menu_language_and_currency);
        new AlertDialog.Builder(activity).setTitle(home.menuTitle(group)).setItems(titles, (dialog, which) -> {
            if (which < rows.size()) {
                home.openMenuItem(rows.get(which));
            } else {
                new ClickDispatchListener(this, 3).onClick(new View(activity));
            }
        }).show();
    }
}
