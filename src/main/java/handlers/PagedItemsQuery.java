/*
 * Keeps one handle and, when define is called, has the given query request by that handle,
 * selecting fields through HandleSelector.INSTANCE.
 */
package handlers;

/**
 * Queries the collection of that handle.
 */
public final class PagedItemsQuery implements graph.Order.QueryDefinition {
    public final String handle;

    public PagedItemsQuery(String handle) {
        this.handle = handle;
    }

    @Override
    public void define(graph.Order.Query query) {
        query.requestByHandle(handle, fields.HandleSelector.INSTANCE);
    }
}
