package com.belrito.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/**
 * A preview sign-in's answer on the UI thread: the account's token goes back to the launcher, or
 * the screen shows the failure and may be tried again.
 */
public final class LoginResultRunnable implements Runnable {
    public final CommonPreviewLoginActivity.MobileLoginListener listener;
    public final ShopneyMobileLoginSuccessDto result;
    public final ApiException error;

    public LoginResultRunnable(CommonPreviewLoginActivity.MobileLoginListener listener,
                               ShopneyMobileLoginSuccessDto result, ApiException error) {
        this.listener = listener;
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        CommonPreviewLoginActivity activity = listener.activity;
        activity.progressBar.setVisibility(View.GONE);
        activity.loginButton.setEnabled(true);
        if (result != null && result.a() != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("token", result.a()));
            activity.finish();
        } else {
            activity.showLoginError();
        }
    }
}
