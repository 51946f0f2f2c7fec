/*
 * Receives an aa.b_2 result as a Kotlin function callback and hands it to the Android main thread,
 * where a n3.ProductByHandleAnswerTask built from the result, the stored query builder and the
 * flag callback handles it.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckoutMainThreadPoster implements Function1 {
    public final aa.o_2.fa_2 builder;
    public final app.checkout.FlagCallback listener;

    public CheckoutMainThreadPoster(aa.o_2.fa_2 queryBuilder, app.checkout.FlagCallback flagCallback) {
        this.builder = queryBuilder;
        this.listener = flagCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        aa.b_2 apiResult = (aa.b_2) obj;
        new Handler(Looper.getMainLooper()).post(new n3.ProductByHandleAnswerTask(apiResult, builder, listener, 1));
        return Unit.INSTANCE;
    }
}
