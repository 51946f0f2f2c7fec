package model;

import java.util.LinkedHashMap;

/**
 * The option values chosen so far on a product screen, by option type name.
 */
public class VariantState {
    public final LinkedHashMap<String, String> selectedValues = new LinkedHashMap<>();

    /** The variant whose option values all match the chosen ones, or null while one is missing. */
    public Variant findVariant(CartItem product) {
        for (Variant variant : product.getVariants()) {
            boolean matches = !selectedValues.isEmpty();
            for (VariantType type : product.getVariantTypes()) {
                String chosen = selectedValues.get(type.getName());
                if (chosen == null || !chosen.equals(variant.getOptionValue(type.getName()))) {
                    matches = false;
                }
            }
            if (matches) {
                return variant;
            }
        }
        return null;
    }
}
