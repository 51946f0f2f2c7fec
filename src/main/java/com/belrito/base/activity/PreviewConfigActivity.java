package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.callbacks4.ConnectionErrorTask;
import app.checkout.LoadListener;
import app.listeners.FragmentCallbacks;
import app.listeners2.AppBootstrap;

/**
 * Runs the start-up sequence for the store it is opened with, as the sequence's listener: it shows
 * progress while the sequence runs and the error dialogs with their retry when a step fails. The
 * sequence opens the home screen and finishes this screen.
 */
public class PreviewConfigActivity extends BelritoBaseActivity implements LoadListener {

    /** The context the start-up dialogs are shown from. */
    public Context dialogContext;
    public View loadingView;
    public AppBootstrap bootstrap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        loadingView = findViewById(R.id.loadingView);
        dialogContext = this;

        // A launch from a push notification is reported as opened once the store is open.
        Intent intent = getIntent();
        boolean abandonCart = intent.getBooleanExtra("abandonCart", false);
        String notificationId = intent.getStringExtra("notificationId");
        boolean fromPush = abandonCart || intent.getBooleanExtra("welcomePush", false)
                || !TextUtils.isEmpty(notificationId);
        BelritoApplication.instance.pushId = notificationId;
        BelritoApplication.instance.groupId = intent.getStringExtra("groupId");
        bootstrap = new AppBootstrap(this, intent.getStringExtra("storeUrl"), intent.getStringExtra("productId"),
                intent.getStringExtra("categoryId"), intent.getStringExtra("shopifyProductId"),
                intent.getStringExtra("shopifyVariantId"), fromPush, abandonCart,
                intent.getStringExtra("launchUrl"), this);
        // Starts once this screen is up, since the sequence reports its start through onStart.
        new Handler(Looper.getMainLooper()).post(bootstrap::loadFavorites);
    }

    /** Called by the lifecycle, and by the start-up sequence as it begins. */
    @Override
    public void onStart() {
        super.onStart();
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * A multi-store app with no store chosen yet: the sequence stops and the store list opens, on
     * the main thread (authentication answers on a worker).
     */
    @Override
    public void onCancel() {
        runOnUiThread(() -> {
            loadingView.setVisibility(View.GONE);
            startActivity(new Intent(this, CommonMultiStoreListActivity.class));
            finish();
        });
    }

    @Override
    public void onComplete() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * A failure without an answer (status 0) or with a server error shows the connection dialog;
     * any other shows the generic error. Both offer a retry that starts the sequence again.
     */
    @Override
    public void onError(AppBootstrap app, Exception exception, int statusCode, FragmentCallbacks callbacks) {
        runOnUiThread(() -> loadingView.setVisibility(View.GONE));
        runOnUiThread(new ConnectionErrorTask(this, statusCode == 0 || statusCode >= 500 ? 1 : 0, callbacks));
    }
}
