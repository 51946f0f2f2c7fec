/*
 * Receives an aa.b_2 result as a Kotlin function callback and posts a f2.ProductsByIdsAnswerTask,
 * built from it, the query builder and the flag callback, to the Android main looper. It returns
 * Unit at once, without waiting for the task.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadPoster implements Function1 {
    public final aa.o_2.fa_2 builder;
    public final app.checkout.FlagCallback listener;

    public MainThreadPoster(aa.o_2.fa_2 queryBuilder, app.checkout.FlagCallback flagCallback) {
        this.builder = queryBuilder;
        this.listener = flagCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.b_2 apiResult = (aa.b_2) obj;
        new Handler(Looper.getMainLooper()).post(new f2.ProductsByIdsAnswerTask(apiResult, builder, listener));
        return Unit.INSTANCE;
    }
}
