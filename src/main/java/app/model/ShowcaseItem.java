package app.model;

/**
 * An item listed by a showcase entry: the id of the product it shows and its name.
 */
public class ShowcaseItem {
    public String id;
    public String name;

    public String a() {
        return id;
    }

    public String getName() {
        return name;
    }
}
