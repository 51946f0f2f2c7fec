/*
 * Maps a "page" query response to a BlogArticle with JsonMapper.mapPage, and hands it to a
 * PageResultCallback that wraps the caller's ResultCallback2. With translation enabled, the page
 * goes through ContentLoader.loadPage with a MainThreadCallback. Otherwise a PageTask is posted
 * straight to the main thread. Non-Success results and missing page data call onResult(false)
 * directly.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.api.Order;
import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.checkout.ContentLoader;
import app.checkout.JsonMapper;
import app.checkout.MainThreadCallback;
import app.checkout.WeglotTranslator;
import app.dispatch.PageTask;
import app.model.BlogArticle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageLoadCallback implements Function1 {
    public final ResultCallback2 callback;

    public PageLoadCallback(ResultCallback2 resultCallback2) {
        this.callback = resultCallback2;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultCallback2 resultCallback2 = this.callback;
        QueryResult response = (QueryResult) obj;
        if (response instanceof Success) {
            Success success = (Success) response;
            if (success.body.data != null && ((Order.QueryData) success.body.data).get("page") != null) {
                // The second argument to mapPage is always false on this path.
                BlogArticle blogArticle = JsonMapper.mapPage((Order.PageData) ((Order.QueryData) success.body.data).get("page"), false);
                PageResultCallback pageCallback = new PageResultCallback(resultCallback2);
                try {
                    if (WeglotTranslator.isTranslationEnabled()) {
                        ContentLoader.loadPage(blogArticle, new MainThreadCallback(pageCallback, blogArticle));
                    } else {
                        new Handler(Looper.getMainLooper()).post(new PageTask(blogArticle, pageCallback, 2));
                    }
                } catch (Exception e) {
                    // Only exceptions thrown while starting the load or posting the task are
                    // caught here. They reach the caller as a false result through the same
                    // PageResultCallback.
                    pageCallback.onResult(false);
                }
            } else {
                resultCallback2.onResult(false);
            }
        } else {
            resultCallback2.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
