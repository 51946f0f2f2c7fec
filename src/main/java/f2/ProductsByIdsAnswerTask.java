package f2;

import java.util.ArrayList;
import java.util.List;

import app.checkout.AppConfig;
import app.checkout.FlagCallback;
import app.checkout.JsonMapper;
import app.listeners2.CheckoutErrorReporterKt;
import app.util.builder.LineItemFields;
import model.Product;

/**
 * Handles one answer of the products-by-ids query on the main thread: the products found are kept
 * in the local store and the callback is told true. An answer with errors, or a failed call, is
 * reported and the callback told false.
 */
public final class ProductsByIdsAnswerTask implements Runnable {
    public final aa.b_2 result;
    public final aa.o_2.fa_2 query;
    public final FlagCallback callback;

    public ProductsByIdsAnswerTask(aa.b_2 result, aa.o_2.fa_2 query, FlagCallback callback) {
        this.result = result;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!(result instanceof aa.b_2.b_3) || ((aa.b_2.b_3) result).a.a) {
            CheckoutErrorReporterKt.reportInvalidResponse(query, result, "Shopify", "getProductsByIds", null);
            callback.onToggled(false);
            return;
        }
        // Ids the storefront no longer knows answer null and are skipped.
        List<Product> products = new ArrayList<>();
        for (Object node : ((LineItemFields) ((aa.b_2.b_3) result).a.b).getNodes()) {
            if (node != null) {
                products.add(JsonMapper.toProduct(node));
            }
        }
        AppConfig.saveProducts(products, (success, data) -> callback.onToggled(success));
    }
}
