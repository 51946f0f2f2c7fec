/*
 * Runs the app's start sequence from the launcher intent through StartApp.Screens against the
 * in-process BackendServer. Screens records the activities reached and the lines shown, such as
 * dialogs and outside links. Endpoint failures are injected through the server's outages map,
 * keyed by method and path, with the status to return. The tests cover the normal end at the
 * force-update dialog, a failed initial-data call with and without cached data, the website
 * button, an abandoned-cart push launch, multi-store selection and the menus step's language
 * setup.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;

import com.belrito.BelritoApplication;

import com.belrito.StartApp;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start path from the manifest's launcher through the start-up sequence, with the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * The force-update dialog as Screens records it: the dialog prefix, its message and its
     * button, joined by " | ". In the backend's default data the sequence stops here.
     */
    private static final String FORCE_UPDATE = "Dialog: | A new version of the app is available. Please update the app to go on shopping. | Update";

    @After
    public void backendUp() throws Exception {
        // Clearing injected outages and forgetting start-up state after each test keeps a failure
        // or app change from leaking into the next one.
        BackendServer.instance().outages.clear();
        StartApp.forget();
    }

    @Test
    public void theLauncherOpensTheStoreAndTheSequenceEndsAtTheForceUpdate() {
        StartApp.Screens screens = new StartApp.Screens();

        screens.launch(StartApp.launcher());

        assertEquals(List.of("ScanActivity", "PreviewConfigActivity"), names(screens));
        // The second reached screen is the configuration screen, and its bootstrap carries the
        // store domain.
        assertEquals("belrito.myshopify.com", ((PreviewConfigActivity) screens.reached.get(1)).bootstrap.storeDomain);
        assertEquals(FORCE_UPDATE, last(screens.shown));
    }

    @Test
    public void aFailedInitialDataCallShowsTheConnectionErrorAndItsRetryGoesOn() {
        // Every GET of the initial-data endpoint now answers 500 until the map is cleared.
        BackendServer.instance().outages.put("GET /api/config/initial-data", 500);
        StartApp.Screens screens = new StartApp.Screens();

        screens.launch(StartApp.launcher());
        assertEquals("Dialog: | We can't reach the store right now. Please try again. | Try again", last(screens.shown));

        // With the outage gone, the retry succeeds and the sequence goes on to the force update.
        BackendServer.instance().outages.clear();
        screens.click("Try again");
        assertEquals(FORCE_UPDATE, last(screens.shown));
    }

    @Test
    public void theConnectionErrorOfAStoreWithAWebAddressAlsoOffersItsWebsite() {
        app.model.ShopSettings settings = app.checkout.AppConfig.getShopSettings(io.realm.m0_2.V());
        // A shop domain in the stored settings makes the connection error offer a website button
        // as well.
        settings.domain = "belrito.com";
        app.checkout.AppConfig.writeList(List.of(settings));
        BackendServer.instance().outages.put("GET /api/config/initial-data", 500);
        StartApp.Screens screens = new StartApp.Screens();

        screens.launch(StartApp.launcher());
        screens.click("Go to website");

        // The domain is reset before the assertions, so a failing assertion cannot leave it set
        // for later tests.
        settings.domain = null;
        app.checkout.AppConfig.writeList(List.of(settings));
        assertTrue(screens.shown.contains("Outside: https://belrito.com"));
        assertEquals("Dialog: | We can't reach the store right now. Please try again. | Try again | Go to website", last(screens.shown));
    }

    @Test
    public void aFailedInitialDataCallAfterASuccessfulOneGoesOnWithTheCachedData() {
        // A first successful launch caches the initial data, so the second launch, despite the
        // outage, reaches the force update instead of the connection error.
        new StartApp.Screens().launch(StartApp.launcher());
        BackendServer.instance().outages.put("GET /api/config/initial-data", 500);
        StartApp.Screens screens = new StartApp.Screens();

        screens.launch(StartApp.launcher());

        assertEquals(FORCE_UPDATE, last(screens.shown));
    }

    @Test
    public void aLaunchFromTheAbandonedCartPushCarriesItsFlagIntoTheSequenceAndReportsThePushOpened() throws Exception {
        StartApp.Screens screens = new StartApp.Screens();

        screens.launch(StartApp.launcher().putExtra("abandonCart", true).putExtra("notificationId", "notification-1"));

        PreviewConfigActivity start = (PreviewConfigActivity) screens.reached.get(1);
        assertTrue(start.bootstrap.abandonCart);
        // notifyOnOpen is compared with Boolean.TRUE, so a null value fails the check.
        assertEquals(Boolean.TRUE, start.bootstrap.notifyOnOpen);
        // The sequence stops at the force update before it opens the store, so the store is opened here.
        start.bootstrap.openApp();
        for (int wait = 0; !notifications().contains("\"openCount\":1") && wait < 100; wait++) {
            Thread.sleep(50);
        }
        assertTrue(notifications().contains("\"id\":\"notification-1\""));
        assertTrue(notifications().contains("\"openCount\":1"));
    }

    @Test
    public void aMultiStoreAppOpensTheStoreChosenInItsListNowAndAtTheNextStart() throws Exception {
        com.google.gson.JsonObject app = StartApp.app();
        app.addProperty("multiStore", true);
        StartApp.Screens screens = new StartApp.Screens();
        StartApp.Screens again = new StartApp.Screens();
        try {
            screens.launch(StartApp.launcher());
            // In a multi-store app the sequence stops at the store list after the configuration
            // screen.
            assertEquals(List.of("ScanActivity", "PreviewConfigActivity", "CommonMultiStoreListActivity"), names(screens));
            CommonMultiStoreListActivity list = (CommonMultiStoreListActivity) screens.reached.get(2);
            assertEquals("Belrito UK", list.storeList.getAdapter().getItem(1));

            // Position 1 is Belrito UK, and settle runs the sequence on until it stops. The UK
            // store's configuration screen is the fifth screen reached.
            list.storeList.performItemClick(null, 1, 1);
            screens.settle();
            assertEquals("PreviewConfigActivity", names(screens).get(4));
            assertEquals("belrito-uk.myshopify.com", ((PreviewConfigActivity) screens.reached.get(4)).bootstrap.storeDomain);
            assertEquals("belrito-uk.myshopify.com", BelritoApplication.instance.t);

            // The second launch happens inside the try, so it still runs as a multi-store app. It
            // skips the list and opens the store chosen before.
            again.launch(StartApp.launcher());
        } finally {
            // Restoring multiStore in finally keeps later tests on a single-store app even if an
            // assertion above fails.
            app.addProperty("multiStore", false);
        }
        assertEquals(List.of("ScanActivity", "PreviewConfigActivity"), names(again));
        assertEquals("belrito-uk.myshopify.com", ((PreviewConfigActivity) again.reached.get(1)).bootstrap.storeDomain);
        assertEquals(FORCE_UPDATE, last(again.shown));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "tr")
    public void theMenusStepTurnsTranslationOnForTheStoresTwoLanguagesListedOnTheLanguageScreen() throws Exception {
        // An inactive Weglot integration keeps the menus step from calling the translation
        // service.
        StartApp.integration("weglot").addProperty("active", false); // no call to the translation service
        // loadMenus is called directly with an empty menu list, an empty theme config and an empty
        // shop master, so only its language handling is exercised.
        StartApp.startUp().loadMenus(
                new com.google.gson.Gson().fromJson("{\"menus\":[]}", io.swagger.client.model.InitialDataConfigDto.class),
                new io.swagger.client.model.ThemeConfigDTO(), new app.model.ShopMaster());

        assertTrue(app.checkout.AppConfig.getShopSettings(io.realm.m0_2.V()).isEnabled());
        assertEquals(List.of("en", "tr"), BelritoApplication.instance.languages);
        assertEquals("tr", app.checkout.AppConfig.loadConfig(io.realm.m0_2.V()).getLanguage());
        // The language screen lists the same two languages that the menus step stored.
        assertEquals(List.of("en", "tr"), org.robolectric.Robolectric.setupActivity(CommonChooseLanguageAndCurrencyActivity.class).languages);
    }

    private static String notifications() {
        // Calls the backend's handler in process and returns the raw JSON body, which the test
        // searches as text.
        return BackendServer.instance().handle(new BackendServer.Request("GET", "/api/notifications", "/api/notifications", null,
                Map.of("Authorization", "Bearer " + BelritoApplication.instance.s), null)).body;
    }

    private static List<String> names(StartApp.Screens screens) {
        // Simple class names in the order the screens were reached.
        return screens.reached.stream().map(activity -> activity.getClass().getSimpleName()).toList();
    }

    private static String last(List<String> lines) {
        // Throws on an empty list, so a sequence that showed nothing fails here.
        return lines.get(lines.size() - 1);
    }
}
