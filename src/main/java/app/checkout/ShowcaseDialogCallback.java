/*
 * Runs a ShowcaseRunnable on the handler activity's UI thread once a step finishes. success
 * becomes its sortDesc switch, and flag, first and second become fromGraphQl, graphQlId and
 * categoryId, in that order.
 */
package app.checkout;

public final class ShowcaseDialogCallback implements BooleanCallback {
    public final ShowcaseItemHandler listener;
    public final boolean flag;
    public final String first;
    public final String second;

    @Override
    public final void onFinished(boolean success) {
        listener.activity.runOnUiThread(new ShowcaseRunnable(listener, success, flag, first, second));
    }

    public ShowcaseDialogCallback(ShowcaseItemHandler listener, boolean flag, String first, String second) {
        this.listener = listener;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }
}
