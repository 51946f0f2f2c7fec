package app.listeners;

/**
 * A list adapter whose rows show a selection; redrawn when the selection changes. A RecyclerView
 * adapter takes it on as it is.
 */
public interface SelectionAdapter {
    void notifyDataSetChanged();
}
