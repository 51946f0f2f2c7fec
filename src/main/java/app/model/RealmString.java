package app.model;

/**
 * A text value in a list of the local store.
 */
public class RealmString {
    public String a;
}
