package app.model;

/**
 * A discount code of the initial data: the code (a) and its title (h).
 */
public class DiscountCodeModel {
    public String a;
    public String h;

    public String ed() {
        return a;
    }
}
