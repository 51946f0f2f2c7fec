package app.model;

/**
 * The basket widget's config: whether it is on.
 */
public class CartWidgetConfig {
    public boolean enabled;

    public void M8(boolean enabled) {
        this.enabled = enabled;
    }
}
