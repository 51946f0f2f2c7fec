/*
 * Applies a translation response to a list of orders and then passes the list on. Each translated
 * "order" field is written as a "title" entry into the map of one order's line item. The field's
 * index picks the order and its position picks the line item. A failed request still reports true,
 * with the orders unchanged.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.translation.ParsedField;

public class OrderResultCallback implements ResultCallback {

    public final List orders;
    public final ArrayList results;
    public final ResultCallback callback;

    public OrderResultCallback(ArrayList results, List orders, ResultCallback callback) {
        this.results = results;
        this.orders = orders;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (!success) {
            callback.onResult(true, orders);
            return;
        }

        ArrayList<ParsedField> fields = WeglotTranslator.applyWordTranslations((JSONObject) args[0], results);


        for (ParsedField field : fields) {
            if (!field.group.equals("order")) continue;

            // keyName writes into the line item's own fields. keyVariantType goes one step further
            // through q(), so the same "title" key lands in a nested map.
            if (field.key.equals("keyName")) {
                String translation = field.translation;
                da.a_2 itemFields = ((aa.o_2.i8_2) ((aa.o_2.d8_2) orders.get(field.index))
                        .n().p().n().get(field.position)).n();
                itemFields.h.put(itemFields.g("title"), translation);
            } else if (field.key.equals("keyVariantType")) {
                String translation = field.translation;
                da.a_2 itemFields = ((aa.o_2.i8_2) ((aa.o_2.d8_2) orders.get(field.index))
                        .n().p().n().get(field.position)).n().q();
                itemFields.h.put(itemFields.g("title"), translation);
            }
        }

        callback.onResult(true, orders);
    }
}
