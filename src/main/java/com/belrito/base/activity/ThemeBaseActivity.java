package com.belrito.base.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.CommonShowcaseFragment;

import app.model.MenuItem;
import f9.Showcase;

import io.realm.m0_2;

import java.util.List;
import java.util.Locale;

/**
 * The base of the theme's main screens, which show the store's menu: the menu items that the
 * start-up sequence saved from the initial data.
 */
public class ThemeBaseActivity extends BelritoBaseActivity {

    public List<MenuItem> menuItems() {
        return m0_2.V().where(MenuItem.class).c();
    }

    /** The item's own title, or else the name of its kind. */
    public String menuTitle(MenuItem item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            return item.getTitle();
        }
        int title = getResources().getIdentifier("menu_title_" + item.getMenuType().toLowerCase(Locale.ROOT), "string", getPackageName());
        return title != 0 ? getString(title) : item.getMenuType();
    }

    /** The account: the profile in the container when a customer is signed in, else the login screen. */
    public void openAccount() {
        if (BelritoApplication.instance.customerLoggedIn) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new CommonProfileFragment()).commit();
        } else {
            startActivityForResult(new Intent(this, CommonLoginActivity.class).putExtra("from", "MY_ACCOUNT"), ACCOUNT_LOGIN);
        }
    }

    /** The login that the account opened: once signed in, the account shows the profile. */
    public static final int ACCOUNT_LOGIN = 32;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACCOUNT_LOGIN && resultCode == RESULT_OK) {
            openAccount();
        }
    }

    /** Builds the screen again with the theme as it is now. */
    public void reloadTheme() {
        recreate();
    }

    /** Shows the saved home showcase (the one of type HOME) in the container, when there is one. */
    public void showHomeShowcase(int containerId) {
        Showcase home = m0_2.V().where(Showcase.class).equalTo("type", "HOME").findFirst();
        if (home != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(containerId, CommonShowcaseFragment.newInstance(home.getId(), "home")).commit();
        }
    }
}
