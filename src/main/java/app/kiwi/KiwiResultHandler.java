package app.kiwi;

/**
 * Told whether the size-chart service knows the product: true when it answered with a handle.
 */
public interface KiwiResultHandler {
    void onResult(boolean found);
}
