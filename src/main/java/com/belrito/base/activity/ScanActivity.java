package com.belrito.base.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;

/**
 * The launcher. It opens the store through {@link PreviewConfigActivity}, handing on the launch's
 * extras (a push's product, category and flags): the store of the preview session saved last, or
 * else the store the app's settings name. Scanning a store's code and signing in to its preview
 * come with the preview screens.
 */
public class ScanActivity extends BelritoBaseActivity {

    /** Shown while a preview sign-in runs. */
    public View loadingView;
    /** The preview's description from the last sign-in. */
    public String previewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        loadingView = findViewById(R.id.loadingView);

        SharedPreferences preferences = BelritoApplication.instance.preferences;
        String storeUrl = preferences.getString("previewStoreUrl", "");
        if (TextUtils.isEmpty(preferences.getString("previewAccessToken", "")) || TextUtils.isEmpty(storeUrl)) {
            storeUrl = getString(R.string.store_url);
        }
        openPreview(this, storeUrl, preferences.getString("previewAppId", getString(R.string.app_id)));
    }

    /** Keeps a preview session, so that later launches open its store. */
    public static void savePreviewSession(ScanActivity activity, String accessToken, String storeUrl, String appId,
                                          String imageUrl, String previewInfo) {
        BelritoApplication.instance.preferences.edit()
                .putString("previewAccessToken", accessToken)
                .putString("previewStoreUrl", storeUrl)
                .putString("previewAppId", appId)
                .putString("previewImageUrl", imageUrl)
                .putString("previewInfo", previewInfo)
                .commit();
    }

    /** Opens the store with the start-up sequence, handing on the launch's extras. */
    public static void openPreview(ScanActivity activity, String storeUrl, String appId) {
        Intent intent = new Intent(activity, PreviewConfigActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        intent.putExtra("storeUrl", storeUrl);
        intent.putExtra("appId", appId);
        activity.startActivity(intent);
    }

    /** Goes on to scanning a store's code. */
    public static void startPreview(ScanActivity activity) {
        // TODO [preview]
    }

    /** Opens the preview panel's page on one of its topics (profile, push notifications, messages). */
    public static void openTopic(ScanActivity activity, String topic) {
        activity.startActivity(new Intent(activity, CommonPreviewWebViewActivity.class).putExtra("from", topic));
    }

    /** Receives the preview app's properties. */
    public static class PropertiesCallback {
        public final ScanActivity scanActivity;

        public PropertiesCallback(ScanActivity scanActivity) {
            this.scanActivity = scanActivity;
        }

        // TODO [preview]
    }

    /** Receives a preview sign-in's session. */
    public static class PreviewAuthCallback {
        public final ScanActivity outer;

        public PreviewAuthCallback(ScanActivity outer) {
            this.outer = outer;
        }

        // TODO [preview]
    }
}
