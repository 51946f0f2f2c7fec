package searchtasks;

import android.app.AlertDialog;

import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;

/**
 * On the UI thread: the answer to a dialog of the search screen's recent and popular tabs. The
 * dialog goes; a yes empties the tab, and the recent tab forgets its searches.
 */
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
        dialog.dismiss();
        if (success) {
            callback.tab.terms.clear();
            callback.tab.show();
        }
    }
}
