/*
 * Handles the Shopify nodes query for pages. Each returned node with an ID is mapped to a
 * BlogArticle and passed to the local store, and then the callback answers true. A failed call,
 * null data or a null nodes list is logged through CheckoutErrorReporterKt under getPagesByIDs and
 * answers false.
 */
package app.listeners2;

import java.util.List;

import app.checkout.JsonMapper;
import app.graphql.Order;
import app.graphql.Result;
import app.model.BlogArticle;
import app.util.builder.LineItemFields;

public final class PagesFetchTask implements Runnable {
    public final Result result;
    public final ResultCallback2 callback;
    public final Order.QueryBuilder requestInfo;

    public PagesFetchTask(Result result, ResultCallback2 callback, Order.QueryBuilder requestInfo) {
        this.result = result;
        this.callback = callback;
        this.requestInfo = requestInfo;
    }

    @Override
    public void run() {
        Result response = this.result;
        ResultCallback2 callback = this.callback;
        Order.QueryBuilder requestInfo = this.requestInfo;
        if (response instanceof Result.Success) {
            Result.Success result = (Result.Success) response;
            LineItemFields data = result.payload.data;
            if (data != null && ((Order.QueryRoot) data).getNodes() != null) {
                List<Order.PageNode> pages = ((Order.QueryRoot) result.payload.data).getNodes();
                io.realm.w0_2<BlogArticle> requiredPages = new io.realm.w0_2<>();
                for (Order.PageNode pageNode : pages) {
                    // Null nodes and nodes with a null ID are skipped. For example, three nodes
                    // with one null give two BlogArticle entries.
                    if (pageNode != null && pageNode.getId() != null) {
                        requiredPages.add(JsonMapper.toPage((Order.Page) pageNode, true));
                    }
                }
                // Store errors are only printed, and the callback below still answers true. True
                // therefore means the response was parsed, not that the pages were stored.
                try {
                    io.realm.m0_2 realm = io.realm.m0_2.V();
                    if (realm.J()) {
                        realm.i();
                    }
                    realm.beginTransaction();
                    for (BlogArticle page : requiredPages) {
                        realm.T(page);
                    }
                    realm.i();
                    realm.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This also answers true when no node had an ID, which leaves the list empty.
                callback.onResult(true);
            } else {
                CheckoutErrorReporterKt.reportInvalidResponse(requestInfo, response, "Shopify", "getPagesByIDs", null);
                callback.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(requestInfo, response, "Shopify", "getPagesByIDs", null);
            callback.onResult(false);
        }
    }
}
