package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.model.ChatRecord;
import app.model.Country;
import app.model.Currency;
import graphcall.GraphClient;
import io.swagger.client.ApiClient;
import storefront.StorefrontServer;

/**
 * The app's Application, reached as {@link #instance} and {@link #e0} (one object). It holds the
 * clients, the preferences and the state the start-up sequence builds.
 */
public class BelritoApplication extends Application implements androidx.work.Configuration.Provider {
    public static BelritoApplication instance;
    public static BelritoApplication e0;

    /** Set once the basket refresh has read the local store. */
    public boolean filtersReady;
    /** Set once the start-up data has been loaded. */
    public boolean dataReady;

    /** The app's preferences, under every name its callers use (one object). */
    public SharedPreferences sharedPreferences;
    public SharedPreferences preferences;
    public SharedPreferences prefs;
    public SharedPreferences x;

    /** The maker's backend client (one object under both names), built with the base path from the settings. */
    public ApiClient u;
    public ApiClient apiClient;
    /** The backend token authentication handed out; null until then. */
    public String s;
    /** The store address the start-up sequence runs for. */
    public String t;
    /** The id and group of the push notification the app was opened from. */
    public String pushId;
    public String groupId;
    /** The key of the preview session that the preview launcher signed in to. */
    public String previewKey;
    /** True when the backend serves several stores for this app. */
    public boolean E;
    /** The store name as the loyalty points screens show it. */
    public String z;
    /** The loyalty programme's credentials. */
    public String T;
    public String U;
    /** Dropped whenever new initial data is saved. */
    public Object L;
    public Object S;
    /** The menu items of the saved initial data. */
    public io.realm.w0_2 r;

    /** Product ids the start-up sequence fetches: favorites and the launch's product. */
    public ArrayList<String> d0 = new ArrayList<>();
    /** Product ids of the basket and the launch, fetched with the favorites. */
    public ArrayList<String> j;
    /** The favorites' product ids with their positions. */
    public LinkedHashMap<String, Integer> n;
    public ArrayList<String> requestedProductIds = new ArrayList<>();

    public boolean customerLoggedIn;
    public ArrayList languages;
    public ArrayList reviewSorts;
    public ArrayList reviewSortList;
    public Country currentCountry;
    public ArrayList<Country> availableCountries;
    public ArrayList<ChatRecord> chatList;
    /** Discount codes applied in this session, by the handle they came with. */
    public HashMap<String, String> discountCodes;
    /** The home showcase's countdowns that point to a category. */
    public ArrayList<model.CountdownTimer> countdownTimers;
    /** The backend's categories, which the storefront's collections are matched with. */
    public java.util.List<io.swagger.client.model.CategoryDto> categories;
    /** Discount codes to apply to the next checkout. */
    public final LinkedHashMap<String, Boolean> pendingDiscountCodes = new LinkedHashMap<>();

    /** The basket's quantities by variant id. */
    public final LinkedHashMap<String, Integer> basketQuantities = new LinkedHashMap<>();

    /** The storefront client, handed out under every name its callers use. */
    public GraphClient graphClient;
    public app.order.Order.Cart checkout;
    public aa.o_2.l1_2 cart;
    public da.a_2 lineItemFields;
    /** The shipping address saved on the shipping step, and the step's chosen tab (0 shipping, 1 pick-up). */
    public shop.Order.Address shippingAddress;
    public int selectedShippingTab;
    /** The address chosen on the address screen. */
    public aa.o_2.f6_2 selectedAddress;
    /** What the app keeps of this use of it: the address saved last. */
    public final Session session = new Session();

    /** What the app keeps of this use of it. */
    public class Session {
        /** An address saved from the address book becomes the shipping address. */
        public void saveAddress(shop.Order.Address address) {
            shippingAddress = address;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        e0 = this;
        x = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        sharedPreferences = x;
        preferences = x;
        prefs = x;
        u = new ApiClient(x.getString("apiBasePath", getString(R.string.api_base_path)));
        apiClient = u;
        graphClient = new GraphClient(new StorefrontServer());
        basketQuantities.putAll(new Gson().fromJson(x.getString("basket", "{}"), BASKET_TYPE));
    }

    /** WorkManager starts on first use with its defaults (the welcome and abandoned-cart pushes). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    private static final java.lang.reflect.Type BASKET_TYPE = new TypeToken<LinkedHashMap<String, Integer>>() { }.getType();

    /** Keeps the basket's quantities, by variant id, as the basket now holds them. */
    public void saveBasket(Map<String, Integer> quantities) {
        if (quantities != basketQuantities) {
            basketQuantities.clear();
            basketQuantities.putAll(quantities);
        }
        x.edit().putString("basket", new Gson().toJson(basketQuantities)).apply();
        com.belrito.base.service.PushScheduler.scheduleAbandonPush(this, !basketQuantities.isEmpty());
    }

    public LinkedHashMap<String, Integer> getBasketQuantities() {
        return basketQuantities;
    }

    /**
     * The basket's variant ids that the storefront checkout holds no line of; null when there is
     * no checkout or it holds them all.
     */
    public java.util.Set<String> getInvalidVariantIds() {
        if (cart == null || cart.r() == null) {
            return null;
        }
        java.util.Set<String> invalid = new java.util.LinkedHashSet<>(basketQuantities.keySet());
        for (Object edge : cart.r().n()) {
            // A line whose variant the store no longer sells has none.
            app.util.builder.LineItemFields variant = ((app.util.builder.LineItemFields) edge).getNode().getVariant();
            if (variant != null) {
                invalid.remove(variant.getId().value);
            }
        }
        return invalid.isEmpty() ? null : invalid;
    }

    /** The variant of the cart protection the basket carries, or null without one. */
    public String protectionId;

