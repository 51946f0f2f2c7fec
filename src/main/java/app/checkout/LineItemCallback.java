/*
 * Translates checkout line items from a word-translation reply and passes the list on. It parses
 * the reply against the lookup entries. Each field in group "checkoutLineItem" is written into the
 * row at its index: "keyName" replaces the row's title and "keyVariantType" replaces the title of
 * the row's variant.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.util.builder.LineItemFields;
import app.order.Order;
import app.translation.ParsedField;

public class LineItemCallback implements ResultCallback {
    public final ArrayList lookupItems;
    public final List lineItems;
    public final ResultCallback callback;

    public LineItemCallback(ArrayList lookupItems, List lineItems, ResultCallback callback) {
        this.lookupItems = lookupItems;
        this.lineItems = lineItems;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... result) {
        if (success) {
            JSONObject jsonTranslations = (JSONObject) result[0];
            ArrayList<ParsedField> translations = WeglotTranslator.applyWordTranslations(jsonTranslations, lookupItems);

            // Fields from any other group, or with any other key, are ignored.
            for (ParsedField item : translations) {
                if (item.group.equals("checkoutLineItem")) {
                    if (item.key.equals("keyName")) {
                        // item.index must be a valid position in lineItems; an index past the end
                        // throws, and the cast fails if the entry is not a LineItemRow.
                        Order.LineItemRow lineItem = (Order.LineItemRow) lineItems.get(item.index);
                        String trimmed = item.translation;

                        lineItem.values.put(lineItem.fieldKey("title"), trimmed);
                    }
                    else if (item.key.equals("keyVariantType")) {
                        Order.LineItemRow lineItem = (Order.LineItemRow) lineItems.get(item.index);
                        String trimmed = item.translation;

                        // Variant titles go into the separate LineItemFields from getVariant, not
                        // into the row's own values.
                        LineItemFields fields = lineItem.getVariant();
                        fields.values.put(fields.fieldKey("title"), trimmed);
                    }
                }
            }

            callback.onResult(true, lineItems);
        }
        else {
            // Failure forwards the unchanged rows with a true flag.
            callback.onResult(true, lineItems);
        }
    }
}
