package model;

import io.realm.w0_2;

/**
 * An option type of a product (size, colour...) with the values its variants use, in order.
 */
public class VariantType implements app.model.VariantOption {
    public String name;
    public w0_2<String> values = new w0_2<>();

    public String getName() {
        return name;
    }

    public String getValue() {
        return name;
    }

    public void setValue(String name) {
        this.name = name;
    }

    public w0_2<String> getValues() {
        return values;
    }
}
