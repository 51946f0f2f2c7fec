package model;

/**
 * One of a product's metafields: its namespace, key and value.
 */
public class Metafield {
    public String namespace;
    public String key;
    public String value;

    public String getNamespace() {
        return namespace;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
