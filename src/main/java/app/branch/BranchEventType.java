package app.branch;

/**
 * The attribution service's standard events; the event name is the constant's name.
 */
public enum BranchEventType {
    ADD_TO_CART, LOGIN, RATE, SEARCH, SHARE, VIEW_ITEM
}
