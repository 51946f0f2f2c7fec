package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners2.AppBootstrap;
import app.model.Integration;
import app.model.ShopMaster;
import app.model.ShopSettings;
import app.model.ThemeModel;

import backend.BackendServer;

import com.belrito.base.activity.PreviewConfigActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.m0_2;
import io.swagger.client.model.InitialDataConfigDto;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import services.ServicesServer;

/**
 * Starts the app as its host does: the manifest's launcher activity, in Robolectric, with the
 * replacements in stubs/ for the servers. It follows each activity the start opens and prints the
 * text each screen and dialog shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Screens screens = new Screens();
        screens.launch(launcher());
        for (String line : screens.shown) {
            System.out.println(line);
        }
    }

    /** The manifest's launcher activity. */
    public static Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
    }

    private static ServicesServer outside;

    /** The replacement for the outside HTTP services, started once; the app's outside addresses point at it. */
    public static synchronized ServicesServer services() {
        if (outside == null) {
            outside = new ServicesServer();
            app.checkout.ServiceAddresses.replacement = outside.address();
        }
        return outside;
    }

    /** The backend's initial data as its file gives it, which {@link #forget()} puts back. */
    private static JsonObject fileData;

    /** The backend replacement's app of the store, in memory. */
    public static JsonObject app() throws Exception {
        java.lang.reflect.Field data = BackendServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JsonObject) data.get(BackendServer.instance())).getAsJsonArray("apps").get(0).getAsJsonObject();
    }

    /** The products of a new storefront replacement, in memory, which the app's graph client now calls: a test changes them. */
    @SuppressWarnings("unchecked")
    public static List<java.util.Map<String, Object>> storefrontProducts() throws Exception {
        storefront.StorefrontServer storefront = new storefront.StorefrontServer();
        java.lang.reflect.Field data = storefront.StorefrontServer.class.getDeclaredField("data");
        data.setAccessible(true);
        com.belrito.BelritoApplication.instance.graphClient = new graphcall.GraphClient(storefront);
        return (List<java.util.Map<String, Object>>) ((java.util.Map<String, Object>) data.get(storefront)).get("products");
    }

    /** The backend replacement's initial data of the store, in memory: a test changes it before {@link #startUp()}. */
    public static JsonObject initialData() throws Exception {
        JsonObject app = app();
        if (fileData == null) {
            fileData = app.getAsJsonObject("initialData").deepCopy();
        }
        return app.getAsJsonObject("initialData");
    }

    /** The store's integration in the backend's initial data, by name. */
    public static JsonObject integration(String name) throws Exception {
        for (JsonElement integration : initialData().getAsJsonArray("integrations")) {
            if (name.equals(integration.getAsJsonObject().get("name").getAsString())) {
                return integration.getAsJsonObject();
            }
        }
        throw new AssertionError("No integration " + name);
    }

    /**
     * Launches the app, then runs the start-up's step after the API version check (saveAppConfig)
     * on the initial data it saved, which keeps the store's config and integrations.
     */
    public static AppBootstrap startUp() throws Exception {
        initialData();
        Screens screens = new Screens();
        screens.launch(launcher());
        m0_2.V().delete(ShopMaster.class); // another test's app config would be read first
        AppBootstrap bootstrap = ((PreviewConfigActivity) screens.reached.get(1)).bootstrap;
        InitialDataConfigDto response = bootstrap.createGson().fromJson(bootstrap.prefs.getString("initialDataJson", null), InitialDataConfigDto.class);
        bootstrap.saveAppConfig(response, response.a(), response.g());
        ShadowDialog.reset(); // the force-update dialog the sequence ended at is not a later step's
        app.checkout.AnalyticsManager.instance = null; // the trackers are made anew for the kept config, as in a new process
        return bootstrap;
    }

    /**
     * {@link #startUp()}, then the start-up's cart step until it has given the store's country and
     * currency and the app has opened at its end.
     */
    public static AppBootstrap startUpWithCart() throws Exception {
        AppBootstrap bootstrap = startUp();
        AppBootstrap.fetchLocalization(bootstrap);
        for (int i = 0; i < 100 && !((Activity) AppBootstrap.appContext).isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return bootstrap;
    }

    /** Drops what the start-up kept and puts back the backend's initial data: other tests begin without the store's config. */
    public static void forget() throws Exception {
        JsonObject changed = initialData();
        for (String key : fileData.keySet()) {
            changed.add(key, fileData.get(key).deepCopy());
        }
        for (Class<?> kept : List.of(ShopMaster.class, ThemeModel.class, ShopSettings.class, Integration.class)) {
            m0_2.V().delete(kept);
        }
    }

    /** Runs activities as the host does and keeps what they show. */
    public static final class Screens {
        public final List<String> shown = new ArrayList<>();
        public final List<Activity> reached = new ArrayList<>();
        public Dialog dialog;

        /**
         * Starts the intent's activity, then waits until the start-up sequence settles (the
         * background calls answered and the main thread idle), following every activity started
         * on the way.
         */
        public void launch(Intent intent) {
            services();
            start(intent);
            settle();
        }

        /** Clicks a visible button of the dialog showing, by its text, and waits again. */
        public void click(String buttonText) {
            for (TextView view : textViews(dialog.getWindow().getDecorView())) {
                if (buttonText.equals(view.getText().toString())) {
                    view.performClick();
                    settle();
                    return;
                }
            }
            throw new AssertionError("No button " + buttonText);
        }

        private void start(Intent intent) {
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                reached.add(activity);
                shown.add("Activity: " + type.getSimpleName() + texts(activity.getWindow().getDecorView()));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }

        /** Waits until the calls are answered and the main thread is idle, following the activities started. */
        public void settle() {
            for (int quiet = 0, round = 0; quiet < 20 && round < 1200; round++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                boolean busy = calling();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    shown.add("Outside: " + next.getDataString());
                } else if (next != null) {
                    start(next);
                    busy = true;
                }
                Dialog latest = ShadowDialog.getLatestDialog();
                if (latest != null && latest != dialog && latest.isShowing()) {
                    dialog = latest;
                    shown.add("Dialog:" + texts(latest.getWindow().getDecorView()));
                    busy = true;
                }
                quiet = busy ? 0 : quiet + 1;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Whether a call to the backend or the storefront replacement is being answered. */
    private static boolean calling() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ((thread.getName().startsWith("api-client") || thread.getName().startsWith("storefront-client"))
                    && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** The text of each visible text view and button under root, as " | text | text". */
    public static String texts(View root) {
        StringBuilder text = new StringBuilder();
        for (TextView view : textViews(root)) {
            if (view.getText().length() > 0) {
                text.append(" | ").append(view.getText());
            }
        }
        return text.toString();
    }

    private static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
