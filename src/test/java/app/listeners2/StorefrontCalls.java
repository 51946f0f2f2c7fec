package app.listeners2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.api.QueryResult;
import app.util.builder.LineItemFields;
import graphcall.GraphClient;
import kotlin.Unit;
import storefront.StorefrontServer;

/** Sends a query through the storefront client, built as the application builds it, and waits for the answer. */
final class StorefrontCalls {
    final GraphClient client = new GraphClient(new StorefrontServer());

    QueryResult send(da.g_2<?> query) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        client.queryGraph(query).e(result -> {
            answer.complete(result);
            return Unit.INSTANCE;
        });
        return (QueryResult) answer.get(10, TimeUnit.SECONDS);
    }

    /** An access token of the data file's customer. */
    String login() throws Exception {
        LineItemFields login = data(aa.o_2.d("", mutation -> mutation.a.append(
                "customerAccessTokenCreate(input:{email:\"ada@example.com\",password:\"secret12\"}){customerAccessToken{accessToken}}")));
        return ((LineItemFields) ((LineItemFields) login.get("customerAccessTokenCreate")).get("customerAccessToken")).getAccessToken();
    }

    /** The data of an answer that came. */
    LineItemFields data(da.g_2<?> query) throws Exception {
        return ((QueryResult.Success) send(query)).body.data;
    }
}
