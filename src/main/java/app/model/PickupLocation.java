package app.model;

/**
 * A place the customer can pick an order up from, known by its handle, shown by its title.
 */
public class PickupLocation {
    public String handle;
    public String title;

    public String getHandle() {
        return handle;
    }

    public String getTitle() {
        return title;
    }
}
