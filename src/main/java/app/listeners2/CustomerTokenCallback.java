package app.listeners2;

import org.joda.time.DateTime;

import app.graphql.Order;
import app.graphql.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to the customer query made with a new access token: LoginSuccessHandler stores the
 * login and reports it. The customer lands in the caller's one-slot array.
 */
public final class CustomerTokenCallback implements Function1<Object, Unit> {
    public final Result tokenResult;
    public final Order.QueryBuilder request;
    public final ResultCallback2 callback;
    public final Order.Customer[] customers;
    public final String token;
    public final DateTime expiresAt;

    public CustomerTokenCallback(Result tokenResult, Order.QueryBuilder request, ResultCallback2 callback, Order.Customer[] customers, String token, DateTime expiresAt) {
        this.tokenResult = tokenResult;
        this.request = request;
        this.callback = callback;
        this.customers = customers;
        this.token = token;
        this.expiresAt = expiresAt;
    }

    @Override
    public Unit invoke(Object result) {
        aa.o_2.q3_2[] accounts = new aa.o_2.q3_2[1];
        new LoginSuccessHandler((aa.b_2) result, (aa.b_2) result, (aa.o_2.fa_2) request, callback, accounts, token, expiresAt).run();
        customers[0] = accounts[0];
        return Unit.INSTANCE;
    }
}
