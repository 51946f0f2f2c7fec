/*
 * Handles one response out of a batch of collections-by-ids requests that share an AtomicInteger
 * counter and a target total. A success with no error flag goes to a BatchResolveRunnable on the
 * main looper, with the counter, total, results list and callback. Every failing path reports the
 * response as invalid and counts itself done: a non-success, an error flag, or an exception. The
 * response that raises the counter to total finishes the callback with true, so the batch ends
 * even if some requests fail.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.checkout.BooleanCallback;
import app.graph.GraphResult;
import app.graph.Order;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionsByIdsCallback implements Function1 {
  public final Order.QueryBuilder context;
  /**
   * Shared by every callback in the batch. incrementAndGet is atomic, so only the response that
   * raises it to total sees that value.
   */
  public final AtomicInteger counter;
  public final int total;
  public final BooleanCallback callback;
  public final ArrayList results;

  public CollectionsByIdsCallback(
      Order.QueryBuilder context,
      AtomicInteger counter,
      int total,
      BooleanCallback callback,
      ArrayList results) {
    this.context = context;
    this.counter = counter;
    this.total = total;
    this.callback = callback;
    this.results = results;
  }

  @Override
  public final Object invoke(Object it) {
    Order.QueryBuilder context = this.context;
    AtomicInteger counter = this.counter;
    int total = this.total;
    BooleanCallback callback = this.callback;
    ArrayList results = this.results;
    GraphResult r = (GraphResult) it;
    if (r instanceof GraphResult.Success) {
      try {
        if (((GraphResult.Success) r).payload.error) {
          CheckoutErrorReporterKt.reportInvalidResponse(
              context,
              r,
              "Shopify",
              "getCollectionsByIds",
              null);
          // With total 3, the third completion gets 3 back and fires onFinished(true). Earlier
          // ones get 1 and 2 and do nothing.
          if (counter.incrementAndGet() == total) {
            callback.onFinished(true);
          }
        } else {
          // This path leaves the counter alone; the counter and total go to BatchResolveRunnable
          // instead.
          new Handler(Looper.getMainLooper()).post(
              new BatchResolveRunnable(
                  r,
                  results,
                  counter,
                  total,
                  callback));
        }
      } catch (Exception ex) {
        // Catches exceptions from reading the payload or posting, so a faulty success still counts
        // toward the total.
        CheckoutErrorReporterKt.reportInvalidResponse(
            context,
            r,
            "Shopify",
            "getCollectionsByIds",
            null);
        if (counter.incrementAndGet() == total) {
          callback.onFinished(true);
        }
      }
    } else {
      CheckoutErrorReporterKt.reportInvalidResponse(
          context,
          r,
          "Shopify",
          "getCollectionsByIds",
          null);
      if (counter.incrementAndGet() == total) {
        callback.onFinished(true);
      }
    }
    return Unit.INSTANCE;
  }
}
