package model;

import java.io.Serializable;

/**
 * A sort order for product lists: the storefront's sort key (a), reversed or not (h), the label
 * shown for it (i) and whether it is the one chosen.
 */
public class SortOption implements Serializable {
    public Object a;
    public boolean h;
    public String i;
    public boolean selected;

    public void b(boolean selected) {
        this.selected = selected;
    }
}
