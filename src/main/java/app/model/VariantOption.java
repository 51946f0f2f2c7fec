package app.model;

/**
 * A product's option type by the name the translation reads and sets.
 */
public interface VariantOption {
    String getValue();

    void setValue(String value);
}
