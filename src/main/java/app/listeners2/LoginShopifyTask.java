/*
 * Processes the result of the Shopify customerAccessTokenCreate mutation. When a token comes back,
 * it starts a second query for that customer. The token and its expiresAt date are handed, with
 * the first response and the callback, to CustomerTokenCallback, which receives the customer query
 * result. On that path the callback is answered there, not here. Errors, a missing token and
 * exceptions answer false directly.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import org.joda.time.DateTime;

import app.checkout.AppUtils;
import app.client.QueryCallImpl;
import app.graphql.Order;
import app.graphql.QueryCall;
import app.graphql.Result;
import app.handlers.CustomerByTokenQuery;
import app.util.builder.LineItemFields;

public final class LoginShopifyTask implements Runnable {
    public final Result result;
    public final ResultCallback2 callback;
    public final Order.Operation client;

    public LoginShopifyTask(Result result, ResultCallback2 callback, Order.Operation client) {
        this.result = result;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void run() {
        Result response = this.result;
        ResultCallback2 callback = this.callback;
        Order.Operation client = this.client;
        if (response instanceof Result.Success) {
            try {
                Result.Success result = (Result.Success) response;
                // The first GraphQL error object itself, not its message, goes to the callback,
                // and this path is not logged.
                if (result.payload.hasErrors) {
                    callback.onResult(false, result.payload.errors.get(0));
                } else {
                    LineItemFields data = (Order.MutationRoot) result.payload.data;
                    if (data != null) {
                        LineItemFields mutation = (Order.MutationRoot) result.payload.data;
                        Order.CustomerAccessTokenCreate tokenCreate = (Order.CustomerAccessTokenCreate) mutation.get("customerAccessTokenCreate");
                        Order.CustomerAccessToken accessToken = (Order.CustomerAccessToken) tokenCreate.get("customerAccessToken");
                        // The token counts as missing when the root's responseData, the token
                        // object or the token string is null. In that case the first customer user
                        // error's message is sent when there is one, and otherwise a bare false.
                        if (data.responseData == null || accessToken == null || accessToken.getAccessToken() == null) {
                            if (tokenCreate.getCustomerUserErrors() == null || tokenCreate.getCustomerUserErrors().size() <= 0) {
                                callback.onResult(false);
                            } else {
                                callback.onResult(false, ((Order.CustomerUserError) tokenCreate.getCustomerUserErrors().get(0)).getMessage());
                            }
                        } else {
                            final String accToken = accessToken.getAccessToken();
                            final DateTime expDate = (DateTime) accessToken.get("expiresAt");
                            // The customer query is built around the new token through
                            // CustomerByTokenQuery and sent with the application's GraphQL client.
                            // enqueue returns at once, and the result arrives in
                            // CustomerTokenCallback.
                            Order.QueryBuilder customerRequest = Order.query(AppUtils.queryContext(), new CustomerByTokenQuery(accToken));

                            QueryCall customerCall = BelritoApplication.instance.getGraphClient().queryGraph(customerRequest);
                            ((QueryCallImpl) customerCall).enqueue(new CustomerTokenCallback(response, customerRequest, callback, new Order.Customer[1], accToken, expDate));
                        }
                    }
                }
            } catch (Exception e) {
                // Casts, map lookups and the query setup are all inside the try. Any exception is
                // logged and answers false with no message.
                CheckoutErrorReporterKt.reportInvalidResponse(client, response, "Shopify", "loginShopify", null);
                callback.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(client, response, "Shopify", "loginShopify", null);
            // On a transport failure the Failure's error object is passed on as is, not its
            // message.
            Result.Failure failure = (Result.Failure) response;
            callback.onResult(false, failure.error);
        }
    }
}
