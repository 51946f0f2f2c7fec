package app.model;

/**
 * One option value of a variant, such as size "M", and whether it can be chosen now.
 */
public class ProductVariant {
    public String name;
    public String value;
    public boolean selectable = true;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
