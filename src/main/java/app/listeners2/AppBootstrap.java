/*
 * Drives the store app's launch and also offers static query helpers used elsewhere. The
 * constructor fixes the launch target (deep-link ids, launch URL, push flag) and the shared
 * preferences. loadFavorites must run first, because it resets the retry counters and
 * visitedScreens, fills BelritoApplication.e0.d0 and starts authentication. The REST steps share
 * the client BelritoApplication.e0.u and the token in e0.s, so a step that finds e0.s empty posts
 * its error task instead of sending anything. Results come back on callbacks, many of them posted
 * to the main looper. openApp starts the home or login screen and finishes the launching activity.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import b2.a_2$a;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.belrito.BuildConfig;
import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonLoginActivity;

import io.realm.RealmQuery;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.LocationEndpointsApi;
import io.swagger.client.api.LoyaltyIntegrationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.api.ShowcaseEndpointsApi;
import io.swagger.client.model.ApplicationConfigInitialDataDto;
import io.swagger.client.model.ApplicationMessage;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.CartWidgetConfigDto;
import io.swagger.client.model.CartWidgetDto;
import io.swagger.client.model.CartWidgetSectionDto;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;
import io.swagger.client.model.DiscountCode;
import io.swagger.client.model.ForceUpdate;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.InstalmentConfigDto;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.MarketingPermission;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.NotificationOfflineDTO;
import io.swagger.client.model.PaymentOptionDTO;
import io.swagger.client.model.ProductToEnableByIdDto;
import io.swagger.client.model.ShopConfigDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;
import io.swagger.client.model.ThemeConfigDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import app.callbacks.DispatchingCallback;
import app.callbacks.ResponseHandler;
import app.callbacks3.ProductsQueryCallback;
import app.callbacks4.LoginAndShowcaseRunnable;
import app.callbacks4.MultiResultCallback;
import app.callbacks4.OpenUrlAction;
import app.callbacks4.UpgradeAction;
import app.callbacks4.VersionCheckTask;
import app.checkout.AlertDialogHelper;
import app.checkout.AnalyticsEvents;
import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.BitmapSaveTarget;
import app.checkout.BooleanCallback;
import app.checkout.FlagCallback;
import app.checkout.ItemListCallback;
import app.checkout.ItemsCallback;
import app.checkout.JsonHeaderRequest;
import app.checkout.JsonMapper;
import app.checkout.LanguageListCallback;
import app.checkout.ListCallbackRunnable;
import app.checkout.LoadListener;
import app.checkout.MenuTranslationCallback;
import app.checkout.ResultListener;
import app.checkout.WeglotTranslator;
import app.dialog.OpenWebsiteAction;
import app.events.InitialDataLoadedEvent;
import app.events.ShowcaseItemSelectedEvent;
import app.filter.FilterValue;
import app.graphql.CheckoutQuery;
import app.graphql.GuestSyncCallback;
import app.graphql.ProductByIdQuery;
import app.listeners.FragmentCallbacks;
import app.model.AnalyticsEvent;
import app.model.AppMessage;
import app.model.CartItem;
import app.model.CartWidget;
import app.model.CartWidgetConfig;
import app.model.CartWidgetSection;
import app.model.CategoryModel;
import app.model.CollectionRequest;
import app.model.ProductSection;
import app.model.CollectionSort;
import app.model.DiscountCodeModel;
import app.model.FeatureFlags;
import app.model.ForceUpdateModel;
import app.model.InstalmentConfig;
import app.model.KeyValue;
import app.model.Language;
import app.model.LanguageConfig;
import app.model.MarketingPermissionModel;
import app.model.MenuItem;
import app.model.OfflineNotification;
import app.model.PaymentOption;
import app.model.RealmString;
import app.model.ShopMaster;
import app.model.ShopSettings;
import app.model.ShowcaseHost;
import app.model.ShowcaseItem;
import app.model.ShowcaseProduct;
import app.model.ShowcaseSection;
import app.model.SortOption;
import app.model.ThemeModel;
import app.model.UserRecord;
import app.shopify.CollectionByHandleQuery;
import app.shopify.CollectionsByIdsQuery;
import app.shopify.LoginFailureCallback;
import app.shopify.LoginSuccessCallback;
import app.shopify.ProductsByIdsQuery;
import app.text.StringUtils;
import app.tracking.EventTracker;
import app.translation.ParsedField;
import app.util.MapUtils;

/**
 * Runs the start-up sequence: loadFavorites, authenticate, fetchInitialData, saveInitialData, then
 * loadMenus (or initAnalytics) and translateMenus, and finally openApp. The static helpers send
 * GraphQL queries through BelritoApplication.e0.l() and REST calls through the generated endpoint
 * clients. Each REST call tags its request with a fresh UUID header, and the same id goes to the
 * error report.
 */
public class AppBootstrap {

    /**
     * Set by the constructor only when notifyOnOpen is non-null; otherwise it stays false, and
     * openApp passes false as the abandonCart extra.
     */
    public boolean abandonCart = false;
    /**
     * Receives onStart from loadFavorites, onError from notifyError and onComplete after a
     * force-update alert. notifyError does nothing while this is null, but loadFavorites calls
     * onStart without a check, so it must be set by then.
     */
    public LoadListener listener;

    /**
     * The store URL that loadFavorites hands to authenticate; the constructor also copies it to
     * BelritoApplication.e0.t.
     */
    public final String storeDomain;
    /**
     * The deep-link target of this launch. Each of these fields is copied into the intent that
     * openApp starts, and openApp chooses among shopifyProductId, productId and categoryId for
     * push tracking.
     */
    public String launchUrl;
    public String productId;
    public String shopifyProductId;
    public String categoryId;
    public String shopifyVariantId;
    public Boolean notifyOnOpen;

    public final ArrayList<String> pendingIds;
    /**
     * Holds categoryId when one was given; the constructor adds nothing else.
     */
    public final ArrayList<String> selectedIds;

    /**
     * Static, so the context of the most recently constructed bootstrap is used by every instance
     * and by the static helpers. openApp casts it to Activity, and one branch of authenticate
     * casts it to LoadListener, so it must be an activity that implements LoadListener.
     */
    public static Context appContext;

    /**
     * Obtained once in the constructor. saveAppConfig writes the shop config and the integrations
     * through it and passes it to saveTheme and saveShopSettings, while the other methods call
     * io.realm.m0_2.V() again.
     */
    public final io.realm.m0_2 realm;

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;

    /**
     * Per-step retry counters for tryIncrementRetry. They are null until the first call, and
     * loadFavorites sets them back to null so that each run starts with fresh allowances.
     */
    public HashMap<String, Integer> requestCounts;

    /**
     * Names of steps already started, each added once by fetchShowcases and fetchReviews.
     * loadFavorites creates this list, so those two methods need loadFavorites to have run first.
     */
    public ArrayList<String> visitedScreens;

    /**
     * Copies only a non-null productId, shopifyProductId, shopifyVariantId and notifyOnOpen, and
     * only a non-empty launchUrl; categoryId is copied as given. The device locale is stored under
     * defaultLocale before any of these are copied.
     */
    public AppBootstrap(final Context context, String storeUrl, @Nullable String productId, @Nullable String categoryId,
                        @Nullable String shopifyProductId, @Nullable String shopifyVariantId, @Nullable Boolean notifyOnOpen, boolean isCartAbandoned, String launchUrl, LoadListener listener) {

        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");

        realm = io.realm.m0_2.V();
        pendingIds = new ArrayList<>();
        selectedIds = new ArrayList<>();

        this.listener = listener;
        appContext = context;
        Locale locale = null;
        // getLocales() exists from API 24 (N); older versions only have the single locale field.
        // In both cases the first locale is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = BelritoApplication.e0.getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            locale = BelritoApplication.e0.getResources().getConfiguration().locale;
        }
        // Built as language, a dash, then country, so English in the United States gives en-US,
        // and a locale with no country gives en- with a trailing dash. commit() writes
        // synchronously, so the value is saved before the constructor returns.
        String languageStr = locale.getLanguage()+"-" +locale.getCountry();
        BelritoApplication.e0.x.edit().putString("defaultLocale", languageStr).commit();

        Date nowTest = new Date();

        this.storeDomain = storeUrl;
        if(!TextUtils.isEmpty(launchUrl)) {
            this.launchUrl = launchUrl;
        }
        if(productId != null) {
            this.productId = productId;
        }
        if(shopifyProductId != null){
            this.shopifyProductId = shopifyProductId;
        }
        if(shopifyVariantId != null){
            this.shopifyVariantId = shopifyVariantId;
        }
        // abandonCart is taken from isCartAbandoned only together with notifyOnOpen, so a launch
        // without the push flag never marks the cart as abandoned.
        if(notifyOnOpen != null){
            this.notifyOnOpen = notifyOnOpen;
            abandonCart = isCartAbandoned;
        }

        this.categoryId = categoryId;

        if(this.categoryId != null){
            selectedIds.add(this.categoryId);
        }

