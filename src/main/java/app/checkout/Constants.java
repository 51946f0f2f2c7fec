package app.checkout;

/**
 * Names the app passes between its screens.
 */
public class Constants {

    /** The kind of screen a menu destination opens: PRODUCT is a collection's product list. */
    public enum MenuType {
        PRODUCT
    }
}
