package n3;

import java.util.List;

import app.checkout.AppConfig;
import app.checkout.FlagCallback;
import app.checkout.JsonMapper;
import app.listeners2.CheckoutErrorReporterKt;

/**
 * A storefront answer handled on the main thread; kind 1 is fetchCollection's product by
 * handle, kept in the local store before the callback is told. A failure or an unknown handle
 * tells it false.
 */
public final class ProductByHandleAnswerTask implements Runnable {
    public final aa.b_2 result;
    public final aa.o_2.fa_2 query;
    public final FlagCallback callback;
    public final int kind;

    public ProductByHandleAnswerTask(aa.b_2 result, aa.o_2.fa_2 query, FlagCallback callback, int kind) {
        this.result = result;
        this.query = query;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (result instanceof aa.b_2.b_3 && !((aa.b_2.b_3) result).a.a) {
            Object product = ((aa.b_2.b_3) result).a.b.e("product");
            if (product != null) {
                AppConfig.writeList(List.of(JsonMapper.toProduct(product)));
                callback.onToggled(true);
                return;
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(query, result, "Shopify", "getCollectionByHandle", null);
        }
        callback.onToggled(false);
    }
}
