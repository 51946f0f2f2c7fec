/*
 * Loads the app's stores from the backend, lists their names, and on a tap saves the chosen
 * store's address and relaunches the app on it. loadStores shows the progress bar and sends every
 * outcome, whether a failed answer, a successful one or an exception while sending, to one
 * MultiStoreCallback. showStores fills the stores list and the row names in the same order, so a
 * tapped row's position picks the matching StoreDto for chooseStore.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callbacks4.MultiStoreCallback;
import app.listeners2.ResultCallback;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.StoreDto;

/**
 * The stores of a multi-store app, from the backend. Choosing one keeps it as the
 * "multiStoreSelectedStore" preference and starts the app again on that store's address.
 */
public class CommonMultiStoreListActivity extends BelritoBaseActivity {

    public ListView storeList;
    public View progressBar;
    /**
     * Kept in the same order as the rows' names, so a row's position indexes its store; only
     * showStores refills it.
     */
    public final List<StoreDto> stores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_store_list);
        storeList = findViewById(R.id.storeList);
        progressBar = findViewById(R.id.progressBar);
        storeList.setOnItemClickListener((parent, view, position, id) -> chooseStore(stores.get(position)));
        loadStores();
    }

    /** Asks the backend for the app's stores; MultiStoreCallback hands the answer to the screen. */
    public void loadStores() {
        progressBar.setVisibility(View.VISIBLE);
        ResultCallback callback = new MultiStoreCallback(this);
        BelritoApplication.instance.u.l(BelritoApplication.instance.s);
        try {
            new ApplicationConfigEndpointsApi(BelritoApplication.instance.u).getStoresAsync(new ApiCallback<List<StoreDto>>() {
                @Override
                public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                    // A failed request reports false with no list.
                    callback.onComplete(false);
                }

                @Override
                public void onSuccess(List<StoreDto> result, int statusCode, Map<String, List<String>> responseHeaders) {
                    // A null list counts as failure: the callback gets false along with the null.
                    callback.onComplete(result != null, result);
                }
            });
        } catch (ApiException e) {
            // An exception while sending ends like a failed answer, so the callback hears back in
            // each case.
            callback.onComplete(false);
        }
    }

    /** Lists the stores by name. */
    public void showStores(List<StoreDto> list) {
        stores.clear();
        stores.addAll(list);
        List<String> names = new ArrayList<>();
        for (StoreDto store : list) {
            names.add(store.getName());
        }
        storeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /** Keeps the chosen store and starts the app again on it. */
    public void chooseStore(StoreDto store) {
        // commit writes synchronously, so the choice is stored before the relaunch below clears
        // the task.
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", store.getUrl()).commit();
        BelritoApplication.instance.t = store.getUrl();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.putExtra("storeUrl", store.getUrl());
            // NEW_TASK with CLEAR_TASK drops the current activities, so the app starts fresh on
            // the chosen store.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // The screen ends even when the package has no launch intent; the choice is still saved.
        finish();
    }
}
