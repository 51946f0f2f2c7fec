/*
 * Holds the basket widget's title, config and sections, each set by its own one-line setter.
 */
package app.model;

import io.realm.w0_2;

/**
 * The basket widget of the initial data.
 */
public class CartWidget {
    public String title;
    public CartWidgetConfig config;
    /**
     * Null until o8 supplies the list.
     */
    public w0_2<CartWidgetSection> sections;

    public void N0(String title) {
        this.title = title;
    }

    public void Z9(CartWidgetConfig config) {
        this.config = config;
    }

    public void o8(w0_2<CartWidgetSection> sections) {
        this.sections = sections;
    }
}
