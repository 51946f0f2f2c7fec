package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.activity.PreviewConfigActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.theme1.R;

import app.listeners2.AppBootstrap;
import app.model.MenuItem;
import app.model.ShopMaster;

import io.realm.m0_2;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screens as the start-up opens them after its expiry check, with the backend's menus
 * and the launch's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /** Launches the app, then runs the steps after the expiry check: the menus and what follows them. */
    private static StartApp.Screens start(Intent launcher) {
        StartApp.Screens screens = new StartApp.Screens();
        screens.launch(launcher);
        m0_2.V().delete(MenuItem.class);
        AppBootstrap bootstrap = ((PreviewConfigActivity) screens.reached.get(1)).bootstrap;
        InitialDataConfigDto response = bootstrap.createGson().fromJson(
                BelritoApplication.instance.x.getString("initialDataJson", null), InitialDataConfigDto.class);
        bootstrap.loadMenus(response, response.g(), new ShopMaster());
        screens.settle();
        return screens;
    }

    private static Activity last(StartApp.Screens screens) {
        return screens.reached.get(screens.reached.size() - 1);
    }

    private static List<String> texts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theTabBarHomeShowsTheHomeShowcaseAndTheMenuInItsOrder() {
        StartApp.Screens screens = start(StartApp.launcher());

        Theme1MainTabbarActivity home = (Theme1MainTabbarActivity) last(screens);
        assertEquals(List.of("Home", "Categories", "Search", "Favorites", "Basket", "My account", "Summer", "All products",
                "Collections", "Recently viewed", "Our linen shirt", "Inbox", "About", "Journal", "Shipping", "Lookbook",
                "Rewards", "Chat with us", "More", "My orders"), texts(home.tabBar));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonShowcaseFragment);
    }
}
