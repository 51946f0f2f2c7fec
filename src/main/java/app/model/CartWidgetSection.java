package app.model;

/**
 * A section of the basket widget: its type, text and value.
 */
public class CartWidgetSection {
    public String type;
    public String text;
    public String value;

    public void U3(String type) {
        this.type = type;
    }

    public void g(String text) {
        this.text = text;
    }

    public void i3(String value) {
        this.value = value;
    }
}
