/*
 * Completes a customer login once the access-token mutation returns. It checks the aa.b_2 result,
 * stores the token and customer, and marks the app logged in. It then sends a login event to each
 * enabled analytics and attribution service, and finally reports success with the token, the
 * customer and the expiry as a Date through ResultCallback2. The error paths report the failure
 * and call the callback with false and the error object.
 */
package app.listeners2;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.checkout.AnalyticsEvents;
import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.klaviyo.CustomerProperties;
import app.klaviyo.KlaviyoHelper;
import app.klaviyo.LoginEventProperties;
import app.model.CustomerEvent;
import app.model.FeatureFlags;
import app.model.UserRecord;
import app.tracking.EventTracker;
import app.util.UrlMatcher;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginSuccessHandler implements Runnable {
    public final aa.b_2 result;
    public final aa.b_2 checkoutResult;
    public final aa.o_2.fa_2 context;
    public final ResultCallback2 callback;
    /**
     * Acts as a one-element out-parameter: index 0 receives the customer when the token payload is
     * non-null, so the caller can read it back. An empty array would throw in run().
     */
    public final aa.o_2.q3_2[] accounts;
    public final String token;
    public final DateTime expiry;

    public LoginSuccessHandler(aa.b_2 result, aa.b_2 checkoutResult, aa.o_2.fa_2 context, ResultCallback2 callback, aa.o_2.q3_2[] accounts, String token, DateTime expiry) {
        this.result = result;
        this.checkoutResult = checkoutResult;
        this.context = context;
        this.callback = callback;
        this.accounts = accounts;
        this.token = token;
        this.expiry = expiry;
    }

    @Override
    public final void run() {
        aa.b_2 apiResult = this.result;
        aa.b_2 checkoutApiResult = this.checkoutResult;
        aa.o_2.fa_2 queryBuilder = this.context;
        ResultCallback2 resultCallback = this.callback;
        aa.o_2.q3_2[] customers = this.accounts;
        String accessToken = this.token;
        DateTime dateTime = this.expiry;
        // Here the callback receives the result's a field itself, not a message string.
        if (!(apiResult instanceof aa.b_2.b_3)) {
            CheckoutErrorReporterKt.reportInvalidResponse(queryBuilder, apiResult, "Shopify", "getCustomerAccessTokenCreate", null);
            resultCallback.onResult(false, ((aa.b_2.a_2) apiResult).a);
            return;
        }
        if (((aa.b_2.b_3) apiResult).a.a) {
            CheckoutErrorReporterKt.reportInvalidResponse(queryBuilder, apiResult, "Shopify", "getCustomerAccessTokenCreate", null);
            resultCallback.onResult(false, ((aa.b_2.b_3) apiResult).a.c.get(0));
            return;
        }
        aa.o_2.ea tokenPayload = (aa.o_2.ea) ((aa.b_2.b_3) apiResult).a.b;
        // With a null payload nothing is stored and the callback is never called.
        if (tokenPayload != null) {
            // WebView cookies are cleared before the new session is stored. Passing a null
            // callback means completion is not reported.
            CookieManager.getInstance().removeAllCookies(null);
            customers[0] = tokenPayload.o();
            aa.o_2.q3_2 customer = tokenPayload.o();
            // The token and its expiry are saved through AppConfig on a Realm instance and also
            // written into the application's prefs under the token key, so both stores hold the
            // same token.
            AppConfig.saveAccessToken(io.realm.m0_2.V(), accessToken, dateTime.toDate());
            com.appsflyer.internal.PreferenceWriter.putString(BelritoApplication.instance.prefs, "shopifyToken", accessToken);
            BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
            // A null customer skips saving the profile, but the login still proceeds and the
            // callback receives null as the customer.
            if (customer != null) {
                // Null o(), p() and n() values are stored as empty strings.
                AppUtils.saveCustomer(customer.getId().a, customer.o() != null ? customer.o() : "", customer.p() != null ? customer.p() : "", customer.n() != null ? customer.n() : "", customer.q());
            }
            AnalyticsEvents.getInstance();

            // Login event for the customer event log and the visit's custom variables
            AnalyticsManager manager = AnalyticsManager.getInstance();
            AnalyticsManager visitManager = AnalyticsManager.getInstance();
            // visitParams is replaced with a new parameter set that holds only the filled custom
            // variables, as text, under the visit scope key.
            xf.b_2 customVariables = new xf.b_2();
            visitManager.fillCustomVariables(customVariables);
            vf.c_2 params = new vf.c_2();
            params.c(vf.b_2.VISIT_SCOPE_CUSTOM_VARIABLES, customVariables.toString());
            visitManager.visitParams = params;
            // The shared customerEvent object is changed in place. Setting data to null keeps any
            // earlier payload from going out with the login.
            CustomerEvent customerEvent = manager.customerEvent;
            customerEvent.action = CustomerEvent.Action.LOGIN.toString();
            customerEvent.source = CustomerEvent.Source.APPLICATION.toString();
            customerEvent.platform = "ANDROID";
            customerEvent.data = null;
            manager.sendCustomerEvent(customerEvent);

            AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
            if (FeatureFlags.isFirebaseEnabled()) {
                // Firebase receives a "login" event whose bundle carries method ANDROID.
                Bundle bundle = androidx.constraintlayout.core.state.j_2.b("method", "ANDROID");
                firebaseManager.firebaseAnalytics.a.zza("login", bundle);
            }
            if (FeatureFlags.isKlaviyoEnabled()) {
                JSONObject event;
                try {
                    // If building the track event fails, a null event is still passed to
                    // buildTrackUrl and the request is sent.
                    event = KlaviyoHelper.createEvent("Log Into Account");
                    event.put("properties", KlaviyoHelper.toProperties(new LoginEventProperties()));
                    event.put("customer_properties", KlaviyoHelper.toProperties(new CustomerProperties()));
                } catch (Exception e) {
                    event = null;
                }
                KlaviyoHelper.sendRequest(KlaviyoHelper.buildTrackUrl(event));
                JSONObject identify = new JSONObject();
                try {
                    identify.put("token", "KLAVIYO_PUBLIC_API_KEY");
                    identify.put("properties", KlaviyoHelper.toProperties(new CustomerProperties()));
                } catch (Exception e) {
                    // the identify call is sent with whatever could be filled in
                }
                // The identify payload is encoded into the query string of the identify request.
                KlaviyoHelper.sendRequest(android.support.v4.media.StringBuilders.of("https://a.klaviyo.com/api/identify?data=")
                        .append(KlaviyoHelper.encode(identify)).toString());
            }
            AnalyticsManager.getInstance();
            if (FeatureFlags.isEventTrackerEnabled()) {
                UserRecord userRecord = AppConfig.getUserRecord(io.realm.m0_2.V());
                // The event-tracker, Adjust and Branch blocks each re-read the user record and are
                // skipped when it is null or has an empty customer id. Ids go out in the numeric
                // form returned by AppUtils.toNumericId.
                if (userRecord != null && !TextUtils.isEmpty(userRecord.getCustomerId())) {
                    EventTracker.setUserId(String.valueOf(AppUtils.toNumericId(new da.e_2(userRecord.getCustomerId()))));
                    AnalyticsManager.getInstance().trackCustomerAction(String.valueOf(AppUtils.toNumericId(new da.e_2(userRecord.getCustomerId()))), CustomerEvent.Action.LOGIN.toString());
                }
            }
            AnalyticsManager adjustManager = AnalyticsManager.getInstance();
            // The Adjust event uses the token stored under "login". customer_action and
            // customer_id are added both as callback and as partner parameters, and the event is
            // tracked only when a customer id exists.
            if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustEventTokens != null) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustEventTokens.get("login"));
                UserRecord userRecord = AppConfig.getUserRecord(io.realm.m0_2.V());
                if (userRecord != null && !TextUtils.isEmpty(userRecord.getCustomerId())) {
                    String action = CustomerEvent.Action.LOGIN.toString();
                    adjustEvent.addCallbackParameter("customer_action", action);
                    adjustEvent.addPartnerParameter("customer_action", action);
                    String customerId = String.valueOf(AppUtils.toNumericId(new da.e_2(userRecord.getCustomerId())));
                    adjustEvent.addCallbackParameter("customer_id", customerId);
                    adjustEvent.addPartnerParameter("customer_id", customerId);
                    Adjust.trackEvent(adjustEvent);
                }
            }
            if (UrlMatcher.isBranchEnabled()) {
                UserRecord userRecord = AppConfig.getUserRecord(io.realm.m0_2.V());
                if (userRecord != null && !TextUtils.isEmpty(userRecord.getCustomerId())) {
                    // The la.d_2 built for LOGIN gets the numeric customer id under "customer",
                    // the string "login" and a Branch CurrencyType from the store currency.
                    // valueOf throws if the currency code matches no enum constant.
                    la.d_2 builder = new la.d_2(la.a_2.LOGIN);
                    builder.a("customer", String.valueOf(AppUtils.toNumericId(new da.e_2(userRecord.getCustomerId()))));
                    builder.e("login");
                    builder.d(io.branch.referral.util.CurrencyType.valueOf(BelritoApplication.instance.getStoreConfig().currency));
                    builder.c(BelritoApplication.instance.getApplicationContext());
                    io.branch.referral.f_2 branch = io.branch.referral.f_2.h();
                    String customerId = String.valueOf(AppUtils.toNumericId(new da.e_2(userRecord.getCustomerId())));
                    io.branch.referral.f_2.u = customerId;
                    io.branch.referral.a0_2 request = new io.branch.referral.a0_2(branch.d, null, customerId);
                    // When request.f or u(...) is true, the request is not queued. In that case,
                    // if the stored Identity value equals request.c.g(), the identity listener,
                    // when present, receives the current session parameters directly. Otherwise
                    // the request is passed to branch.e.e.
                    if (request.f || request.u(branch.d)) {
                        // The same identity is already set: hand back the current session params
                        boolean sameIdentity = false;
                        try {
                            String string = request.a.getString(io.branch.referral.r_2.Identity.getKey());
                            if (string != null && string.equals(request.c.g())) {
                                sameIdentity = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (sameIdentity) {
                            io.branch.referral.f_2 current = io.branch.referral.f_2.r;
                            io.branch.referral.f_2.a_2 identityListener = request.i;
                            if (identityListener != null) {
                                JSONObject sessionParams = current.e(current.b.j());
                                ((com.appsflyer.internal.a_2) identityListener).c(sessionParams, null);
                            }
                        }
                    } else {
                        branch.e.e(request);
                    }
                }
            }
            AnalyticsManager.getInstance();
            // AppsFlyer receives af_login with no extra values.
            if (FeatureFlags.isAppsFlyerEnabled()) {
                AppsFlyerLib.getInstance()
                        .logEvent(BelritoApplication.instance.getApplicationContext(), "af_login", null);
            }
            // Success is reported only after every tracking call. An uncaught exception in any of
            // them propagates out of run() before the callback is reached.
            resultCallback.onResult(true, accessToken, customer, dateTime.toDate());
        }
    }
}
