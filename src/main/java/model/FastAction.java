package model;

/**
 * A quick action of the collection settings, shown by its name.
 */
public class FastAction {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
