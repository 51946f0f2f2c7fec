/*
 * Holds the outcome of a blog-article fetch and, when run, turns it into one callback call. On
 * success it passes true only if locally stored articles exist. Otherwise it reports the raw
 * result as an invalid response for getBlogArticleByIds and passes false.
 */
package app.listeners2;

import app.checkout.AppConfig;
import app.graph.GraphResult;
import app.graph.Order;

public final class BlogArticlesRunnable implements Runnable {
  public final boolean success;
  public final ResultCallback callback;
  public final Object[] args;
  public final String key;
  public final boolean flag;
  public final Order.QueryBuilder context;
  public final GraphResult request;

  public BlogArticlesRunnable(
      boolean success,
      ResultCallback callback,
      Object[] args,
      String key,
      boolean flag,
      Order.QueryBuilder context,
      GraphResult request) {
    this.success = success;
    this.callback = callback;
    this.args = args;
    this.key = key;
    this.flag = flag;
    this.context = context;
    this.request = request;
  }

  @Override
  public final void run() {
    boolean success = this.success;
    ResultCallback callBack = this.callback;
    Object[] args = this.args;
    String key = this.key;
    boolean newArticleDetected = this.flag;
    Order.QueryBuilder context = this.context;
    GraphResult request = this.request;
    if (success) {
      AppConfig.loadArticles(io.realm.m0_2.V());
      // On success the callback gets true only when stored articles exist; with none, false.
      if (AppConfig.loadArticles(io.realm.m0_2.V()).size() > 0) {
        // args[0] is read only on this path, so a success that finds stored articles needs at
        // least one element in args.
        callBack.onResult(true, args[0], key, newArticleDetected);
      } else {
        callBack.onResult(false);
      }
      return;
    }
    // The failure is logged with the query context and raw result before the callback runs, so the
    // callback sees false on both failing paths.
    CheckoutErrorReporterKt.reportInvalidResponse(
        context,
        request,
        "Shopify",
        "getBlogArticleByIds",
        null);
    callBack.onResult(false);
  }
}
