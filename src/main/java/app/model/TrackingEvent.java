package app.model;

/**
 * A generic analytics event: what was done (action) to what (category, or content type), with a
 * label or name and an optional value, or a search term for a search. The analytics manager keeps
 * one shared instance that callers fill in and send.
 */
public class TrackingEvent {
    public String action;
    public String category;
    public String label;
    public Float value;
    public String contentType;
    public String name;
    public String searchTerm;

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public enum Action {
        CHECKOUT_TYPE, SHARE
    }

    public enum Category {
        BASKET
    }

    public enum ContentType {
        PRODUCT
    }

    public enum EventAction {
        ABANDON_CART_OPENED, ADD_BASKET, ADDRESS_CREATED, ADDRESS_EDITED, MENU_ITEM_VIEW,
        ORDER_SHIPMENT_TRACKED, PAGE_VIEW, PUSH_NOTIFICATION_OPENED, SHOWCASE_ITEM_VIEW, SIGNUP
    }

    public enum EventCategory {
        APPLICATION, BASKET, CHECKOUT, MENU, NOTIFICATION, ORDER, PAGE, QUICK_ACTION, SHOWCASE
    }
}
