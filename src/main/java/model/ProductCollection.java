package model;

/**
 * The store's collection settings record, kept in the local store.
 */
public class ProductCollection {
    public FastAction fastAction;
    public FastAction secondFastAction;

    public FastAction getFastAction() {
        return fastAction;
    }

    public FastAction getSecondFastAction() {
        return secondFastAction;
    }
}
