/*
 * Callback that receives one integer position or index.
 */
package app.checkout;

public interface IndexCallback {
    void onIndex(int index);
}
