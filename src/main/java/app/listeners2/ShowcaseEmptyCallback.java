package app.listeners2;

/**
 * Told when an empty showcase list is saved: the key's load is done and the view refreshed. With
 * no showcases there is nothing to clean.
 */
public final class ShowcaseEmptyCallback implements ResultCallback {
    public final AppBootstrap store;
    public final String key;

    public ShowcaseEmptyCallback(AppBootstrap store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        store.visitedScreens.remove(key);
        store.refreshView();
    }
}
