/*
 * Handles the customerAccessTokenRenew answer. When the payload has no user error and holds a
 * token, the access token is saved with its expiry through AppConfig and also written to the
 * preferences under shopifyToken. Then the callback hears true with the token string. A user error
 * or a missing token sends the callback false with the error message instead.
 */
package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The renewed customer access token: kept with its expiry (and under "shopifyToken", as a login keeps it),
 * and the callback hears true with it.
 */
public final class QueryByTokenCallback extends GraphAnswerCallback {
    public final ResultCallback callback;
    public final int count;

    public QueryByTokenCallback(ResultCallback callback, graph.Order.Operation operation, int count) {
        super(operation, "customerAccessTokenRenew");
        this.callback = callback;
        this.count = count;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        LineItemFields payload = payload(data);
        LineItemFields token = (LineItemFields) payload.get("customerAccessToken");
        // When there is no user error but the token is missing, onFailure receives a null message.
        if (userError(payload) != null || token == null) {
            onFailure(userError(payload));
            return;
        }
        String accessToken = (String) token.get("accessToken");
        app.checkout.AppConfig.saveAccessToken(io.realm.m0_2.V(), accessToken, ((org.joda.time.DateTime) token.get("expiresAt")).toDate());
        com.appsflyer.internal.PreferenceWriter.putString(com.belrito.BelritoApplication.instance.prefs, "shopifyToken", accessToken);
        callback.onResult(true, accessToken);
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
