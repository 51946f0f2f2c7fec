/*
 * Handles the HTTP response of a mobile login call and passes the outcome to a
 * CommonPreviewLoginActivity.MobileLoginListener on that activity's UI thread. Both outcomes post
 * a LoginResultRunnable that holds either the success DTO or the exception, with the other slot
 * null. The upload and download progress callbacks do nothing.
 */
package app.listeners2;

import com.belrito.base.activity.CommonPreviewLoginActivity;
import com.belrito.base.activity.LoginResultRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

import java.util.Map;

public class MobileLoginCallback implements ApiCallback<ShopneyMobileLoginSuccessDto> {
    public final ShopneyMobileLoginDto loginRequest;
    public final String email;
    public final app.common.LoginCallback callback;

    public MobileLoginCallback(ShopneyMobileLoginDto loginRequest, String email, app.common.LoginCallback callback) {
        this.loginRequest = loginRequest;
        this.email = email;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map map) {
        // The failure is reported with the request and the email before the listener is notified.
        CheckoutErrorReporterKt.reportInvalidResponse(loginRequest,
                e, "AcmeCommerce", "/login/mobile", email);

        // The callback must be a MobileLoginListener. Any other LoginCallback implementation
        // throws ClassCastException here and in onSuccess.
        CommonPreviewLoginActivity.MobileLoginListener listener = (CommonPreviewLoginActivity.MobileLoginListener) callback;
        listener.activity.runOnUiThread(new LoginResultRunnable(listener, null, e));
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onSuccess(ShopneyMobileLoginSuccessDto shopneyMobileLoginSuccessDto, int statusCode, Map map) {
        CommonPreviewLoginActivity.MobileLoginListener listener = (CommonPreviewLoginActivity.MobileLoginListener) callback;
        listener.activity.runOnUiThread(new LoginResultRunnable(listener, shopneyMobileLoginSuccessDto, null));
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {

    }
}
