package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.checkout.FlagCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles one of `total` blocks of the products-by-ids query. Each block's products are kept on the
 * main looper as a single answer is; the blocks share one counter, and the callback is told true
 * once every block has answered, kept or failed, so one bad block cannot stop the start-up.
 */
public final class BatchProductsCallback implements Function1 {
    public final aa.o_2.fa_2 query;
    public final AtomicInteger counter;
    public final int total;
    public final FlagCallback callback;

    public BatchProductsCallback(aa.o_2.fa_2 query, AtomicInteger counter, int total, FlagCallback callback) {
        this.query = query;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object it) {
        FlagCallback block = kept -> {
            if (counter.incrementAndGet() == total) {
                callback.onToggled(true);
            }
        };
        new Handler(Looper.getMainLooper()).post(new f2.ProductsByIdsAnswerTask((aa.b_2) it, query, block));
        return Unit.INSTANCE;
    }
}
