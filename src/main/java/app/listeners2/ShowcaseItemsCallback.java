package app.listeners2;

/**
 * The answer of a showcase's items: {@link ShowcaseItemListType} is the list type they are read
 * with.
 */
public class ShowcaseItemsCallback {
}
