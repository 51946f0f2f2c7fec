/*
 * Builds a variant's field selection by calling variant.b with each field name and appending
 * nested field lists in braces to the builder held in variant.a.
 */
package w3;

import aa.o_2;

/**
 * Selection of a product's variant: its title, stock, prices, options and image.
 */
public final class VariantSelection {
    public static final VariantSelection INSTANCE = new VariantSelection();

    public void e(o_2.w9_2 variant) {
        variant.b("title");
        variant.b("sku");
        variant.b("availableForSale");
        variant.b("quantityAvailable");
        // Each braced list is appended right after its b call, so the order of these steps is the
        // selection's shape.
        StringBuilder sb = variant.a;
        variant.b("price");
        sb.append('{').append("amount").append(',').append("currencyCode").append('}');
        variant.b("compareAtPrice");
        sb.append('{').append("amount").append(',').append("currencyCode").append('}');
        variant.b("selectedOptions");
        sb.append('{').append("name").append(',').append("value").append('}');
        variant.b("image");
        sb.append('{');
        new o_2.u5_2(sb).d();
        sb.append('}');
    }
}
