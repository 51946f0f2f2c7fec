/*
 * Runs one of a few account or window actions, chosen by the kind value given at construction, on
 * a target that must be of the class that kind expects. Kind 0 turns a sign-up screen back on, and
 * kind 1 asks the server for the stored user's customer info and reports to a profile fragment
 * through a ProfileCallback. Kind 2 and every other value end the whole task of an activity. The
 * switch casts target without a check, so a target of the wrong class fails with a
 * ClassCastException when run.
 */
package app.callbacks4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.CommonProfileFragment;

import app.callbacks.ProfileCallback;
import app.checkout.AlertDialogHelper;
import app.checkout.AppConfig;
import app.listeners2.CustomerInfoCallback;
import model.UserRecord;

import io.realm.Realm;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.CustomerInfoRequestDto;

import java.util.UUID;

public final class AccountActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AccountActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 2 reaches its activity through the dialog helper's context, while every value other
        // than 0, 1 and 2 expects target itself to be an Activity.
        switch (kind) {
            case 0: {
                CommonSignUpActivity activity = (CommonSignUpActivity) target;
                activity.signUpButton.setEnabled(true);
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            case 1: {
                CommonProfileFragment fragment = (CommonProfileFragment) target;
                ProfileCallback callback = new ProfileCallback(fragment);
                // The Realm instance opened here is closed after the try block, both when the
                // request call returns and when an ApiException is caught.
                Realm realm = Realm.getDefaultInstance();
                try {
                    UserRecord user = AppConfig.getUser(realm);
                    // If no user is stored or app.s is null, no request is sent and the
                    // ProfileCallback made above is never passed on.
                    if (user != null) {
                        BelritoApplication app = BelritoApplication.instance;
                        String token = app.s;
                        if (token != null) {
                            ApiClient client = app.apiClient;
                            ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(client);
                            client.l(token);
                            CustomerInfoRequestDto request = new CustomerInfoRequestDto();
                            // Email and customer id are each set only when non-empty, so a user
                            // with neither still sends a request without those values.
                            if (!TextUtils.isEmpty(user.getEmail())) {
                                request.b(user.getEmail());
                            }
                            if (!TextUtils.isEmpty(user.getCustomerId())) {
                                request.a(user.getCustomerId());
                            }
                            // One random id goes into the map at api.a.b under the request-id
                            // header name and into the CustomerInfoCallback, so the header and the
                            // callback get the same value.
                            String requestId = UUID.randomUUID().toString();
                            api.a.b.put("x-shopney-request-id", requestId);
                            api.b(request, new CustomerInfoCallback(request, requestId, callback));
                        }
                    }
                } catch (ApiException e) {
                }
                realm.close();
                return;
            }
            case 2: {
                AlertDialogHelper helper = (AlertDialogHelper) target;
                ((Activity) helper.context).finishAffinity();
                return;
            }
            default: {
                ((Activity) target).finishAffinity();
            }
        }
    }
}
