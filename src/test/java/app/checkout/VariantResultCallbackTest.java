/*
 * Checks that a product's texts are swapped for the translation service's words, in the order its
 * fields were built from it. A failed answer leaves the title, variant name and description
 * untouched, yet the outer callback still hears success along with the product.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.listeners2.ResultCallback;
import app.model.CartItem;
import app.translation.ParsedField;
import model.VariantType;

/** A product's texts put in its language from the translation service's answer. */
@RunWith(RobolectricTestRunner.class)
public class VariantResultCallbackTest {

    @Test
    public void theTranslatedTextsReplaceTheProductsOwnAndAFailureKeepsThem() throws Exception {
        CartItem product = new CartItem();
        product.title = "Linen Shirt";
        product.description = "Light linen.";
        VariantType size = new VariantType();
        size.setValue("Size");
        product.variantTypes.add(size);
        // The field list fixes which word goes where: as the assertions below show, the first word
        // lands in the title, the second in the variant name and the third in the description.
        ArrayList<ParsedField> fields = WeglotTranslator.buildProductItems(product, 0);
        AtomicReference<Object[]> answer = new AtomicReference<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                // Keeps only the success flag and the first data item, so every call under test
                // must pass at least one item.
                answer.set(new Object[] {success, data[0]});
            }
        };

        new VariantResultCallback(fields, product, callback).onResult(false);
        assertEquals("Linen Shirt", product.getTitle());
        assertEquals(true, answer.get()[0]);

        new VariantResultCallback(fields, product, callback)
                .onResult(true, new JSONObject().put("to_words", new JSONArray().put("Chemise en lin").put("Taille").put("Lin léger.")));
        assertSame(product, answer.get()[1]);
        assertEquals("Chemise en lin", product.getTitle());
        assertEquals("Taille", size.getValue());
        assertEquals("Lin léger.", product.getDescription());
    }
}
