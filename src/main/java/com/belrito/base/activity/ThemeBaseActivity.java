package com.belrito.base.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.fragment.CommonProfileFragment;

import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.fragment.CommonNotificationFragment;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;
import com.belrito.base.fragment.loyalty.SmileIOFragment;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import app.checkout.AnalyticsEvents;
import app.checkout.AppUtils;
import app.checkout.DeepLinkRouter;
import app.model.FeatureFlags;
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

    /** The menu items in their order (sequence). */
    public List<MenuItem> menuItems() {
        return m0_2.V().where(MenuItem.class).h("sequence", io.realm.h1_2.ASCENDING).c();
    }

    /**
     * A tapped menu row or tab: tracked, then its type's screen opens with the item's target, a
     * fragment in the container or a screen of its own.
     */
    public void openMenuItem(MenuItem item) {
        AnalyticsEvents.getInstance().trackMenuItemView(item);
        Fragment fragment = null;
        switch (item.getMenuType()) {
            case "SHOWCASE":
                showHomeShowcase(com.belrito.base.R.id.container);
                return;
            case "CATEGORY":
            case "ALL_PRODUCT":
            case "ALL_COLLECTION":
            case "FAVORITES":
            case "RECENTLY_VIEWED":
                android.os.Bundle arguments = new android.os.Bundle();
                arguments.putString("from", item.getMenuType());
                arguments.putString("categoryId", item.categoryId);
                arguments.putString("menuId", item.getMenuId());
                arguments.putString("menuName", item.getTitle());
                fragment = new Theme1CategoryFragment();
                fragment.setArguments(arguments);
                break;
            case "SEARCH":
                startActivity(new Intent(this, IntegrationSearchFilterActivity.class));
                return;
            case "BASKET":
                AppUtils.handleTabbarClick(this);
                return;
            case "PRODUCT":
                DeepLinkRouter.openProduct(this, item.handle, item.url != null ? item.url : "", new java.util.ArrayList<>(), null, false);
                return;
            case "MY_ACCOUNT":
                openAccount();
                return;
            case "NOTIFICATION":
                fragment = new CommonNotificationFragment();
                break;
            case "URL":
                fragment = CommonUrlFragment.newInstance(item.url);
                break;
            case "BLOG":
                fragment = CommonBlogFragment.newInstance(item.handle);
                break;
            case "PAGE":
            case "ABOUT":
                fragment = CommonPageFragment.newInstance(item.handle);
                break;
            case "LOYALTY":
                fragment = FeatureFlags.isIntegrationActive("smile") ? SmileIOFragment.newInstance(item.url) : LoyaltyLionFragment.newInstance(item.url);
                break;
            case "GROUP":
                new com.belrito.base.adapter.CommonGroupMenuAdapter(this).show(this, item);
                return;
            case "SHOPNEY_MESSAGE":
                startActivity(new Intent(this, ChatFormActivity.class));
                return;
            default:
                return;
        }
        getSupportFragmentManager().beginTransaction().replace(com.belrito.base.R.id.container, fragment).commit();
    }

    /**
     * What the app was opened for (the start-up's extras): a pushed product (by either id), a
     * pushed category, a link through the app's link routing, the basket of an abandoned cart.
     */
    public void openLaunchTarget() {
        Intent intent = getIntent();
        String productId = !TextUtils.isEmpty(intent.getStringExtra("shopifyProductId"))
                ? intent.getStringExtra("shopifyProductId") : intent.getStringExtra("productId");
        if (!TextUtils.isEmpty(productId)) {
            AppUtils.openProductById(this, AppUtils.toProductGid(productId), "push");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("categoryId"))) {
            DeepLinkRouter.Navigator.startCategory(this, intent.getStringExtra("categoryId"));
        } else if (!TextUtils.isEmpty(intent.getStringExtra("launchUrl"))) {
            AppUtils.openDeepLink(this, intent.getStringExtra("launchUrl"));
        } else if (intent.getBooleanExtra("abandonCart", false)) {
            AppUtils.handleTabbarClick(this);
        }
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
