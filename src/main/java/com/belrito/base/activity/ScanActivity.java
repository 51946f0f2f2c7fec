package com.belrito.base.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.BuildConfig;
import com.belrito.R;

import java.util.List;
import java.util.Map;

import app.callbacks4.DispatchRunnable;
import app.callbacks4.MessageClickListener;
import app.callbacks4.PushNotificationClickListener;
import app.callbacks4.VersionCheckTask;
import app.callbacks4.YourProfileClickListener;
import app.checkout.AlertDialogHelper;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;
import io.swagger.client.model.PreviewAuthResponseDto;

/**
 * The launcher. Once the backend says this version needs no update, it opens the store through
 * {@link PreviewConfigActivity}, handing on the launch's extras (a push's product, category and
 * flags): the store of the preview session saved last, or else the store the app's settings name.
 * It is also the preview app's home, where one comes back from a preview: scan a store's code or
 * sign in to preview a store, and the panel's rows.
 */
public class ScanActivity extends BelritoBaseActivity {
    public static final int PREVIEW_LOGIN = 1;
    public static final int PREVIEW_SCAN = 2;

    /** Shown while a preview sign-in runs. */
    public View loadingView;
    /** The preview's description from the last sign-in. */
    public String previewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_home);
        loadingView = findViewById(R.id.loadingView);
        findViewById(R.id.previewScanButton).setOnClickListener(view -> openScanner(this));
        findViewById(R.id.previewLoginButton).setOnClickListener(view -> openLogin(this));
        findViewById(R.id.previewProfileRow).setOnClickListener(new YourProfileClickListener(this));
        findViewById(R.id.previewPushRow).setOnClickListener(new PushNotificationClickListener(this));
        findViewById(R.id.previewMessagesRow).setOnClickListener(new MessageClickListener(this));
        checkVersion(this);
    }

    /** Asks the backend whether this version of the preview app must be updated first. */
    public static void checkVersion(ScanActivity activity) {
        try {
            new ApplicationConfigEndpointsApi(BelritoApplication.instance.u)
                    .previewPropertiesAsync(BuildConfig.VERSION_NAME, new PropertiesCallback(activity));
        } catch (ApiException e) {
            startPreview(activity);
        }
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

    /**
     * Goes on once the version needs no update: opens the store chosen in a multi-store app's
     * store list, else the store of the preview session saved last, or else the store the app's
     * settings name.
     */
    public static void startPreview(ScanActivity activity) {
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        String storeUrl = preferences.getString("previewStoreUrl", "");
        if (TextUtils.isEmpty(preferences.getString("previewAccessToken", "")) || TextUtils.isEmpty(storeUrl)) {
            storeUrl = activity.getString(R.string.store_url);
        }
        storeUrl = preferences.getString("multiStoreSelectedStore", storeUrl);
        openPreview(activity, storeUrl, preferences.getString("previewAppId", activity.getString(R.string.app_id)));
    }

    /** Opens the preview panel's page on one of its topics (profile, push notifications, messages). */
    public static void openTopic(ScanActivity activity, String topic) {
        activity.startActivity(new Intent(activity, CommonPreviewWebViewActivity.class).putExtra("from", topic));
    }

    /**
     * Receives the preview app's properties: on the main thread, a forced update shows the update
     * dialog and anything else goes on; without an answer the launcher goes on.
     */
    public static class PropertiesCallback implements ApiCallback<PreviewApplicationPropertiesDTO> {
        public final ScanActivity scanActivity;

        public PropertiesCallback(ScanActivity scanActivity) {
            this.scanActivity = scanActivity;
        }

        @Override
        public void onSuccess(PreviewApplicationPropertiesDTO properties, int statusCode, Map<String, List<String>> responseHeaders) {
            new Handler(Looper.getMainLooper()).post(new VersionCheckTask(this, properties, 0));
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            new Handler(Looper.getMainLooper()).post(() -> startPreview(scanActivity));
        }
    }

    /** Signs in to a preview account; its token comes back in {@link #onActivityResult}. */
    public static void openLogin(ScanActivity activity) {
        activity.startActivityForResult(new Intent(activity, CommonPreviewLoginActivity.class), PREVIEW_LOGIN);
    }

    /** Scans a store's preview code; its text comes back in {@link #onActivityResult}. */
    public static void openScanner(ScanActivity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivityPortrait.class), PREVIEW_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PREVIEW_LOGIN) {
            requestPreview(this, null, data.getStringExtra("token"));
        } else if (requestCode == PREVIEW_SCAN) {
            requestPreview(this, data.getStringExtra(CaptureActivityPortrait.SCAN_RESULT), null);
        }
    }

    /**
     * Asks the backend for the preview session of the store whose code was scanned, or else of
     * the signed-in account with its token.
     */
    public static void requestPreview(ScanActivity activity, String previewKey, String accountToken) {
        activity.loadingView.setVisibility(View.VISIBLE);
        ApiClient client = BelritoApplication.instance.u;
        if (accountToken != null) {
            client.l(accountToken);
        }
        try {
            new AuthenticationEndpointsApi(client).previewAuthAsync(previewKey, new PreviewAuthCallback(activity));
        } catch (ApiException e) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives a preview session: on the main thread it is kept and its store opened; without one
     * the launcher says the preview can't be opened.
     */
    public static class PreviewAuthCallback implements ApiCallback<PreviewAuthResponseDto> {
        public final ScanActivity outer;

        public PreviewAuthCallback(ScanActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(PreviewAuthResponseDto session, int statusCode, Map<String, List<String>> responseHeaders) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, session, 2));
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            new Handler(Looper.getMainLooper()).post(() -> {
                outer.loadingView.setVisibility(View.GONE);
                new AlertDialogHelper(outer).showAlert(outer.getString(R.string.preview_unavailable),
                        outer.getString(R.string.button_title_ok).toUpperCase(), null, true);
            });
        }
    }
}
