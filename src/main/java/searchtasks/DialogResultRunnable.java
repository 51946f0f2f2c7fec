package searchtasks;

import android.app.AlertDialog;

import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;

/** On the UI thread: the answer to a dialog of the search screen's recent and popular tabs. */
public final class DialogResultRunnable implements Runnable {
    public final SearchRecentAndPopularFragments.Tab.DialogCallback callback;
    public final AlertDialog dialog;
    public final boolean success;

    public DialogResultRunnable(SearchRecentAndPopularFragments.Tab.DialogCallback callback, AlertDialog dialog, boolean success) {
        this.callback = callback;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void run() {
        // TODO [search]: what the recent and popular tabs do with their dialog's answer
    }
}