    /** The basket carries one of the protection's variant (none when id is null) in place of any other protection. */
    public void setProtectionId(String id) {
        if (protectionId != null) {
            basketQuantities.remove(protectionId);
        }
        protectionId = id;
        if (id != null) {
            basketQuantities.put(id, 1);
        }
        saveBasket(basketQuantities);
    }

    /** Whether the storefront checkout holds a line of every variant in the basket. */
    public boolean isBasketValid() {
        return getInvalidVariantIds() == null;
    }

    public boolean isCartReady() {
        return isBasketValid();
    }

    public java.util.Set<String> getCartItemIds() {
        return getInvalidVariantIds();
    }

    /**
     * Whether the address must be chosen again before checkout: the customer took pick-up on the
     * shipping step, so the saved shipping address is not the one to use.
     */
    public boolean isAddressSelectionRequired() {
        return selectedShippingTab == 1;
    }

    /** Whether the customer lets the app show push notifications (the push settings row). */
    public boolean isPushEnabled() {
        return x.getBoolean("pushEnabled", true);
    }

    /** The chats with the store that the last chat load found; null before it. */
    public ArrayList getChats() {
        return chatList;
    }

    public static BelritoApplication n() {
        return instance;
    }

    public GraphClient graphClient() {
        return graphClient;
    }

    public GraphClient getGraphClient() {
        return graphClient;
    }

    public GraphClient l() {
        return graphClient;
    }

    /** The same checkout as checkout and cart, under the name the web checkout reads. */
    public app.graph.Order.Checkout currentCheckout;

    /** Keeps the storefront checkout under each of its names. */
    public void setCheckout(app.graph.Order.Checkout checkout) {
        this.checkout = (app.order.Order.Cart) checkout;
        this.currentCheckout = checkout;
        this.lineItemFields = checkout;
        this.cart = checkout instanceof aa.o_2.l1_2 ? (aa.o_2.l1_2) checkout : null;
    }

    public void setCart(aa.o_2.l1_2 cart) {
        setCheckout(cart);
    }

    /** There is no checkout for a call that needs one: reported, and the call is not sent. */
    public void onMissingCheckout() {
        app.listeners2.CheckoutErrorReporterKt.reportInvalidResponse("", "checkout is null", "Shopify", "checkout", null);
    }

    public LinkedHashMap<String, Integer> cartQuantities() {
        return basketQuantities;
    }

    /** The country the store sells in for this customer, or null before it is known. */
    public Country region() {
        return currentCountry;
    }

    public app.model.ShopSettings getSettings() {
        return app.checkout.AppConfig.forRealm(io.realm.m0_2.V());
    }

    /** The backend token. */
    public String r() {
        return s;
    }

    public void setLoggedIn(Boolean loggedIn) {
        customerLoggedIn = loggedIn;
    }

    public void F(boolean loggedIn) {
        setLoggedIn(loggedIn);
    }

    /** Signs the customer out: the storefront token, the stored customer and their checkout are dropped. */
    public void clearSession() {
        x.edit().remove("shopifyToken").apply();
        setLoggedIn(false);
        setCheckout(null);
        io.realm.m0_2 realm = io.realm.m0_2.V();
        realm.beginTransaction();
        realm.delete(models.UserRecord.class);
        realm.i();
    }

    /** Forgets the product ids that the start-up sequence fetched, so the next start fetches them anew. */
    public void clearData() {
        d0.clear();
        j = null;
        requestedProductIds.clear();
    }

    /** The favorites' positions by product id; empty before any were loaded. */
    public LinkedHashMap<String, Integer> j() {
        if (n == null) {
            n = new LinkedHashMap<>();
        }
        return n;
    }

    public LinkedHashMap<String, Integer> f() {
        return j();
    }

    public void C(LinkedHashMap<String, Integer> favorites) {
        n = favorites;
    }

    /** With no favorite products to fetch, no favorites are kept. */
    public void B() {
        j().clear();
    }

    /** Keeps a discount code for the next checkout. */
    public void b(String code, boolean applied) {
        pendingDiscountCodes.put(code, applied);
    }

    public Map<String, Integer> getQuantities() {
        return basketQuantities;
    }

    public Map<String, Integer> getCartQuantities() {
        return basketQuantities;
    }

    /** Puts the quantity of the variant in the basket, on top of what it holds. */
    public void addToCart(String variantId, int quantity) {
        basketQuantities.merge(variantId, quantity, Integer::sum);
        saveBasket(basketQuantities);
    }

    /** The products opened on the product screen, the newest last. */
    public ArrayList<model.Product> recentlyViewedProducts = new ArrayList<>();

    public ArrayList<model.Product> getRecentlyViewedProducts() {
        return recentlyViewedProducts;
    }

    /** The products viewed before, as the product lists take them. */
    public ArrayList<app.model.CartItem> getRecentlyViewed() {
        return new ArrayList<>(recentlyViewedProducts);
    }

    /** The showcase countdowns, under the name the category screen uses. */
    public ArrayList<model.CountdownTimer> getCountdowns() {
        return countdownTimers;
    }

    /** The running version's name, as force-update lists name versions. */
    public String e() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The running version's number, as text. */
    public String I() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The currency prices are shown in: the current country's. */
    public Currency getCurrency() {
        return currentCountry != null ? currentCountry.currency : null;
    }

    public Currency i() {
        return getCurrency();
    }

    /** The store's settings as the trackers read them. */
    public StoreConfig getStoreConfig() {
        Currency currency = getCurrency();
        return new StoreConfig(currency != null ? currency.h : null);
    }

    /** The store's currency, by its ISO code. */
    public static final class StoreConfig {
        public final String currency;

        public StoreConfig(String currency) {
            this.currency = currency;
        }
    }
}
