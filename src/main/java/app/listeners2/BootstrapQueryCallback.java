package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.graphql.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes a start-up query's result on the client's thread and hands it to the bootstrap on the main
 * looper. Kind 1: the localization query of fetchLocalization, handled by CurrencyFetchTask.
 */
public final class BootstrapQueryCallback implements Function1 {
    public final AppBootstrap bootstrap;
    public final aa.o_2.fa_2 query;
    public final int kind;

    public BootstrapQueryCallback(AppBootstrap bootstrap, aa.o_2.fa_2 query, int kind) {
        this.bootstrap = bootstrap;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        if (kind == 1) {
            new Handler(Looper.getMainLooper()).post(new CurrencyFetchTask(bootstrap, (Result) result, query));
        }
        return Unit.INSTANCE;
    }
}