        // Publishes the store URL application-wide before any request is built.
        BelritoApplication.e0.t = storeUrl;
        // prefs is BelritoApplication.e0.x, and prefsEditor is one editor reused for every write
        // made through this object.
        prefs = BelritoApplication.e0.x;
        prefsEditor = prefs.edit();
    }

    /**
     * Posts the index together with that section's M0() value. A null list, or an index at or past
     * the end of the list, posts nothing.
     */
    public static void postItemSelected(final int i, List<ShowcaseSection> showcaseItems){
        if (showcaseItems != null && showcaseItems.size() > i) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShowcaseItemSelectedEvent(i,
                    showcaseItems.get(i).M0()));
        }
    }

    /**
     * A new FragmentCallbacks around the bootstrap goes with each error report, along with the
     * exception and the status code.
     */
    public static void notifyError(AppBootstrap appBootstrap, Exception e, int responseCode){
        if(appBootstrap.listener != null){
            FragmentCallbacks fragmentCallbacks = new FragmentCallbacks(appBootstrap);
            appBootstrap.listener.onError(appBootstrap, e, responseCode, fragmentCallbacks);
        }
    }

    /**
     * Called by authenticate after a success or after its one retry is used up. In the failure
     * case e0.s has just been set to null, so this method takes its first branch and posts
     * InitialDataRunnable with the failed status code instead of sending a request.
     */
    public static void fetchInitialData(AppBootstrap appBootstrap, final int responseCode) {

        try {
            // Without the token set by authenticate, no request is sent; the error task goes to
            // the main thread with a new ApiException and the caller's responseCode.
            if(TextUtils.isEmpty(BelritoApplication.e0.s)){

                ApiException e = new ApiException();
                new Handler(Looper.getMainLooper()).post(new InitialDataRunnable(appBootstrap, e, responseCode));
                return;
            }

            ApplicationConfigEndpointsApi apiInstance = new ApplicationConfigEndpointsApi(BelritoApplication.e0.u);

            // e0.s is passed to the shared client e0.u through l() before the call is made.
            BelritoApplication.e0.u.l(BelritoApplication.e0.s);

            // A fresh id per call goes into the x-shopney-request-id header, and
            // ApiResponseHandler receives the same id for its reports.
            String requestIdentifier = UUID.randomUUID().toString();
            apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

            apiInstance.d(AppUtils.getLanguage(),
                    new ApiResponseHandler(appBootstrap, requestIdentifier));

        } catch (Exception e){
        }
    }

    /**
     * Sends CheckoutQuery.instance through the GraphQL client from e0.l(). BootstrapQueryCallback
     * gets the bootstrap, the query and the value 1.
     */
    public static void fetchLocalization(AppBootstrap bootstrap){

        aa.o_2.fa_2 localizationQuery = aa.o_2.b(CheckoutQuery.instance);

        aa.l_2 shopifyCall = BelritoApplication.e0.l().c(localizationQuery);

        BootstrapQueryCallback iResponse = new BootstrapQueryCallback(bootstrap, localizationQuery, 1);

        ((ba.f_2) shopifyCall).e(iResponse);
    }

    /**
     * Reports the outcome through callback: true on a successful response; false after the failure
     * is logged with the request body, the endpoint path and the request id.
     */
    public static void enableZakekeProduct(String zakekeId, BooleanCallback callback){

        try {
            IntegrationEndpointsApi apiInstance = new IntegrationEndpointsApi(
                    BelritoApplication.e0.u
            );

            final ProductToEnableByIdDto product = new ProductToEnableByIdDto();

            final String requestIdentifier = UUID.randomUUID().toString();

            apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

            product.a(zakekeId);

            apiInstance.d(product, new ApiCallback<Void>() {
                @Override
                public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {

                    CheckoutErrorReporterKt.reportInvalidResponse(product, e, "StoreApp",
                            "/api/integration/mobileZakekeEnableById", requestIdentifier);

                    callback.onFinished(false);
                }

                @Override
                public void c(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
                    callback.onFinished(true);
                }

                // Upload and download progress are ignored here, as in the other REST callbacks in
                // this class.
                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {

                }

                @Override
                public void d(long bytesRead, long contentLength, boolean done) {

                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Without a sort, relevance with h set to false is used. ProductsQueryCallback builds the
     * query from the sort and the text, AppUtils.directives() wraps it, and AllProductsCallback
     * receives that same sort object along with the cart items.
     */
    public static void searchProducts(Activity activity, @Nullable String query, SortOption sort,
                                      final ResultListener listener, @Nullable io.realm.w0_2<CartItem> cartItems) {

        if (sort == null) {
            sort = new SortOption();
            sort.h = false;
            sort.a = aa.o_2.s9_2.RELEVANCE;
        }

        SortOption finalSort = sort;
        String integration = AppUtils.directives();
        ProductsQueryCallback productsQueryBuilder = new ProductsQueryCallback(finalSort, query);
        aa.o_2.fa_2 productQueryCallback = aa.o_2.c(integration, productsQueryBuilder);

        aa.l_2 productQuery = BelritoApplication.e0.l().c(productQueryCallback);
        AllProductsCallback getAllProductsResponse =
                new AllProductsCallback(productQueryCallback, activity, listener, cartItems, finalSort);
        ((ba.f_2) productQuery).e(getAllProductsResponse);
    }

    /**
     * Loads one section's products. The collection id, the limit h and the sort i come from the
     * ProductSection, and token is passed to CollectionProductsQuery with the sort's h and a
     * values. AutomaticProductsCallback receives the caller's shared isFirst flag, both cart lists
     * and the sublist map.
     */
    public static void fetchProductVariants(final AtomicBoolean isFirst,
                                            final List<CartItem> cartItems,
                             final HashMap<ShowcaseSection, io.realm.w0_2<ShowcaseProduct>>
                                     sublist, BooleanCallback listener,
                             ProductSection category, io.realm.w0_2<CartItem> realmCartItems, String token) {

        String categoryId = category.a;
        int limit = category.h;
        CollectionSort sort = category.i;

        String integration = AppUtils.directives();
        CollectionProductsQuery query =
                new CollectionProductsQuery(categoryId, limit,
                        token,  sort.h, sort.a);

        aa.o_2.fa_2 collectionResolverCallback =
                aa.o_2.c(integration, query);
        aa.l_2 collectionQueryResult =
                BelritoApplication.e0.l().c(collectionResolverCallback);

        AutomaticProductsCallback adapterCallbacks =
                new AutomaticProductsCallback(collectionResolverCallback, isFirst, listener, realmCartItems, category, cartItems, sublist);

        ((ba.f_2) collectionQueryResult).e(adapterCallbacks);
    }

    /**
     * Requests the version list. Here the request id is not put in a header; it only reaches
     * InitialDataErrorTask. Both outcomes are posted to the main looper, the success one as
     * VersionCheckTask(result, versions, 1).
     */
    public static void fetchApplicationConfigs(final ResultCallback result){

        try{

            ApplicationConfigEndpointsApi apiInstance = new ApplicationConfigEndpointsApi(
                    BelritoApplication.e0.u
            );

            BelritoApplication.e0.u.l(BelritoApplication.e0.s);

            final  String requestIdentifier = UUID.randomUUID().toString();

            apiInstance.c(new ApiCallback<List<String>>() {
                @Override
                public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                    new Handler(Looper.getMainLooper()).post(new InitialDataErrorTask(e, requestIdentifier, result));
                }

                @Override
                public void c(List<String> versions, int statusCode, Map<String, List<String>> responseHeaders) {
                    new Handler(Looper.getMainLooper()).post(new VersionCheckTask(result, versions, 1));

                }

                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {

                }

                @Override
                public void d(long bytesRead, long contentLength, boolean done) {

                }
            });
        } catch (Exception e2){
        }
    }

    /**
     * Turns each FilterValue into one filter input according to its key k. Two keys must match
     * exactly. filter.v.availability sets a from Boolean.valueOf(h), so only the text true, in any
     * case, means true. filter.v.price splits h at a colon, so 10:50 gives a range from 10.0 to
     * 50.0. The other keys are matched by prefix and fill h, l, m, j, n or i. A value whose key
     * matches none of these still adds an empty input.
     */
    public static void filterProducts(final Activity activity, @Nullable String textQuery, @Nullable String categoryId,
                                      final ResultListener listener, SortOption sort, @Nullable io.realm.w0_2<CartItem> cartItems, ArrayList<FilterValue> filters) {

        ArrayList<aa.o_2.j9_2> filterList = new ArrayList<>();
        if(filters != null) {
            for (FilterValue model : filters) {

                aa.o_2.j9_2 optionInput = new aa.o_2.j9_2();
                if (model.k != null && model.k.equals("filter.v.availability")) {
                    optionInput.a = da.f_2.a(Boolean.valueOf(model.h));
                }
                if (model.k != null && model.k.equals("filter.v.price")) {
                    aa.o_2.z8_2 range = new aa.o_2.z8_2();
                    String[] ranges = model.h.split(":");
                    range.a = da.f_2.a(Double.parseDouble(ranges[0]));
                    range.h = da.f_2.a(Double.parseDouble(ranges[1]));
                    optionInput.k = da.f_2.a(range);
                }
                // The checks are separate ifs, so every matching rule fills its own field of the
                // same input. filter.v.option does not start with filter.v.m, so those two rules
                // never meet.
                if (model.k != null && model.k.startsWith("filter.v.option")) {
                    optionInput.h = da.f_2.a(new aa.o_2.hd_2(model.i, model.h));
                }
                if (model.k != null && model.k.startsWith("filter.p.m")) {
                    optionInput.l = da.f_2.a(new aa.o_2.d7_2(model.l, model.i, model.h));
                }
                if (model.k != null && model.k.startsWith("filter.v.m")) {
                    optionInput.m = da.f_2.a(new aa.o_2.d7_2(model.l, model.i, model.h));
                }
                if (model.k != null && model.k.startsWith("filter.p.vendor")) {
                    optionInput.j = da.f_2.a(model.h);
                }
                if (model.k != null && model.k.startsWith("filter.p.tag")) {
                    optionInput.n = da.f_2.a(model.h);
                }
                if (model.k != null && model.k.startsWith("filter.p.product_type")) {
                    optionInput.i = da.f_2.a(model.h);
                }
                filterList.add(optionInput);
            }
        }
        // The default sort is COLLECTION_DEFAULT with h set to false and b(true) called on it.
        if(sort == null){
            sort = new SortOption();
            sort.a = aa.o_2.e9_2.COLLECTION_DEFAULT;
            sort.h = false;
            sort.b(true);
        }
        // NodeQueryWriter receives the category id, the built inputs, textQuery and the sort.
        // CollectionProductsCallback keeps the original FilterValue list as well.
        NodeQueryWriter productResolverCallback = new NodeQueryWriter(categoryId, filterList, textQuery, sort);
        aa.o_2.fa_2 productQuery = aa.o_2.c(AppUtils.directives(), productResolverCallback);
        aa.l_2 response = BelritoApplication.e0.l().c(productQuery);

        CollectionProductsCallback productsSortByIdCallback = new CollectionProductsCallback(productQuery, listener, activity, cartItems, categoryId, sort, filters);

        ((ba.f_2) response).e(productsSortByIdCallback);
    }

    /**
     * Looks up one collection by its handle; CheckoutMainThreadPoster receives the query and the
     * callback.
     */
    public static void fetchCollection(String handle, FlagCallback callback) {

        String integration = AppUtils.directives();
        CollectionByHandleQuery query = new CollectionByHandleQuery(handle);
        aa.o_2.fa_2 catalogRequestCallback = aa.o_2.c(integration, query);

        aa.l_2 collectionQueryResultCallback = BelritoApplication.e0.l().c(catalogRequestCallback);
        CheckoutMainThreadPoster shopifyGq = new CheckoutMainThreadPoster(catalogRequestCallback, callback);

        ((ba.f_2) collectionQueryResultCallback).e(shopifyGq);
    }

    /**
     * Looks up one product by id; ResponseMainThreadPoster receives the query and the callback.
     */
    public static void fetchProduct(da.e_2 productId, FlagCallback callback){

        String integration = AppUtils.directives();
        ProductByIdQuery query = new ProductByIdQuery(productId);
        aa.o_2.fa_2 request = aa.o_2.c(integration, query);

        aa.l_2 queryResolver = BelritoApplication.e0.l().c(request);
        ResponseMainThreadPoster shopifyQueryHelper = new ResponseMainThreadPoster(request, callback);

        ((ba.f_2) queryResolver).e(shopifyQueryHelper);
    }

    /** Fetches the product with the numeric id (as text) and keeps it in the local store, as fetchProduct does. */
    public static void loadProduct(String productId, FlagCallback callback) {
        fetchProduct(new app.util.builder.IdWrapper("gid://shopify/Product/" + productId), callback);
    }

    /**
     * Loads products with at most 50 ids per request. Up to 50 ids go in a single ResponseHandler
     * query. Larger lists are split into near-equal blocks, each sent as its own
     * ProductsByIdsQuery, and every block's BatchProductsCallback shares one AtomicInteger and
     * knows the block count.
     */
    public static void fetchProductsByIds(final FlagCallback callBack, ArrayList<da.e_2> ids){

        ArrayList<da.e_2> productIDs = new ArrayList<>();

        // A null or empty ids list falls back to the ids in BelritoApplication.e0.d0, which
        // loadFavorites fills. The caller's list is not touched in that case.
        if (ids == null || ids.size() <= 0) {
            ArrayList<String> wishlistIds = BelritoApplication.e0.d0;
            if (wishlistIds != null && wishlistIds.size() > 0) {
                for (String id : BelritoApplication.e0.d0) {
                    productIDs.add(new app.util.builder.IdWrapper(id));
                }
            }

            ids = productIDs;
        }
        int limit = 50;

        if (ids.size() > 0) {
            if(ids.size() > limit) {
                // With 120 ids, 120 / 50 is 2 with 20 left over, so loopCount is 3 and blockLimit
                // is (120 + 2) / 3 = 40, giving blocks 0-39, 40-79 and 80-119. With 101 ids,
                // loopCount is 3 and blockLimit is 34, giving blocks of 34, 34 and 33.
                int loopCount = ids.size() / limit;
                if (ids.size() % limit > 0) {
                    loopCount++;
                }
                // Rounded up so that the last block also takes the remaining ids
                int blockLimit = (ids.size() + loopCount - 1) / loopCount;

                final AtomicInteger indexRef = new AtomicInteger();
                for (int i = 0; i < loopCount; i++) {
                    // Math.min stops the last block at the end of the list.
                    List<da.e_2> block = ids.subList(blockLimit * i, Math.min(blockLimit * (i + 1),
                            ids.size()));

                    ProductsByIdsQuery query =
                            new ProductsByIdsQuery(block);
                    aa.o_2.fa_2 response =
                            aa.o_2.c(AppUtils.directives(), query);
                    aa.l_2 productQueryResponse =
                            BelritoApplication.e0.l().c(response);
                    BatchProductsCallback adapterCallback =
                            new BatchProductsCallback(response, indexRef, loopCount, callBack);

                    ((ba.f_2) productQueryResponse).e(adapterCallback);
                }

            } else {
                ResponseHandler query = new ResponseHandler(ids);
                aa.o_2.fa_2 queryCallback = aa.o_2.c(AppUtils.directives(), query);
                aa.l_2 queryResolver = BelritoApplication.e0.l().c(queryCallback);

                MainThreadPoster queryAdapter = new MainThreadPoster(queryCallback, callBack);

                ((ba.f_2) queryResolver).e(queryAdapter);
            }
        } else {
            // With no ids at all, no request is made: e0.B() runs and the callback is told true at
            // once.
            BelritoApplication.e0.B();
            callBack.onToggled(true);
        }
    }

    /**
     * Builds the same filter inputs as filterProducts, then a search string from query and tags. A
     * non-empty search string goes to the search API, limited to products; otherwise the fallback
     * described below applies.
     */
    public static void searchWithFilters(Activity activity, String query, @Nullable String text, @Nullable List<String> tags,
                                         @Nullable String textQuery, SortOption sort, ResultListener listener, @Nullable io.realm.w0_2<CartItem> cartItems, @Nullable ArrayList<FilterValue> filters) {

        ArrayList<aa.o_2.j9_2> filterList = new ArrayList<>();
        if(filters != null) {
            for (FilterValue model : filters) {

                aa.o_2.j9_2 optionInput = new aa.o_2.j9_2();
                if (model.k != null && model.k.equals("filter.v.availability")) {
                    optionInput.a = da.f_2.a(Boolean.valueOf(model.h));
                }
                if (model.k != null && model.k.equals("filter.v.price")) {
                    aa.o_2.z8_2 range = new aa.o_2.z8_2();
                    String[] ranges = model.h.split(":");
                    range.a = da.f_2.a(Double.parseDouble(ranges[0]));
                    range.h = da.f_2.a(Double.parseDouble(ranges[1]));
                    optionInput.k = da.f_2.a(range);
                }
                if (model.k != null && model.k.startsWith("filter.v.option")) {
                    optionInput.h = da.f_2.a(new aa.o_2.hd_2(model.i, model.h));
                }
                if (model.k != null && model.k.startsWith("filter.p.m")) {
                    optionInput.l = da.f_2.a(new aa.o_2.d7_2(model.l, model.i, model.h));
                }
                if (model.k != null && model.k.startsWith("filter.v.m")) {
                    optionInput.m = da.f_2.a(new aa.o_2.d7_2(model.l, model.i, model.h));
                }
                if (model.k != null && model.k.startsWith("filter.p.vendor")) {
                    optionInput.j = da.f_2.a(model.h);
                }
                if (model.k != null && model.k.startsWith("filter.p.tag")) {
                    optionInput.n = da.f_2.a(model.h);
                }
                if (model.k != null && model.k.startsWith("filter.p.product_type")) {
                    optionInput.i = da.f_2.a(model.h);
                }
                filterList.add(optionInput);
            }
        }

        String titleQuery = query;
        // With an empty query, each tag adds tag:<tag> AND, and the last five characters (the
        // final AND with its spaces) are cut off. Tags a and b give tag:a AND tag:b AND, which
        // becomes tag:a AND tag:b.
        if(TextUtils.isEmpty(titleQuery) && tags != null && tags.size()>0){
            String tagQuery = titleQuery;
            for(String tag : tags){
                tagQuery = tagQuery + "tag:" + tag + " AND ";
            }
            titleQuery = tagQuery.substring(0, tagQuery.length()-5);
        }  else if(!TextUtils.isEmpty(titleQuery) && tags != null && tags.size()>0){
            String tagQuery = "";
            for(String tag : tags){
                tagQuery = StringUtils.concat(tagQuery, " AND tag:", tag);
            }
            titleQuery = StringUtils.concat("title:", query, tagQuery);
        }

        if(!TextUtils.isEmpty(titleQuery)){

            SortOption searchSort = sort;
            // This block runs only when the caller gave no sort, so a is RELEVANCE and h is false,
            // and the label taken is the first entry of search_sort_list.
            if(searchSort == null){
                searchSort = new SortOption();
                searchSort.a = aa.o_2.qa_2.RELEVANCE;
                searchSort.h = false;

                String[] sortList = BelritoApplication.e0.getResources().getStringArray(R.array.search_sort_list);
                if (searchSort.a.toString().equals(aa.o_2.qa_2.RELEVANCE.toString()) && !searchSort.h) {
                    searchSort.i = sortList[0];
                } else if (searchSort.a.toString().equals(aa.o_2.qa_2.PRICE.toString()) && !searchSort.h) {
                    searchSort.i = sortList[1];
                } else if (searchSort.a.toString().equals(aa.o_2.qa_2.PRICE.toString()) && searchSort.h) {
                    searchSort.i = sortList[2];
                }
            }

            // SearchQueryBuilder gets the search string, the sort, textQuery and the filter
            // inputs. ShopifySearchCallback also keeps text, the tags and the search string for
            // its own use.
            ArrayList<aa.o_2.ra_2> resourceTypes = new ArrayList<>();
            resourceTypes.add(aa.o_2.ra_2.PRODUCT);
            SearchQueryBuilder searchQuery = new SearchQueryBuilder(titleQuery, searchSort, textQuery, resourceTypes, filterList);
            aa.o_2.fa_2 searchRequest = aa.o_2.c(AppUtils.directives(), searchQuery);
            aa.l_2 searchResponse = BelritoApplication.e0.l().c(searchRequest);
            ShopifySearchCallback shopifySearchCallback = new ShopifySearchCallback(searchRequest, activity, listener, cartItems, titleQuery, text, tags, searchSort);

            ((ba.f_2) searchResponse).e(shopifySearchCallback);

        } else {
            // Without a search string, text is used as the category id for filterProducts, without
            // cart items or filters. If text is empty too, nothing is sent and the listener is
            // told of no products.
            if(!TextUtils.isEmpty(text)){
                filterProducts(activity, textQuery, text, listener, sort, null, null);
            } else {
                listener.onLoaded(new ArrayList<>(), null, 0, false, null, 0);
            }
        }
    }

    public static void fetchCurrencyRate(BooleanCallback listener){

        try {
            final CurrencyRateDto params = new CurrencyRateDto();
            params.a(1.0);
            params.b(BelritoApplication.e0.i().h.toUpperCase(new Locale("en")));
            params.c(FeatureFlags.We().toUpperCase(new Locale("en")));

            LocationEndpointsApi apiInstance = new LocationEndpointsApi(BelritoApplication.e0.u);

            final String requestIdentifier = UUID.randomUUID().toString();

            apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

            // Here the token goes in through apiInstance.a.l instead of e0.u.l.
            apiInstance.a.l(BelritoApplication.e0.s);

            apiInstance.a(params, new ApiCallback<CurrencyRateResponseDto>() {
                @Override
                public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {

                    CheckoutErrorReporterKt.reportInvalidResponse(params, e, "StoreApp",
                            "/api/location/currency/rate", requestIdentifier);

                    listener.onFinished(false);
                }

                @Override
                public void c(CurrencyRateResponseDto result, int statusCode, Map<String, List<String>> responseHeaders) {

                    Double currencyRate = result.a();
                    // SharedPreferences has no double type, so the rate is narrowed to float.
                    // commit() writes it before the listener is told true.
                    BelritoApplication.e0.x.edit().putFloat("shopneyMCCurrencyRate", currencyRate.floatValue()).commit();

                    listener.onFinished(true);

                }

                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {

                }

                @Override
                public void d(long bytesRead, long contentLength, boolean done) {

                }
            });

        } catch (Exception e) {
            // A failure while building the request is also reported to the listener as false.
            listener.onFinished(false);
        }
    }

    /**
     * Casts the response to the failure type b_3 without a check, so only failure responses may be
     * passed in. Returns true when the first error's a text contains Access denied; an empty error
     * list gives false.
     */
    public static boolean isAccessDenied(aa.b_2<? extends aa.o_2.ea> response) {
        aa.b_2.b_3 failure = (aa.b_2.b_3) response;
        return failure.a.c.size() > 0 && ((da.d_2) failure.a.c.get(0)).a.contains("Access denied");
    }

    /**
     * collectionIds is a single string passed unchanged to CollectionsByIdsQuery.
     * CollectionsPageHandler gets the caller's category list and the context.
     */
    public static void fetchCollections(Context context, String collectionIds, BooleanCallback callback, ArrayList<CategoryModel> categories){

        String gq = AppUtils.directives();
        CollectionsByIdsQuery newCollectionsBuilder = new CollectionsByIdsQuery(collectionIds);
        aa.o_2.fa_2 gqBuilder = aa.o_2.c(gq, newCollectionsBuilder);
        aa.l_2 newCollectionCall = BelritoApplication.e0.l().c(gqBuilder);

        CollectionsPageHandler collectionResponseResolver = new CollectionsPageHandler(gqBuilder, callback, categories, context);
        ((ba.f_2) newCollectionCall).e(collectionResponseResolver);
    }

    /**
     * Runs only when a user record with a non-empty H9() exists; otherwise no request is made and
     * result is not called. The request body carries the record's Q0() and H9(). A credential with
     * a non-empty a() is kept in e0.T, with b() kept in e0.U, and then result is told true.
     */
    public static void initLoyaltyLion(ResultCallback result) {

        try {
            if (AppConfig.y(io.realm.m0_2.V()) != null && !TextUtils.isEmpty(AppConfig.y(io.realm.m0_2.V()).H9())) {

                LoyaltyIntegrationEndpointsApi apiInstance = new LoyaltyIntegrationEndpointsApi(
                        BelritoApplication.e0.u
                );

                BelritoApplication.e0.u.l(BelritoApplication.e0.s);

                final LoyaltyLionInitRequestDTO loyaltyLionTokenRequestBody = new LoyaltyLionInitRequestDTO();
                loyaltyLionTokenRequestBody.a(AppConfig.y(io.realm.m0_2.V()).Q0());
                loyaltyLionTokenRequestBody.b(AppConfig.y(io.realm.m0_2.V()).H9());

                final String requestIdentifier = UUID.randomUUID().toString();

                apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

                apiInstance.b(loyaltyLionTokenRequestBody,
                        new ApiCallback<LoyaltyLionCredentialDTO>() {
                    @Override
                    public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {

                        CheckoutErrorReporterKt.reportInvalidResponse(loyaltyLionTokenRequestBody, e, "StoreApp",
                                "/api/integration/loyalty/loyaltylion/init", requestIdentifier);

                        result.a(false);
                    }

                    @Override
                    public void c(LoyaltyLionCredentialDTO credential, int statusCode, Map<String, List<String>> responseHeaders) {
                        if (credential != null && !TextUtils.isEmpty(credential.a())) {
                            BelritoApplication.e0.T = credential.a();
                            BelritoApplication.e0.U = credential.b();
                            result.a(true);
                        } else {
                            result.a(false);
                        }
                    }

                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {

                    }

                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {

                    }
                });
            }
        } catch (Exception e){
        }
    }

    /**
     * Uses the same guard as initLoyaltyLion, but the body holds only H9(). A successful answer
     * sets only e0.T, and its value is passed to result as an extra argument after true.
     */
    public static void initSmile(ResultCallback listener) {

        try {
            if (AppConfig.y(io.realm.m0_2.V()) != null && !TextUtils.isEmpty(AppConfig.y(io.realm.m0_2.V()).H9())) {

                LoyaltyIntegrationEndpointsApi apiInstance = new LoyaltyIntegrationEndpointsApi(
                        BelritoApplication.e0.u
                );

                BelritoApplication.e0.u.l(BelritoApplication.e0.s);

                final SmileInitDTO smileInitDTO = new SmileInitDTO();
                smileInitDTO.a(AppConfig.y(io.realm.m0_2.V()).H9());

                final String requestIdentifier = UUID.randomUUID().toString();

                apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

                apiInstance.a(smileInitDTO, new ApiCallback<SmileCredentialDTO>() {
                    @Override
                    public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {

                        CheckoutErrorReporterKt.reportInvalidResponse(smileInitDTO, e, "StoreApp",
                                "/api/integration/loyalty/smile/init", requestIdentifier);

                        listener.a(false);
                    }

                    @Override
                    public void c(SmileCredentialDTO result, int statusCode, Map<String, List<String>> responseHeaders) {

                        if (result != null && !TextUtils.isEmpty(result.a())) {
                            BelritoApplication.e0.T = result.a();
                            listener.a(true, result.a());
                        } else {
                            listener.a(false);
                        }
                    }

                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {

                    }

                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {

                    }
                });
            }
        } catch (Exception e){
        }
    }

    /** A start-up step is over, whether or not its request went through: the sequence goes on. */
    public final void continueBootstrap() {
        refreshView();
    }

    /**
     * Posts androidx.core.widget.d_2, built from this bootstrap and 8, to the main looper, so it
     * runs on the UI thread after the current message has been handled.
     */
    public final void refreshView(){
        new Handler(Looper.getMainLooper()).post(new androidx.core.widget.d_2(this, 8));
    }

    /**
     * The last start-up step: sends push and analytics events, then starts the next screen and
     * finishes the launching activity. Push tracking runs only when notifyOnOpen is TRUE; a null
     * flag counts as false. The opened-notification call reports back through
     * NotificationOpenedCallback, which gets this bootstrap, the notification id and the request
     * id.
     */
    public final void openApp() {

        // Push tracking picks the first non-empty id in this order: shopifyProductId, productId,
        // categoryId, and finally e0.pushId as text.
        if (Boolean.TRUE.equals(notifyOnOpen)) {
            if (!TextUtils.isEmpty(this.shopifyProductId)) {
                AnalyticsEvents.getInstance().trackPushNotificationOpened(this.shopifyProductId, "PRODUCT");
            } else if (!TextUtils.isEmpty(this.productId)) {
                AnalyticsEvents.getInstance().trackPushNotificationOpened(this.productId, "PRODUCT");
            } else if (!TextUtils.isEmpty(this.categoryId)) {
                AnalyticsEvents.getInstance().trackPushNotificationOpened(this.categoryId, "CATEGORY");
            } else {
                AnalyticsEvents.getInstance().trackPushNotificationOpened(BelritoApplication.e0.pushId, "TEXT");
            }
            NotificationEndpointsApi apiInstance = new NotificationEndpointsApi(
                    BelritoApplication.e0.u
            );

            BelritoApplication.e0.u.l(BelritoApplication.e0.s);

            String requestIdentifier = UUID.randomUUID().toString();

            apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

            String notificationId = BelritoApplication.e0.pushId;
            // The opened-notification call is made only when e0.pushId is non-empty.
            if (notificationId != null && !TextUtils.isEmpty(notificationId)) {
                try {
                    apiInstance.d(notificationId,
                            new NotificationOpenedCallback(this, notificationId, requestIdentifier));
                } catch (Exception e) {
                }
            }

        }

        // When tf() is on, a signed-in user's H9() is turned into a numeric id and given to
        // EventTracker.d before any event is sent.
        if (FeatureFlags.tf()) {
            UserRecord userModel = AppConfig.y(io.realm.m0_2.V());
            if (userModel != null && !TextUtils.isEmpty(userModel.H9())) {
                EventTracker.d(String.valueOf(AppUtils.toNumericId(new da.e_2(userModel.H9()))));
            }
        }

        // firstDownload stays false until the end of this block, so the download events, the
        // welcome push scheduling and the welcomePush reset happen on one successful open only. If
        // the process stops before the commit, they run again on the next start.
        if (!prefs.getBoolean("firstDownload",
                false)) {

            // App download tracking
            AnalyticsEvents.getInstance();
            AnalyticsManager downloadManager = AnalyticsManager.getInstance();
            AnalyticsEvent downloadEvent = downloadManager.applicationEvent;
            downloadEvent.a();
            downloadManager.trackApplicationEvent(downloadEvent);
            AnalyticsEvent secondDownloadEvent = downloadManager.applicationEvent;
            secondDownloadEvent.a();
            downloadManager.logApplicationEvent(secondDownloadEvent);
            AnalyticsManager.getInstance();

            if (FeatureFlags.tf()) {
                HashMap params = androidx.constraintlayout.core.state.l_2.c(
                        "entity","app");
                EventTracker.b().a("app_download", params);
            }

            AnalyticsManager installManager = AnalyticsManager.getInstance();
            if (installManager.isVisitTrackingEnabled()) {
                vf.c_2 tracker = installManager.visitDefaults;
                xf.e_2 trackerWrapper = new xf.e_2(tracker);
                xf.c_2.a_2.a_3 installEvent = new xf.c_2.a_2.a_3();
                vf.d_2 trackerConfig = installManager.visitTracker;
                xf.c_2 installReporter = new xf.c_2(trackerConfig);
                vf.c_2 wrappedTracker = trackerWrapper.a;
                StringBuilder builder = android.support.v4.media.StringBuilders.of("downloaded:")
                        .append(installReporter.g.packageName).append(":");
                String versionName = installReporter.f;
                // The key joins downloaded:, the package name and the version name, or the version
                // code as text when there is no name; for example, downloaded:<package>:42.
                String downloadKey = builder.append(versionName == null
                        ? Integer.toString(installReporter.g.versionCode) : versionName).toString();
                // The download is reported only once per app version
                synchronized (installReporter.b) {
                    if (!installReporter.d.getBoolean(downloadKey, false)) {
                        installReporter.d.edit().putBoolean(downloadKey, true).apply();
                        installReporter.a(wrappedTracker, installEvent);
                    }
                }
            }
            // commit() writes synchronously, so the flag is saved before the welcome push is
            // scheduled.
            prefsEditor.putBoolean("firstDownload", true).commit();
            com.belrito.base.service.PushScheduler.scheduleWelcomePush(appContext);
            BelritoApplication.e0.x.edit().putBoolean("welcomePush",
                    false).apply();
        }

        // App open tracking
        AnalyticsEvents.getInstance();
        AnalyticsManager openManager = AnalyticsManager.getInstance();
        // openEvent is the manager's shared event object, so its fields are overwritten right
        // before trackApplicationEvent() sends it.
        AnalyticsEvent openEvent = openManager.applicationEvent;
        openEvent.a = AnalyticsEvent.EventType.APP_OPEN.toString();
        openEvent.b = AnalyticsEvent.EventCategory.APPLICATION.toString();
        openEvent.c = "ANDROID";
        openEvent.d = null;
        openManager.trackApplicationEvent(openEvent);
        // When ef() is on, an app_open event with no parameters also goes out through the
        // manager's firebase field.
        if (FeatureFlags.ef()) {
            openManager.firebase.a.zza("app_open", (Bundle) null);
        }
        AnalyticsManager.getInstance();

        // The event parameters carry the fixed version strings and the graph number from e0.I().
        if (FeatureFlags.tf()) {
            HashMap params = MapUtils.mapOf(
                    "entity","app",
                    "shopneyVersion","3.5.15");
            params.put("apiVersion", "2.2");
            params.put("buyVersion", "17.0.0");
            params.put("graphVersion", "2024-04");
            params.put("graphNumber", BelritoApplication.e0.I());
            EventTracker.b().a("app_open", params);
        }

        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        // The Adjust tokens are loaded before the event is built, and each value is added both as
        // a callback parameter and as a partner parameter.
        if (FeatureFlags.Ye()) {
            adjustManager.loadAdjustTokens();
            AdjustEvent event = new AdjustEvent("ADJUST_APP_OPEN_EVENT_TOKEN");
            event.addCallbackParameter("entity", "app");
            event.addPartnerParameter("entity", "app");
            event.addCallbackParameter("entity", "app");
            event.addPartnerParameter("entity", "app");
            event.addCallbackParameter("shopneyVersion", "3.5.15");
            event.addPartnerParameter("shopneyVersion", "3.5.15");
            event.addCallbackParameter("apiVersion", "2.2");
            event.addPartnerParameter("apiVersion", "2.2");
            event.addCallbackParameter("buyVersion", "17.0.0");
            event.addPartnerParameter("buyVersion", "17.0.0");
            event.addCallbackParameter("graphVersion", "2024-04");
            event.addPartnerParameter("graphVersion", "2024-04");
            String graphNumber = BelritoApplication.e0.I();
            event.addCallbackParameter("graphNumber", graphNumber);
            event.addPartnerParameter("graphNumber", graphNumber);
            Adjust.trackEvent(event);
        }

        if (FeatureFlags.isBranchActive()) {
            la.d_2 eventBranch = new la.d_2("app_open");
            eventBranch.a("shopneyVersion", "3.5.15");
            eventBranch.a("apiVersion", "2.2");
            eventBranch.a("buyVersion", "17.0.0");
            eventBranch.a("graphVersion", "2024-04");
            eventBranch.a("graphNumber", BelritoApplication.e0.I());
            eventBranch.e("APP OPEN");
            eventBranch.c(BelritoApplication.e0.getApplicationContext());
        }

        // Marks that a start reached this point; the flag is set before the next screen is chosen.
        this.prefsEditor.putBoolean("isFirstEnterSuccess", true).commit();

        Class<?> activityClass;
        Intent intent = null;
        // When Y3() is true, the next screen depends on an email, taken from the stored user
        // record's Q0() or else from the email preference. Without an email, the login screen
        // opens with from=serviceManager; with one, the home screen class is used.
        if (AppConfig.getConfig(io.realm.m0_2.V()).Y3()) {
            UserRecord userModel = AppConfig.y(io.realm.m0_2.V());
            String email = "";
            if (userModel != null && userModel.Q0() != null) {
                email = userModel.Q0();
            } else if (!TextUtils.isEmpty(BelritoApplication.e0.x.getString("email", ""))) {
                email = BelritoApplication.e0.x.getString("email", "");
            }
            if (TextUtils.isEmpty(email)) {
                intent = new Intent(appContext, CommonLoginActivity.class);
                intent.putExtra("from", "serviceManager");
            } else {
                activityClass = AppUtils.getScreenClass(AppUtils.getHomeScreenType(), false);
                intent = new Intent(appContext, activityClass);
            }
        } else {
            activityClass = AppUtils.getScreenClass(AppUtils.getHomeScreenType(), false);
            // With no screen class for the home type, openApp returns here: no activity is started
            // and the launching one is not finished.
            if (activityClass == null) {
                return;
            }
            intent = new Intent(appContext, activityClass);
        }

        // The deep-link fields are sent as extras whether or not they are set; unset ones go as
        // null, and abandonCart goes as false.
        intent.putExtra("productId", this.productId);
        intent.putExtra("launchUrl", launchUrl);
        intent.putExtra("categoryId", this.categoryId);
        intent.putExtra("shopifyProductId", this.shopifyProductId);
        intent.putExtra("shopifyVariantId", this.shopifyVariantId);
        intent.putExtra("abandonCart", this.abandonCart);

        // finish() requires appContext to be an Activity. It runs after startActivity, so the next
        // screen has already been requested.
        appContext.startActivity(intent);
        prefs.getString("showcaseJson", null);
        ((Activity) appContext).finish();
    }

    /**
     * Removes showcase items whose id no longer finds a cart item through AppConfig.findCartItem,
     * using one transaction for each host that has such items. The ids are gathered in a first
     * pass and the items in a second, so z5() is not changed while it is being iterated. A failed
     * query logs and skips everything; a failed removal skips only that host.
     */
    public final void cleanShowcaseList() {
        io.realm.e1_2<ShowcaseHost> showcaseHostItems;
        try {
            io.realm.m0_2 realm = io.realm.m0_2.V();
            realm.g();
            showcaseHostItems = new RealmQuery<>(realm, ShowcaseHost.class).c();
        } catch (Exception e) {
            Log.e("showcaseTest", "getDbShowcaseList");
            showcaseHostItems = null;
        }
        if (showcaseHostItems != null) {
            for (ShowcaseHost host : showcaseHostItems) {
                ArrayList<String> idsToDelete = new ArrayList<>();

                for (ShowcaseItem item : host.z5()) {
                    CartItem foundItem = AppConfig.findCartItem(io.realm.m0_2.V(), item.a());
                    if (foundItem == null) {
                        idsToDelete.add(item.a());
                    }
                }

                if (!idsToDelete.isEmpty()) {
                    try {
                        io.realm.a_2 realm = io.realm.m0_2.V();
                        if (realm.J()) {
                            realm.i();
                        }
                        realm.beginTransaction();

                        io.realm.w0_2<ShowcaseItem> deleteQItems = new io.realm.w0_2<>();
                        for (ShowcaseItem item : host.z5()) {
                            if (idsToDelete.contains(item.a())) {
                                deleteQItems.add(item);
                            }
                        }
                        host.z5().removeAll(deleteQItems);
                        realm.i();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Grants each of the six known steps one retry per run. The first call for a name moves its
     * count from 0 to 1 and returns true; every later call returns false. Any other name returns
     * false and has no counter. authenticate and fetchShowcases each retry once this way before
     * giving up.
     */
    public final boolean tryIncrementRetry(String identifier) {
        if(requestCounts == null){
            requestCounts = new HashMap<>();
            requestCounts.put("authenticate", 0);
            requestCounts.put("initialData", 0);
            requestCounts.put("page", 0);
            requestCounts.put("showcase", 0);
            requestCounts.put("reviewSort", 0);
            requestCounts.put("footer", 0);
        }
        if (identifier.equals("authenticate")) {
            if(requestCounts.get("authenticate") < 1) {
                requestCounts.put("authenticate", requestCounts.get("authenticate")+1);
                return true;
            } else {
                return false;
            }
        } else if (identifier.equals("initialData")) {
            if(requestCounts.get("initialData") < 1) {
                requestCounts.put("initialData", requestCounts.get("initialData")+1);
                return true;
            } else {
                return false;
            }
        } else if (identifier.equals("page")) {
            if(requestCounts.get("page") < 1) {
                requestCounts.put("page", requestCounts.get("page")+1);
                return true;
            } else {
                return false;
            }
        } else if (identifier.equals("showcase")) {
            if(requestCounts.get("showcase") < 1) {
                requestCounts.put("showcase", requestCounts.get("showcase")+1);
                return true;
            } else {
                return false;
            }
        } else if (identifier.equals("reviewSort")) {
            if(requestCounts.get("reviewSort") < 1) {
                requestCounts.put("reviewSort", requestCounts.get("reviewSort")+1);
                return true;
            } else {
                return false;
            }
        } else if (identifier.equals("footer")) {
            if(requestCounts.get("footer") < 1) {
                requestCounts.put("footer", requestCounts.get("footer")+1);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The first start-up step. It resets the per-run state, rebuilds e0.d0 from stored favorites,
     * basket items and the deep-link products, and rekeys the wishlist to product global ids. It
     * then calls listener.onStart and either authenticates or shows the no-connection alert.
     */
    public void loadFavorites() {

        requestCounts = null;

        visitedScreens = new ArrayList<>();

        BelritoApplication.e0.d0.clear();

        ArrayList<String> finalIds = new ArrayList<>();

        // When the preference is missing and local favorites exist, the set is built from them
        // once and saved; later runs read only the preference.
        Set<String> favoriteItemSet = BelritoApplication.e0.x.getStringSet("favoriteteList", null);
        io.realm.e1_2<CartItem> favoriteItems = AppConfig.findFavorites(io.realm.m0_2.V());
        if(favoriteItemSet == null && !favoriteItems.isEmpty()) {
            favoriteItemSet = new HashSet<>();
            for (CartItem item : favoriteItems) {
                favoriteItemSet.add(AppUtils.toProductGid(item.Fe()));
            }
            BelritoApplication.e0.x.edit().
                    putStringSet("favoriteteList", favoriteItemSet).commit();
        }

        if (favoriteItemSet != null) {
            Object[] idArray = favoriteItemSet.toArray();
            for (int i = 0; i < idArray.length; i++) {
                // Each id goes through toProductGid before the duplicate check, so stored forms
                // that map to the same result are kept only once.
                if (!finalIds.contains(AppUtils.toProductGid((String) idArray[i]))) {
                    finalIds.add(AppUtils.toProductGid((String) idArray[i]));
                }
                // Favorites not yet in the e0.j() map are put into e0.n with their position in the
                // array, which follows the set's iteration order.
                if(!BelritoApplication.e0.j().containsKey(AppUtils.toProductGid((String) idArray[i]))) {
                    BelritoApplication app = BelritoApplication.e0;
                    String favoriteId = AppUtils.toProductGid((String) idArray[i]);
                    if (app.n == null) {
                        app.n = new LinkedHashMap<>();
                    }
                    app.n.put(favoriteId, i);
                }
            }
        }

        if(BelritoApplication.e0.j == null){
            BelritoApplication.e0.j = new ArrayList<>();
        }
        Iterator iterator = com.facebook.login.BasketProductIds.iterator(BelritoApplication.e0);

        // A basket id is added to e0.j and finalIds only when a cart item with that id exists and
        // the normalised form of its Fe() is not already among the favorites.
        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            String itemId = null;
            if (AppConfig.getCartItem(id) != null) {
                itemId = AppConfig.getCartItem(id).Fe();
            }
            if (itemId != null && !finalIds.contains(AppUtils.toProductGid(itemId))) {
                BelritoApplication.e0.j.add(AppUtils.toProductGid(itemId));
                finalIds.add(AppUtils.toProductGid(itemId));
            }
        }

        LinkedHashMap<String, Integer> wishList = BelritoApplication.e0.f();
        ArrayList<String> idList = new ArrayList<>();
        for(String id : wishList.keySet()){
            if(!id.contains("gid://")){
                idList.add(id );
            }
        }
        if(!idList.isEmpty()){
            for(String id : idList){
                wishList.put(AppUtils.toProductGid(id), wishList.remove(id));
            }
        }
        BelritoApplication.e0.C(wishList);

        // The deep-link ids go into d0 and e0.j as given, without passing through toProductGid.
        if(productId != null &&
                !BelritoApplication.e0.d0.contains(productId)){
            BelritoApplication.e0.d0.add(productId);
        }

        if(shopifyProductId != null &&
                !BelritoApplication.e0.d0.contains(shopifyProductId)){
            BelritoApplication.e0.d0.add(shopifyProductId);
        }

        if(!TextUtils.isEmpty(productId) || !TextUtils.isEmpty(shopifyProductId)){
            if(BelritoApplication.e0.j == null){
                BelritoApplication.e0.j = new ArrayList<>();
            }
            if(!TextUtils.isEmpty(productId) && !BelritoApplication.e0.j.contains(productId)) {
                BelritoApplication.e0.j.add(productId);
            }
            if(!TextUtils.isEmpty(shopifyProductId) && !BelritoApplication.e0.j.contains(shopifyProductId)) {
                BelritoApplication.e0.j.add(shopifyProductId);
            }
        }

        // finalIds is added after the deep-link ids, so d0 begins with them; fetchProductsByIds
        // falls back to this list when it gets no ids.
        BelritoApplication.e0.d0.addAll(finalIds);

        // onStart comes before the network check, so the listener hears of the start even when the
        // alert is shown instead.
        listener.onStart();
        if(AppUtils.isNetworkAvailable(appContext)) {
            authenticate(storeDomain);
        } else {
            // With no network, the alert's retry task receives this bootstrap and 2, and
            // authenticate is not called here.
            new AlertDialogHelper(appContext).showNoConnectionAlert(new com.appsflyer.internal.ConnectionRetryTask(this, 2), false, null);
        }
    }

    /**
     * Hands the menu list to InitialDataConfigCallback, translating it first when
     * WeglotTranslator.isTranslationEnabled() is true. An empty list skips translation and reports
     * true at once. With translation off, ListCallbackRunnable is posted through new Handler(),
     * which uses the calling thread's looper, so this method must be called on a thread that has
     * one. Any exception reports false.
     */
    public final void translateMenus(List<MenuItem> menuItems, InitialDataConfigDto response) {

        ArrayList<ParsedField> array = new ArrayList<>();
        io.realm.m0_2 realm = io.realm.m0_2.V();
        final InitialDataConfigCallback  initialDataConfigCallback = new InitialDataConfigCallback(this, response);

        try {
            if (WeglotTranslator.isTranslationEnabled()) {

                if (menuItems.isEmpty()) {

                    initialDataConfigCallback.onResult(true, menuItems);
                } else {

                    MenuTranslationCallback translationCallbacks =
                            new MenuTranslationCallback(initialDataConfigCallback, menuItems);

                    // hf() uses a fixed translation endpoint and sf() uses WeglotTranslator.getTranslateUrl().
                    // With neither flag set, translationCallbacks is told false.
                    if (FeatureFlags.hf()) {

                        // Both translation paths build ParsedField items with buildMenuItems. They
                        // differ in URL and request: sendBatchRequest with ItemListCallback, or
                        // sendWordsRequest with ItemsCallback.
                        array = WeglotTranslator.buildMenuItems(menuItems);

                        String translationDataUrl = "https://api.langshop.app/translate";

                        ItemListCallback jsonPostRequestOptions =
                                new ItemListCallback(array, menuItems, translationCallbacks);
                        WeglotTranslator.sendBatchRequest(translationDataUrl, array, jsonPostRequestOptions);
                    } else if (FeatureFlags.sf()) {

                        array = WeglotTranslator.buildMenuItems(menuItems);

                        String translationDataUrl = WeglotTranslator.getTranslateUrl();
                        ItemsCallback jsonPostRequestOptions =
                                new ItemsCallback(array, menuItems, translationCallbacks);

                        WeglotTranslator.sendWordsRequest(translationDataUrl, array, jsonPostRequestOptions);
                    } else {
                        translationCallbacks.a(false);
                    }

                }
            } else {

                new Handler().post(new ListCallbackRunnable(menuItems, initialDataConfigCallback));
            }
        } catch (Exception e) {

            initialDataConfigCallback.onResult(false);
            e.printStackTrace();
        }
    }

    /**
     * Passes each code's ed() to e0.b with false; a null or empty list does nothing. saveAppConfig
     * leaves the list null when the initial data has no discount codes.
     */
    public final void saveDiscountCodes(@Nullable io.realm.w0_2<DiscountCodeModel> discountCodes) {
        if(discountCodes != null && !discountCodes.isEmpty()) {
            for(DiscountCodeModel discountCode : discountCodes){
                BelritoApplication.e0.b(discountCode.ed(), false);
            }
        }
    }

    /**
     * Logs in to the backend for this store: LIVE when N0() is true, PREVIEW otherwise, with the
     * app id from AppUtils.getAppId(). Whether e0.s holds a token or null afterwards decides
     * whether the later REST steps send requests.
     */
    public void authenticate (final String url) {
        try {

            AuthenticationEndpointsApi apiInstance = new AuthenticationEndpointsApi(
                    BelritoApplication.e0.u
            );

            AuthenticateDto.EnvironmentEnum mode =
                    (AppUtils.N0())?
                            AuthenticateDto.EnvironmentEnum.LIVE
                            : AuthenticateDto.EnvironmentEnum.PREVIEW;
            final AuthenticateDto params =
                    JsonMapper.toAuthenticateRequest(url, mode, AppUtils.getAppId());

            final String requestIdentifier = UUID.randomUUID().toString();

            apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

            ApiCallback<AuthenticateResponseDto> apiInitCallback = new ApiCallback<AuthenticateResponseDto>() {
                @Override
                public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {

                    CheckoutErrorReporterKt.reportInvalidResponse(params, e, "StoreApp", "/authenticate", requestIdentifier);

                    // A 500 goes straight to the listener, with no retry and no initial-data step.
                    // Any other failure clears the token and retries once; after that,
                    // fetchInitialData runs with the status code, finds no token and posts its
                    // error task. A 400 also removes multiStoreSelectedStore.
                    if(statusCode == 500){
                        notifyError(AppBootstrap.this, new Exception(), 500);
                    } else {
                        if(statusCode == 400){
                            BelritoApplication.e0.x.edit().remove("multiStoreSelectedStore").commit();
                        }
                        BelritoApplication.e0.s = null;
                        if(tryIncrementRetry("authenticate")){
                            authenticate(url);
                        } else {
                            fetchInitialData(AppBootstrap.this, statusCode);
                        }

                    }
                }

                @Override
                public void c(AuthenticateResponseDto result, int statusCode, Map<String, List<String>> responseHeaders) {
                    // The token is stored before branching. When a() is true and
                    // multiStoreSelectedStore is empty, the launching context's onCancel ends the
                    // sequence here; otherwise initial data is fetched.
                    BelritoApplication.e0.s = result.b();
                    BelritoApplication.e0.E = (result.a() != null)? result.a() : false;

                    if(result.a() != null && result.a() && TextUtils.isEmpty(BelritoApplication.e0.x.getString("multiStoreSelectedStore",""))){
                        ((LoadListener) appContext).onCancel();
                    } else {
                        fetchInitialData(AppBootstrap.this, statusCode);

                    }

                }

                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {

                }

                @Override
                public void d(long bytesRead, long contentLength, boolean done) {

                }

            };
            apiInstance.b(params,
                    apiInitCallback);

        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the fd() image of the stored config through Glide as a bitmap into BitmapSaveTarget.
     * Without a config or a URL, nothing happens.
     */
    public final void loadLogoImage(){
        if(AppConfig.getConfig(io.realm.m0_2.V()) != null
                && AppConfig.getConfig(io.realm.m0_2.V()).fd() != null) {
            Context context = appContext;
            String url = AppConfig.getConfig(io.realm.m0_2.V()).fd();
            try {
                com.bumptech.glide.Glide.with(context).asBitmap().load(url).into(new BitmapSaveTarget(context, null));
            } catch (Exception e) {
                Log.i("exception", e.toString());
            }

        }
    }

    /**
     * Sets c to TRUE and d to the current time on the setting held as autoInitSetting, sets
     * o1.w_2.u, then runs b2.a_2$a on o1.w_2.e() with the app context, an app id and
     * DeferredAppLinkHandler. That handler carries response, theme and shopMaster, the same values
     * loadMenus takes. The app id comes from FeatureFlags.Je(), or from f2.x0_2.s when that is
     * null.
     */
    public final void initAnalytics(@NotNull InitialDataConfigDto response, ThemeConfigDTO theme, ShopMaster shopMaster){

        o1.w_2 facebook = o1.w_2.a;
        o1.p0_2 userSettings = o1.p0_2.a;
        if (!k2.a_2.b(o1.p0_2.class)) {
            try {
                o1.p0_2.a_2 autoInitSetting = o1.p0_2.e;
                autoInitSetting.c = Boolean.TRUE;
                autoInitSetting.d = System.currentTimeMillis();
                if (o1.p0_2.c.get()) {
                    userSettings.j(autoInitSetting);
                } else {
                    userSettings.d();
                }
            } catch (Throwable throwable) {
                k2.a_2.a(throwable, o1.p0_2.class);
            }
        }

        o1.w_2.u = true;

        o1.w_2.u = true;
        BelritoApplication app = BelritoApplication.e0;
        String appId = FeatureFlags.Je();
        DeferredAppLinkHandler completionHandler =
                new DeferredAppLinkHandler(this, response, theme, shopMaster);
        int errorCode = b2.a_2.d;
        f2.y0_2.f(app, "context");
        f2.y0_2.f(completionHandler, "completionHandler");
        Context applicationContext;
        if (appId == null) {
            appId = f2.x0_2.s(app);
        }
        f2.y0_2.f(appId, "applicationId");
        applicationContext = app.getApplicationContext();
        o1.w_2.e().execute(new a_2$a(applicationContext, appId, completionHandler));
    }

    /**
     * A Gson with DateTimeConverter registered for the type in s2.a_2.a; saveInitialData uses it
     * to store the initial data as JSON.
     */
    public final Gson createGson() {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        gsonBuilder.registerTypeAdapter(s2.a_2.a, new DateTimeConverter());
        return gsonBuilder.create();
    }

    /**
     * Stores the initial data and picks one outcome: a disabled-app alert, a trial-ended alert, a
     * force-update alert, or the normal path through saveAppConfig to the menus. A null response
     * does nothing, so the sequence stops there.
     */
    public final void saveInitialData(@Nullable InitialDataConfigDto response) {
        if (response != null) {

            // When M0() is true and the stored appId differs from the new one, ignoring case, the
            // local store and the previous app's data are cleared and the new id is stored; then
            // email and password are removed from the encrypted preferences.
            if(AppUtils.M0()){
                String newAppId = response.a().e();
                if(!BelritoApplication.e0.x.getString("appId", "").
                        equalsIgnoreCase(newAppId)) {

                    AppConfig.clearStore(io.realm.m0_2.V(), appContext, false, false);
                    AppUtils.forgetPreviousApp();
                    com.appsflyer.internal.PreferenceWriter.putString(BelritoApplication.e0.x, "appId", newAppId);
                    try {
                        MasterKey masterKey = new MasterKey.Builder(appContext)
                                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                .build();
                        SharedPreferences securedPrefs = EncryptedSharedPreferences.create(appContext, "shopney_secured_data",
                                masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                        securedPrefs.edit().remove("email").remove("password").apply();
                    } catch (Exception e){}
                }
            }

            p.u1_2 httpHeadersHelper = p.l_2.b().b;
            // The app name from a().d() is put under x-shopney-app-name in the HEADERS entry of
            // p.l_2.b().b.
            httpHeadersHelper.a.e("HEADERS").put("x-shopney-app-name", response.a().d());
            BelritoApplication.e0.x.edit().putBoolean("debugEnabled",
                    (response.a().q() != null)?
                            response.a().q() :
                            false)
                    .commit();
            BelritoApplication.e0.F(false);

            Gson gson = createGson();

            // apply() writes in the background. The JSON is made with createGson so that its
            // date-time fields are converted.
            prefs.edit().putString("initialDataJson", gson.toJson(response)).apply();

            if (response.a() != null && appContext != null) {
                if (AppUtils.M0() && appContext!=null) {
                    // Passing Integer.MIN_VALUE for both sizes asks Glide to preload the image at
                    // its original size.
                    com.bumptech.glide.Glide.with(BelritoApplication.e0).load(response.a().x()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }

                ApplicationConfigInitialDataDto appConfig = response.a();
                ShopConfigDTO shopCurrencyCode = response.f();
                ThemeConfigDTO theme = response.g();

                // The first two outcomes only show an alert. When M0() and h() are both false, a
                // non-empty shop domain gets an open-website button. When M0() and W() are true
                // and h() is false, the alert has an upgrade button.
                if (!AppUtils.M0() && !appConfig.h()) {
                    final String domain = shopCurrencyCode.h();
                    if(!TextUtils.isEmpty(domain)){
                        new AlertDialogHelper(appContext).o(BelritoApplication.e0.getResources().
                                getString(R.string.application_alert_message_disable), BelritoApplication.e0.
                                getResources().getString(R.string.no_connection_shop_web).toUpperCase(), new OpenWebsiteAction(domain, 1), false);
                    }
                } else if (AppUtils.M0() && appConfig.W() && !appConfig.h()) {
                    new AlertDialogHelper(appContext).o(BelritoApplication.e0.getResources().getString(R.string.application_alert_message_shopify_disable), BelritoApplication.e0.getResources().getString(R.string.trial_ended_upgrade).toUpperCase(), UpgradeAction.instance, false);
                } else {
                    // The check passes when M0() is true or when e0.e() is not in the force-update
                    // list s().c(). The code falls through to the force-update alert when that
                    // list contains e0.e() or when the age check below fails.
                    if (AppUtils.M0() || !appConfig.s().c().contains(BelritoApplication.e0.e())) {

                        // The app is blocked once the Storefront API version is more than a year old
                        String[] dates = "2024-04".split("-");
                        int calculation = Integer.parseInt(dates[0]);
                        int calculation2 = Integer.parseInt(dates[1]) - 1; // Calendar months are zero-indexed
                        Calendar calculator2 = Calendar.getInstance();
                        calculator2.set(Calendar.YEAR, calculation);
                        calculator2.set(Calendar.MONTH, calculation2);
                        calculator2.set(Calendar.DAY_OF_MONTH, 1);
                        Date currentDate = new Date();
                        Date apiDate = calculator2.getTime();
                        long diff = currentDate.getTime() - apiDate.getTime();
                        // The milliseconds divided by 86,400,000 give whole days, rounded toward
                        // zero, so 365 days and 23 hours still count as 365 and pass.
                        int daysDifference = (int) (diff / (24 * 60 * 60 * 1000));
                        if (daysDifference <= 365) {
                            ShopMaster shopMaster = saveAppConfig(response, appConfig, theme);

                            org.greenrobot.eventbus.EventBus.getDefault().post(new InitialDataLoadedEvent());

                            loadLogoImage();

                            checkCustomerToken();

                            // When df() is on and o1.w_2.j() is false, a non-empty
                            // FeatureFlags.Je() sends the sequence through initAnalytics.
                            // Otherwise the sequence goes straight to loadMenus.
                            if(FeatureFlags.df() && !o1.w_2.j()){
                                if(!TextUtils.isEmpty(FeatureFlags.Je())){
                                    o1.w_2.o(FeatureFlags.Je());
                                    o1.w_2.m(BelritoApplication.n());
                                    p1.m_2.a(BelritoApplication.n());
                                    initAnalytics(response, theme, shopMaster);
                                } else {
                                    loadMenus(response, theme, shopMaster);
                                }
                            } else {
                                loadMenus(response, theme, shopMaster);
                            }

                            // Discount codes are saved after the next step has been started, and
                            // the return skips the force-update alert.
                            saveDiscountCodes(shopMaster.Fe());
                            return;
                        }
                    }

                    // When M0() is true, the button opens a fixed store address through
                    // OpenUrlAction. Otherwise ForceUpdateAction gets s().a(), and
                    // listener.onComplete follows the alert.
                    if (AppUtils.M0()) {
                        new AlertDialogHelper(appContext).o(BelritoApplication.e0.getResources().getString(R.string.application_alert_message_current_version), BelritoApplication.e0.getResources().getString(R.string.application_alert_button_title_force_update), new OpenUrlAction("https://play.google.com/store/apps/details?id=com.example.preview", 2), false);
                    } else {
                        final String url = appConfig.s().a();
                        new AlertDialogHelper(appContext).o(BelritoApplication.e0.getResources()
                                        .getString(R.string.application_alert_message_current_version),
                                BelritoApplication.e0.getResources().getString(R.string.application_alert_button_title_force_update),
                                new ForceUpdateAction(url, 0),
                                false);

                        listener.onComplete();
                    }
                }
            }
        }
    }

    /**
     * The step after the API version check: keeps the initial data's app config, theme and shop
     * settings, and gives back the app config.
     */
    public final ShopMaster saveAppConfig(@NotNull InitialDataConfigDto response, ApplicationConfigInitialDataDto appConfig, ThemeConfigDTO theme) {

                            // When the list l().a() contains e0.e(), clearStore runs once with
                            // true and false; after that it runs with true and true in every case.
                            if((appConfig.l() != null && appConfig.l().a().contains(BelritoApplication.e0.e()))){
                                AppConfig.clearStore(io.realm.m0_2.V(), appContext, true , false);
                            }

                            AppConfig.clearStore(io.realm.m0_2.V(), appContext, true, true);

                            com.appsflyer.internal.PreferenceRemover.remove(BelritoApplication.e0.x, "responseObject");

                            String flavor = null;
                            try {
                                // FLAVOR is read by reflection, so a build without that field
                                // leaves flavor null. Any flavor other than preview is set on the
                                // theme with O().
                                flavor = (String) BuildConfig.class.getField("FLAVOR").get(
                                        null);
                            } catch (Exception ignored) {
                            }
                            if (flavor != null && !"preview".equals(flavor)) {
                                theme.O(flavor);
                            }
                            Log.i("theme", theme.L());

                            ApplicationConfigInitialDataDto dto = response.a();
                            // ShopMaster is filled field by field from the DTO. Most missing
                            // Boolean values become false, with these exceptions: x becomes 20, z
                            // becomes 0, H becomes true, Ba gets 2 and U4 gets 500.
                            ShopMaster shopMaster = new ShopMaster();
                            shopMaster.a = dto.e();
                            shopMaster.h = dto.d();

                            // Each code becomes one RealmString in the LanguageConfig, in the
                            // order received.
                            if (dto.l() != null && dto.l().a() != null) {
                                LanguageConfig language = new LanguageConfig();
                                List<String> languageCodes =
                                        dto.l().a();
                                io.realm.w0_2<RealmString> codeList = new io.realm.w0_2<>();
                                for (String code : languageCodes) {
                                    RealmString codeModel = new RealmString();
                                    codeModel.a = code;
                                    codeList.add(codeModel);
                                }
                                language.a = codeList;
                                shopMaster.i = language;
                            }

                            ForceUpdate forceUpdate1 = dto.s();
                            ForceUpdateModel forceUpdate = new ForceUpdateModel();
                            io.realm.w0_2<RealmString> forceUpdateVersions = new io.realm.w0_2<>();
                            // A missing force-update block leaves j null; otherwise its versions
                            // and its a() and b() values are copied.
                            if (forceUpdate1 == null) {
                                forceUpdate = null;
                            } else {
                                List<String> versionList = forceUpdate1.c();
                                for (String version : versionList) {
                                    RealmString versionModel = new RealmString();
                                    versionModel.a = version;
                                    forceUpdateVersions.add(versionModel);
                                }

                                forceUpdate.a = forceUpdateVersions;
                                forceUpdate.h = forceUpdate1.a();
                                forceUpdate.i = forceUpdate1.b();
                            }

                            shopMaster.j = forceUpdate;

                            // When the DTO list is missing, discountCodes stays null rather than
                            // empty; saveDiscountCodes accepts both.
                            io.realm.w0_2<DiscountCodeModel> discountCodes = null;
                            List<DiscountCode> discountCodeDtos = dto.f();
                            if (discountCodeDtos != null) {
                                discountCodes = new io.realm.w0_2<>();
                                for (DiscountCode code : discountCodeDtos) {
                                    DiscountCodeModel discountCodeModel = new DiscountCodeModel();
                                    discountCodeModel.a = code.b();
                                    discountCodeModel.h = code.a();
                                    discountCodes.add(discountCodeModel);
                                }
                            }
                            shopMaster.m = discountCodes;

                            List<ApplicationMessage> appMessages = dto.C();
                            io.realm.w0_2<AppMessage> messages = new io.realm.w0_2<>();
                            for (ApplicationMessage appMessage : appMessages) {
                                AppMessage messageModel = new AppMessage();
                                if (appMessage.a() != null) {
                                    messageModel.h = appMessage.a().toString();
                                }
                                messageModel.a = appMessage.b();
                                messageModel.i = appMessage.c();
                                messageModel.j = (appMessage.d() != null) ? appMessage.d().getValue() : "";

                                // k is copied from the stored AppMessage with the same id, or set
                                // to false when no message with that id is stored.
                                io.realm.m0_2 realmDbInstance = io.realm.m0_2.V();
                                String messageId = appMessage.b();
                                realmDbInstance.g();
                                RealmQuery<AppMessage> models = new RealmQuery<>(realmDbInstance, AppMessage.class);
                                models.b("id", messageId);
                                AppMessage messageItem = models.d();

                                if (messageItem != null) {
                                    messageModel.k = messageItem.f3();
                                } else {
                                    messageModel.k = false;
                                }

                                messages.add(messageModel);
                            }

                            shopMaster.k = messages;
                            shopMaster.l = dto.c();
                            shopMaster.o = dto.r() != null ? dto.r() : false;
                            shopMaster.p = dto.p() != null ? dto.p() : false;
                            shopMaster.u = dto.D() != null ? dto.D() : false;
                            if (!TextUtils.isEmpty(dto.A())) {
                                shopMaster.n = dto.A();
                            }
                            if (dto.i() != null) {
                                shopMaster.q = dto.i();
                            }
                            if (dto.x() != null) {
                                shopMaster.r = dto.x();
                            }
                            shopMaster.t = dto.k() != null ? dto.k() : false;
                            if (dto.I() != null) {
                                shopMaster.v = dto.I();
                            }
                            if (!TextUtils.isEmpty(dto.U())) {
                                shopMaster.w = dto.U();
                            }
                            shopMaster.x = dto.G() != null ? dto.G() : 20;
                            shopMaster.y = dto.t() != null ? dto.t() : false;
                            shopMaster.z = dto.b() != null ? dto.b() : 0;
                            if (dto.m() != null) {
                                shopMaster.A = dto.m();
                            } else {
                                shopMaster.A = false;
                            }
                            if (!TextUtils.isEmpty(dto.O())) {
                                shopMaster.B = dto.O();
                            }
                            shopMaster.C = dto.P() != null ? dto.P() : false;
                            shopMaster.G = dto.h() != null ? dto.h() : false;
                            shopMaster.H = dto.W() != null ? dto.W() : true;
                            shopMaster.I = dto.F() != null ? dto.F() : false;
                            shopMaster.J = dto.V() != null ? dto.V() : false;
                            shopMaster.L = dto.q() != null ? dto.q() : false;
                            shopMaster.M = dto.Q() != null ? dto.Q() : false;
                            shopMaster.Ba((dto.S() != null) ? dto.S() : 2);
                            shopMaster.A6(dto.n() != null ? dto.n() : false);

                            List<PaymentOptionDTO> paymentOptionDTOList = dto.H();
                            io.realm.w0_2<PaymentOption> paymentOptionItems = new io.realm.w0_2<>();

                            if (paymentOptionDTOList != null && paymentOptionDTOList.size() > 0) {
                                for (PaymentOptionDTO paymentOption : paymentOptionDTOList) {

                                    // Options for the IOS platform are skipped. For the others,
                                    // only non-empty text and non-null values are copied, so unset
                                    // fields keep the model's defaults, and a d() image is
                                    // preloaded at its original size.
                                    if ("IOS".equals(paymentOption.b())) continue;

                                    PaymentOption paymentOptionItem = new PaymentOption();

                                    if (!TextUtils.isEmpty(paymentOption.a())) {
                                        paymentOptionItem.G1(paymentOption.a());
                                    }

                                    if (!TextUtils.isEmpty(paymentOption.d())) {
                                        com.bumptech.glide.Glide.with(BelritoApplication.e0).load(paymentOption.d()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                        paymentOptionItem.q1(paymentOption.d());
                                    }

                                    if (!TextUtils.isEmpty(paymentOption.g())) {
                                        paymentOptionItem.Ec(paymentOption.g());
                                    }

                                    if (!TextUtils.isEmpty(paymentOption.f().toString())) {
                                        paymentOptionItem.e(paymentOption.f().toString());
                                    }

                                    if (!TextUtils.isEmpty(paymentOption.b())) {
                                        paymentOptionItem.ja(paymentOption.b());
                                    }

                                    if (paymentOption.h() != null) {
                                        paymentOptionItem.B(paymentOption.h());
                                    }

                                    if (paymentOption.c() != null) {
                                        paymentOptionItem.M5(paymentOption.c());
                                    }

                                    if (paymentOption.e() != null) {
                                        paymentOptionItem.l6(paymentOption.e());
                                    }

                                    if (paymentOption.i() != null) {
                                        paymentOptionItem.w1(paymentOption.i());
                                    }

                                    if (paymentOption.j() != null) {
                                        paymentOptionItem.me(paymentOption.j());
                                    }

                                    paymentOptionItems.add(paymentOptionItem);
                                }
                            }

                            shopMaster.Nc(paymentOptionItems);

                            shopMaster.U4((dto.v() != null ? dto.v() : 500));
                            shopMaster.I9(dto.y());
                            shopMaster.S4(dto.R());
                            shopMaster.g5(dto.X() != null ? dto.X() : false);

                            MarketingPermission marketingPermission = dto.B();
                            // Missing marketing values become false, false and an empty string.
                            MarketingPermissionModel marketingPermission_2 = new MarketingPermissionModel();
                            marketingPermission_2.Ka(marketingPermission.a() != null ? marketingPermission.a() : false);
                            marketingPermission_2.J0(marketingPermission.b() != null ? marketingPermission.b() : false);
                            marketingPermission_2.d(marketingPermission.c() != null ? marketingPermission.c() : "");
                            shopMaster.X1(marketingPermission_2);

                            List<NotificationOfflineDTO> localStorages = dto.E();
                            io.realm.w0_2<OfflineNotification> lsMapItems = new io.realm.w0_2<>();

                            if (localStorages != null && localStorages.size() > 0) {
                                for (NotificationOfflineDTO localStorage : localStorages) {

                                    OfflineNotification lsMap = new OfflineNotification();

                                    if (localStorage.e() != null) {
                                        lsMap.d((localStorage.e() != null) ? localStorage.e() : "");
                                    }

                                    if (localStorage.b() != null) {
                                        lsMap.E((localStorage.b() != null) ? localStorage.b() : "");
                                    }

                                    if (localStorage.d() != null) {
                                        lsMap.l8(String.valueOf(
                                                localStorage.d().getValue()));
                                    }

                                    lsMap.g((localStorage.f() != null) ? localStorage.f().getValue() : "");

                                    if (localStorage.c() != null) {
                                        lsMap.X9(localStorage.c());
                                    }

                                    // Simple values are stored as text, anything else as JSON
                                    if (localStorage.a() != null) {
                                        io.realm.w0_2<KeyValue> attributes = new io.realm.w0_2<>();
                                        try {
                                            for (Object keyObject : ((java.util.Map) localStorage.a()).keySet()) {
                                                String key = (String) keyObject;
                                                KeyValue item = new KeyValue();
                                                item.z(key.replace("\ufeff",""));

                                                String value = "";

                                                Object rawValue =
                                                        ((java.util.Map) localStorage.a()).get(key);
                                                // For example, true becomes true, 3 becomes 3, and a
                                                // nested map becomes its JSON text. A key that is
                                                // not a String stops the loop with a
                                                // ClassCastException, and the entries read before it
                                                // are still stored.
                                                if (rawValue instanceof String
                                                        || rawValue instanceof Boolean
                                                        || rawValue instanceof Double
                                                        || rawValue instanceof Integer) {
                                                    value = String.valueOf(rawValue);
                                                } else {
                                                    Gson valueGson = new Gson();
                                                    value = valueGson.toJson(rawValue);
                                                }

                                                item.w(value);
                                                attributes.add(item);
                                            }
                                        } catch (ClassCastException classCastException) {
                                        }
                                        lsMap.X(attributes);
                                    }

                                    lsMapItems.add(lsMap);

                                }
                            }

                            shopMaster.J5(lsMapItems);
                            shopMaster.f9(dto.u() != null ? dto.u() : false);
                            shopMaster.Q6(dto.z() != null ? dto.z() : false);
                            shopMaster.Z4(dto.T() != null ? dto.T() : false);
                            shopMaster.v4(dto.L() != null ? dto.L() : false);

                            if (dto.w() != null) {
                                InstalmentConfigDto _instalment = dto.w();

                                InstalmentConfig instalment = new InstalmentConfig();
                                instalment.J0(_instalment.c() != null ? _instalment.c() : false);
                                instalment.d(_instalment.d() != null ? _instalment.d() : "");
                                instalment.q1(_instalment.b() != null ? _instalment.b() : "");
                                instalment.p(_instalment.e());

                                // Instalment attributes follow the same rules as the notification
                                // attributes above.
                                if (_instalment.a() != null) {
                                    io.realm.w0_2<KeyValue> instalmentAttributes = new io.realm.w0_2<>();
                                    try {
                                        for (Object keyObject : ((java.util.Map) _instalment.a()).keySet()) {
                                            String key = (String) keyObject;
                                            KeyValue item = new KeyValue();
                                            item.z(key.replace("\ufeff",""));

                                            String value = "";

                                            Object rawValue =
                                                    ((java.util.Map) _instalment.a()).get(key);
                                            if (rawValue instanceof String
                                                    || rawValue instanceof Boolean
                                                    || rawValue instanceof Double
                                                    || rawValue instanceof Integer) {
                                                value = String.valueOf(rawValue);
                                            } else {
                                                Gson valueGson = new Gson();
                                                value = valueGson.toJson(rawValue);
                                            }

                                            item.w(value);
                                            instalmentAttributes.add(item);
                                        }
                                    } catch (ClassCastException classCastException) {
                                    }

                                    instalment.X(instalmentAttributes);
                                }

                                shopMaster.g3(instalment);
                            }

                            shopMaster.e9(dto.g() != null ? dto.g() : false);
                            if(dto.K() != null){
                                shopMaster.Y8(dto.K());
                            }

                            if(dto.j() != null){
                                CartWidgetDto cartWidget = dto.j();
                                CartWidget _cartWidget;
                                if (cartWidget == null) {
                                    _cartWidget = null;
                                } else {
                                    _cartWidget = new CartWidget();
                                    _cartWidget.N0(cartWidget.b());
                                    CartWidgetConfigDto widgetConfigDto = cartWidget.a();
                                    CartWidgetConfig widgetConfig;
                                    if (widgetConfigDto == null) {
                                        widgetConfig = null;
                                    } else {
                                        widgetConfig = new CartWidgetConfig();
                                        widgetConfig.M8(widgetConfigDto.a() != null ? widgetConfigDto.a() : false);
                                    }
                                    _cartWidget.Z9(widgetConfig);
                                    List<CartWidgetSectionDto> sectionDtos = cartWidget.c();
                                    io.realm.w0_2<CartWidgetSection> sections;
                                    // An empty or missing section list gives null sections, and
                                    // null entries in the list are skipped.
                                    if (sectionDtos != null && !sectionDtos.isEmpty()) {
                                        sections = new io.realm.w0_2<>();
                                        for (CartWidgetSectionDto sectionDto : sectionDtos) {
                                            if (sectionDto != null) {
                                                CartWidgetSection section = new CartWidgetSection();
                                                section.U3(sectionDto.a());
                                                section.g(sectionDto.c());
                                                section.i3(sectionDto.b());
                                                sections.add(section);
                                            }
                                        }
                                    } else {
                                        sections = null;
                                    }
                                    _cartWidget.o8(sections);
                                }
                                shopMaster.E2(_cartWidget);
                            }

                            if(dto.M() != null){
                                shopMaster.db(JsonMapper.toKeyValues(dto.M()));
                            }
                            if(dto.o() != null){
                                shopMaster.I5(dto.o());
                            }

                            if(dto.N() != null){
                                io.realm.w0_2<String> sortOrders = new io.realm.w0_2<>();
                                sortOrders.addAll(dto.N());
                                shopMaster.D1(sortOrders);
                            }

                            if(dto.M() != null){
                                shopMaster.db(JsonMapper.toKeyValues(dto.M()));
                            }

                            if(dto.a() != null){
                                shopMaster.o5(dto.a());
                            }

                            shopMaster.Ub((dto.J() != null) ? dto.J() : false);
                            shopMaster.quickSortEnabled = dto.isQuickSortEnabled() != null ? dto.isQuickSortEnabled() : false;
                            shopMaster.loginRequired = Boolean.TRUE.equals(dto.isLoginRequired());
                            shopMaster.webToNative = Boolean.TRUE.equals(dto.isWebToNative());
                            shopMaster.chatEnabled = Boolean.TRUE.equals(dto.isChatEnabled());
                            shopMaster.recentlyViewedEnabled = Boolean.TRUE.equals(dto.isRecentlyViewedEnabled());
                            shopMaster.webUrlPreferred = Boolean.TRUE.equals(dto.isWebUrlPreferred());
                            shopMaster.hideUnavailable = dto.isHideUnavailable();
                            shopMaster.scrollSelector = dto.getScrollSelector();

                            ThemeModel shop = JsonMapper.toTheme(response.g(), response.a().e());
                            ShopSettings shopSettings = JsonMapper.toShopSettings(response.f(), response.a().e());
                            shopSettings.webDeepLinkEnabled = shopMaster.webToNative;

                            io.realm.m0_2 realm2 =
                                    realm;
                            try {
                                // shopMaster and the integrations are written in one transaction
                                // through the bootstrap's realm. If an exception occurs, it is
                                // printed and the theme and shop settings are still saved.
                                if (realm2.J()) realm2.i();
                                realm2.beginTransaction();
                                realm2.T(shopMaster);
                                // The store's integrations replace those an earlier start kept.
                                realm2.delete(app.model.Integration.class);
                                for (app.model.Integration integration : JsonMapper.toIntegrations(response.getIntegrations())) {
                                    realm2.T(integration);
                                }
                                realm2.i();
                            } catch (Exception insertOrUpdateException){
                                insertOrUpdateException.printStackTrace();
                            }

                            AppConfig.saveTheme(shop, realm);

                            AppConfig.saveShopSettings(shopSettings, realm);

                            BelritoApplication.e0.L = null;

                            String seoScriptJson = JsonMapper.toSeoScriptsJson(response.c());
                            AppConfig.saveSeoScripts(seoScriptJson);

                            BelritoApplication.e0.S = null;

                            // Underscores are removed, so my_store becomes mystore; a name without
                            // underscores is used as it is.
                            String storeNameForPoint = shop.T2();
                            if (storeNameForPoint.contains("_")) {
                                BelritoApplication.e0.z = storeNameForPoint.replace("_", "");
                            } else {
                                BelritoApplication.e0.z = storeNameForPoint;
                            }
                            return shopMaster;
    }

    /**
     * The stored customer token at start: checked while its expiry is 30 minutes away or more,
     * renewed when it is nearer, dropped once it has passed.
     */
    public final void checkCustomerToken() {
        String shopifyUserToken = prefs.getString("shopifyToken", "");
        // An empty shopifyToken takes the guest path through AppUtils.notifyLogin with
        // GuestSyncCallback.
        if (!shopifyUserToken.equals("")) {
            // With a token but no user record, or no Ge() date, nothing happens.
            if (AppConfig.y(io.realm.m0_2.V()) != null && AppConfig.y(io.realm.m0_2.V()).Ge() != null) {
                // On true, the customer query runs with CustomerInfoUpdateCallback, e0.F(true) is
                // called and login is reported with LoginSuccessCallback. On false, the user is
                // signed out and LoginFailureCallback is used. Both paths pass e0.s.
                ResultCallback tokenChecked = new ResultCallback() {
                    @Override
                    public void a(boolean result, @Nullable @org.jetbrains.annotations.Nullable Object... objects) {
                        if (result) {
                            aa.o_2.fa_2 getUserQueryCallback = aa.o_2.c(AppUtils.directives(), CustomerQueryBuilder.instance);
                            aa.l_2 getUserQueryResponse = BelritoApplication.e0.l().c(getUserQueryCallback);
                            CustomerInfoUpdateCallback getUserResponse = new CustomerInfoUpdateCallback(getUserQueryCallback);
                            ((ba.f_2) getUserQueryResponse).e(getUserResponse);
                            BelritoApplication.e0.F(true);
                            AppUtils.notifyLogin(BelritoApplication.e0.s, LoginSuccessCallback.instance);
                        } else {
                            AppUtils.signOut();
                            AppUtils.notifyLogin(BelritoApplication.e0.s,
                                    LoginFailureCallback.instance);
                        }
                    }
                };
                // The token check runs only when Ge() is at least 30 * 60 *
                // 1000 = 1,800,000 ms later than now. Anything sooner is renewed,
                // and a past one goes straight to AppUtils.signOut() without a request.
                if (AppConfig.y(io.realm.m0_2.V()).Ge().getTime() >= (System.currentTimeMillis() + (30 * 60 * 1000))) {
                    CustomerTokenValidator.a(shopifyUserToken, tokenChecked);
                } else if (AppConfig.y(io.realm.m0_2.V()).Ge().getTime() > System.currentTimeMillis()) {
                    // A token near its expiry is renewed; the renewed one is stored and goes on as a valid one.
                    ShopifyCheckoutApi.queryByToken(shopifyUserToken, tokenChecked);
                } else {
                    AppUtils.signOut();
                }
            }

        } else {
            // The guest path passes e0.r() instead of the token e0.s.
            AppUtils.notifyLogin(BelritoApplication.e0.r(),
                    GuestSyncCallback.instance);
        }
    }

    /**
     * Requests the showcases for the current language. An empty token posts
     * MultiShowcaseRestoreTask with status 0 and sends nothing. A failed request is reported and
     * retried once; after that, the same task gets the real status code.
     */
    public final void fetchShowcases() {

        try {
            if (TextUtils.isEmpty(BelritoApplication.e0.s)) {

                ApiException e = new ApiException();
                new Handler(Looper.getMainLooper()).post(new MultiShowcaseRestoreTask(this, e, 0));

                return;
            }

            if(!visitedScreens.contains("showcase")){
                visitedScreens.add("showcase");
            }

            long startTime = System.currentTimeMillis();

            ShowcaseEndpointsApi apiInstance = new ShowcaseEndpointsApi(BelritoApplication.e0.u);

            BelritoApplication.e0.u.l(BelritoApplication.e0.s);

            final String requestIdentifier = UUID.randomUUID().toString();

            apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

            ApiCallback<List> apiCallback;

            apiInstance.a(AppUtils.getLanguage(),
                    apiCallback =
                            new ShowcaseLoaderTask() {
                                @Override
                                public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {

                                    CheckoutErrorReporterKt.reportInvalidResponse("lang:" + AppUtils.getLanguage() + "menuId:null, updateDate:null",
                                            e, "StoreApp", "/api/showcasesV3", requestIdentifier);

                                    if(tryIncrementRetry("showcase")){
                                        fetchShowcases();
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new MultiShowcaseRestoreTask(AppBootstrap.this, e, statusCode));
                                    }
                                }

                                @Override
                                public void c(List result, int statusCode, Map<String, List<String>> responseHeaders) {
                                    // Here this is the callback object, not the bootstrap;
                                    // LoginAndShowcaseRunnable receives it together with the
                                    // result and 2.
                                    new Handler(Looper.getMainLooper()).post(new LoginAndShowcaseRunnable(this, result, 2));
                                }

                                @Override
                                public void b(long bytesWritten, long contentLength, boolean done) {

                                }

                                @Override
                                public void d(long bytesRead, long contentLength, boolean done) {

                                }
                            });

        } catch (Exception e){
        }
    }

    /**
     * reviewSort is recorded before the token check, so it is listed even when no request is sent.
     * ReviewSortCallback wraps DispatchingCallback(this, 1) together with the request id.
     */
    public final void fetchReviews(){

        if(!visitedScreens.contains("reviewSort")){
            visitedScreens.add("reviewSort");
        }

        if (TextUtils.isEmpty(BelritoApplication.e0.s)) {

            ApiException e = new ApiException();
            new Handler(Looper.getMainLooper()).post(new ReviewSortRestoreTask(this, e, 0));

            return;
        }

        DispatchingCallback dispatchingCallback = new DispatchingCallback(this, 1);
        try {
            IntegrationEndpointsApi apiInstance = new IntegrationEndpointsApi(
                    BelritoApplication.e0.u
            );

            BelritoApplication.e0.u.l(BelritoApplication.e0.s);

            final  String requestIdentifier = UUID.randomUUID().toString();

            apiInstance.a.b.put("x-shopney-request-id", requestIdentifier);

            apiInstance.f(new ReviewSortCallback(requestIdentifier, dispatchingCallback));

        } catch (Exception e) {
        }
    }

    /**
     * Stores the shop's menu items in e0.r, turns the known menu types from the response into
     * MenuItem objects, then settles the language list before translateMenus runs through the
     * callbacks. When response.d() is null, nothing happens after e0.r is set.
     */
    public final void loadMenus(@NotNull InitialDataConfigDto response, ThemeConfigDTO theme, ShopMaster shopMaster) {

        io.realm.w0_2 menuItems = shopMaster.ka();

        BelritoApplication.e0.r = menuItems;

        if (response.d() != null && (response.d() != null || response.d().size() != 0)) {
            ArrayList<MenuItem> menuList = new ArrayList<>();

            for (MenuDtoV2 menuItem : response.d()) {
                boolean menuItemAvaliable = false;
                MenuDtoV2.TypeEnum type = menuItem.A();
                if (type != null) {

                    String typeName = type.getValue();

                    // Listed types are kept; any other type, or a missing type, drops the entry.
                    switch (typeName) {
                        case "SEARCH":
                        case "NOTIFICATION":
                        case "ALL_PRODUCT":
                        case "URL":
                        case "BLOG":
                        case "PAGE":
                        case "ABOUT":
                        case "GROUP":
                        case "RECENTLY_VIEWED":
                        case "PRODUCT":
                        case "SHOWCASE":
                        case "MORE_TAB":
                        case "CATEGORY":
                        case "FAVORITES":
                        case "LOYALTY":
                        case "MY_ORDER":
                        case "SHOPNEY_MESSAGE":
                        case "ALL_COLLECTION":
                        case "BASKET":
                        case "MY_ACCOUNT":
                            menuItemAvaliable = true;
                            break;

                        default:
                            break;
                    }

                }
                if (menuItemAvaliable) {
                    // The LEFT_MENU theme takes no MORE_TAB entry. With the types CATEGORY,
                    // MORE_TAB and an unknown one, LEFT_MENU keeps only CATEGORY, while any other
                    // layout keeps CATEGORY and MORE_TAB.
                    if(theme.t() != null && "LEFT_MENU".equals(theme.t().getValue())){
                        if (!"MORE_TAB".equals(menuItem.A().getValue())) {
                            menuList.add(JsonMapper.toMenuItem(menuItem));
                        }
                    } else {
                        menuList.add(JsonMapper.toMenuItem(menuItem));
                    }
                }
            }

            if(FeatureFlags.rf()){

                MenuCallback menuCallback = new MenuCallback(this, menuList, response);
                // pf() reads languages from the stored shop settings. Each language with h0() is
                // listed, and one with Pa() is saved as selected; the last such language wins, and
                // the value is empty when there is none. The callback is then told true with the
                // list.
                if (FeatureFlags.pf()) {
                    io.realm.w0_2<Language> menus = AppConfig.getShopSettings(io.realm.m0_2.V()).Be();
                    ArrayList<String> menuIds = new ArrayList<>();
                    String selectedId = "";
                    for (Language menu : menus) {
                        if (menu.h0()) {
                            if (menu.Pa()) {
                                selectedId = menu.p2();
                            }
                            menuIds.add(menu.p2());
                        }
                    }
                    AppConfig.saveLanguage(selectedId);
                    menuCallback.a(true, new Object[]{menuIds});
                } else {

                    // Otherwise a settings URL is needed. Without one, the callback is told false;
                    // with one, a Volley GET runs on the WeglotTranslator queue, and
                    // ListQueryCallback or MultiResultCallback reports back through
                    // LanguageListCallback.
                    if (TextUtils.isEmpty(WeglotTranslator.getSettingsUrl())) {
                        menuCallback.a(false, new Object[0]);
                    } else {

                        String menuUrl = WeglotTranslator.getSettingsUrl();

                        LanguageListCallback languageListCallback = new LanguageListCallback(menuCallback);
                        ListQueryCallback responseListener = new ListQueryCallback(languageListCallback);
                        MultiResultCallback errorListener = new MultiResultCallback(menuUrl, languageListCallback);

                        JsonHeaderRequest languagesRequest =
                                new JsonHeaderRequest(com.android.volley.Request.Method.GET,
                                        menuUrl, null, responseListener, errorListener);

                        WeglotTranslator.getRequestQueue().add(languagesRequest);
                    }
                }
            } else {
                // With rf() off, saveLanguageSelection(false) is stored before translateMenus runs.
                AppConfig.saveLanguageSelection(false);

                translateMenus(menuList, response);
            }
        }
    }

    /**
     * The showcase request's callback; LoginAndShowcaseRunnable reaches the bootstrap through
     * {@link #outer}.
     */
    public abstract class ShowcaseLoaderTask implements ApiCallback<List> {
        public final AppBootstrap outer = AppBootstrap.this;
    }

}
