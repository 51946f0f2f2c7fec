/*
 * Serves two unrelated roles, depending on how it was built, and both read the same three Object
 * fields. As a ResultCallback2 it treats filters as a CommonBasketActivity, key as a variant id
 * and data as a product id; it always hides basket progress and, on success, posts a line-removed
 * task. As the b_2 implementation it treats filters as a filter list, key as a title and data as a
 * SortOption, and writes page size, filters, title and sort fields into the given arguments.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listeners2.ResultCallback2;
import model.SortOption;
import app.checkout.AppUtils;

public final class FilterSaver implements ResultCallback2, aa.o_2.v2_2.b_2 {
    public final Object data;
    public final Object filters;
    public final String key;

    public FilterSaver(Object filters, String key, Object data) {
        this.filters = filters;
        this.key = key;
        this.data = data;
    }

    @Override
    public void onResult(boolean success, Object[] result) {
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.filters;
        String variantId = this.key;
        String productId = (String) this.data;
        Objects.requireNonNull(commonBasketActivity);
        // Progress is hidden whether or not the request succeeded; both tasks go to the UI thread
        // in this order.
        commonBasketActivity.runOnUiThread(new l3.BasketProgressHider(commonBasketActivity, 1));
        if (success) {
            commonBasketActivity.runOnUiThread(new com.appsflyer.internal.BasketLineRemovedTask(commonBasketActivity, variantId, productId));
        }
    }

    @Override
    public void b(aa.o_2.v2_2.a_2 arguments) {
        List list = (ArrayList) this.filters;
        String title = this.key;
        SortOption sortOption = (SortOption) this.data;
        // Page size is written first; the filters block is left out entirely when the list is
        // null.
        arguments.c(AppUtils.getPageSize());
        if (list != null) {
            // writes the filters as a JSON-like list: [a,b,c]
            arguments.a("filters");
            arguments.this$0.a.append('[');
            String separator = "";
            for (aa.o_2.j9_2 filter : (List<aa.o_2.j9_2>) list) {
                arguments.this$0.a.append(separator);
                filter.a(arguments.this$0.a);
                // The separator starts empty and becomes a comma after the first element, so a
                // single filter gives [x] and an empty list gives [].
                separator = ",";
            }
            arguments.this$0.a.append(']');
        }
        arguments.b(title);
        // sortOption must be non-null here even when the filter list is null.
        arguments.d(sortOption.h);
        arguments.e((aa.o_2.e9_2) sortOption.a);
    }
}
