/*
 * Runs after the Shopify localization query returns. It stores the available countries, the
 * current country and the currency, then starts the remaining startup loads through AppBootstrap.
 * Menu item types read from the local store are added to bootstrap.pendingIds, and they decide
 * whether showcases are fetched. Reviews, collections for bootstrap.selectedIds and products by ID
 * are requested next, in that order. A failed response, or one carrying errors, is logged through
 * CheckoutErrorReporterKt. If a LoadListener is attached, it then gets a plain exception with code
 * 0 and a FragmentCallbacks built on the bootstrap.
 */
package app.listeners2;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResponseHandler;
import app.checkout.JsonMapper;
import app.checkout.LoadListener;
import app.graphql.Order;
import app.graphql.Payload;
import app.graphql.Result;
import app.handlers.CollectionsHandler;
import app.listeners.FragmentCallbacks;
import app.model.Country;
import app.model.FeatureFlags;
import app.model.MenuItem;

public final class CurrencyFetchTask implements Runnable {

    public final AppBootstrap bootstrap;
    public final Result response;
    public final Order.QueryBuilder builder;

    public CurrencyFetchTask(AppBootstrap appBootstrap, Result result, Order.QueryBuilder queryBuilder) {
        this.bootstrap = appBootstrap;
        this.response = result;
        this.builder = queryBuilder;
    }

    @Override
    public void run() {
        AppBootstrap bootstrap = this.bootstrap;
        Result response = this.response;
        Order.QueryBuilder builder = this.builder;

        if (response instanceof Result.Success) {
            Result.Success result = (Result.Success) response;
            Payload payload = result.payload;
            if (payload.hasErrors) {
                CheckoutErrorReporterKt.reportInvalidResponse(builder, response, "Shopify", "getCurrency", null);
                Exception error = new Exception();
                LoadListener listener = bootstrap.listener;
                if (listener != null) {
                    listener.onError(bootstrap, error, 0, new FragmentCallbacks(bootstrap));
                    return;
                }
                return;
            }
            // The country list is replaced only when the response has at least one country. A null
            // or empty list keeps whatever availableCountries already held.
            if (((Order.QueryRoot) payload.data).getLocalization().getAvailableCountries() != null && ((Order.QueryRoot) result.payload.data).getLocalization().getAvailableCountries().size() > 0) {
                BelritoApplication belritoApplication = BelritoApplication.instance;
                List<Order.Country> countries = ((Order.QueryRoot) result.payload.data).getLocalization().getAvailableCountries();
                ArrayList<Country> jsonList = new ArrayList<>();

                for (Order.Country currency : countries) {
                    Country temp = JsonMapper.toCountry(currency);
                    jsonList.add(temp);
                }

                belritoApplication.availableCountries = jsonList;
            }
            // The current country is set on every successful response, from the localization's
            // country field, not only when the list above was replaced.
            BelritoApplication.instance.currentCountry = JsonMapper.toCountry((Order.Country) ((Order.QueryRoot) result.payload.data).getLocalization().get("country"));
            // getCurrency()'s value is serialized with the bootstrap's Gson and saved under
            // currentCurrency. apply writes the preference in the background.
            BelritoApplication.instance.preferences.edit().putString("currentCurrency", bootstrap.createGson().toJson(BelritoApplication.instance.getCurrency())).apply();

            System.currentTimeMillis();
            io.realm.m0_2 realm = io.realm.m0_2.V();
            realm.g();
            // Menu items are ordered ascending by sequence, and each item's type is appended to
            // pendingIds in that order. pendingIds is not cleared first, so it also keeps types
            // added earlier.
            RealmQuery realmQuery = new RealmQuery<>(realm, MenuItem.class);
            realm.g();
            realmQuery.h("sequence", io.realm.h1_2.ASCENDING);
            realmQuery.e("type");
            io.realm.e1_2 results = realmQuery.c();
            OsResults.a_2 iterator = results.new g_2();
            while (iterator.hasNext()) {
                MenuItem menuItem = (MenuItem) iterator.next();
                bootstrap.pendingIds.add(menuItem.getType());
            }
            realm.close();
            boolean displayShowcase = false;
            // The loop does not stop at a match. All that matters is whether any pending type,
            // including earlier ones, equals SHOWCASE.
            for (String type : bootstrap.pendingIds) {
                if (type.equals("SHOWCASE")) {
                    displayShowcase = true;
                }
            }
            // A non-empty shopifyProductId is added to requestedProductIds before the product
            // fetch below is started.
            if (!TextUtils.isEmpty(bootstrap.shopifyProductId)) {
                BelritoApplication.instance.requestedProductIds.add(bootstrap.shopifyProductId);
            }
            if (displayShowcase) {
                bootstrap.fetchShowcases();
            }

            // Reviews are fetched only when the review flag is enabled and isReviewActive also
            // returns true.
            if (FeatureFlags.isEnabled("review") && FeatureFlags.isReviewActive()) {
                bootstrap.fetchReviews();
            }
            // Each marker is added before its fetch starts, and the contains check keeps
            // needCollection and needProducts from being added twice across runs.
            if (!bootstrap.visitedScreens.contains("needCollection")) {
                bootstrap.visitedScreens.add("needCollection");
            }
            // Collections for selectedIds are fetched in batches, with results handled by a
            // CollectionsHandler on the same bootstrap.
            ShopifyCheckoutApi.fetchInBatches(bootstrap.selectedIds, new CollectionsHandler(bootstrap));
            if (!bootstrap.visitedScreens.contains("needProducts")) {
                bootstrap.visitedScreens.add("needProducts");
            }
            AppBootstrap.fetchProductsByIds(new ResponseHandler(bootstrap), null);
            if (bootstrap.visitedScreens.size() == 0) {
                bootstrap.refreshView();
            }
        } else {
            // A non-Success result takes the same error path as a payload with errors.
            CheckoutErrorReporterKt.reportInvalidResponse(builder, response, "Shopify", "getCurrency", null);
            Exception error = new Exception();
            LoadListener listener = bootstrap.listener;
            if (listener != null) {
                listener.onError(bootstrap, error, 0, new FragmentCallbacks(bootstrap));
            }
        }
    }
}
