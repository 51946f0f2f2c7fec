/*
 * Ignores the result it receives. Either way it removes its key from the bootstrap's visited
 * screens, cleans the showcase list and refreshes the view.
 */
package app.listeners2;

public final class RemoveFromListCallback implements ResultCallback {
  public final AppBootstrap store;
  public final String key;

  public RemoveFromListCallback(AppBootstrap store, String key) {
    this.store = store;
    this.key = key;
  }

  @Override
  public final void onResult(boolean success, Object[] args) {
    AppBootstrap store = this.store;
    String key = this.key;
    if (store.visitedScreens.contains(key)) {
      store.visitedScreens.remove(key);
    }

    store.cleanShowcaseList();
    store.refreshView();
  }
}
