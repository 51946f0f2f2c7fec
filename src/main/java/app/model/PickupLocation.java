package app.model;

/**
 * A place the customer can pick an order up from, known by its handle.
 */
public class PickupLocation {
    public String handle;

    public String getHandle() {
        return handle;
    }
}
