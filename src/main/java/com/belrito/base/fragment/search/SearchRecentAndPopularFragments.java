package com.belrito.base.fragment.search;

import androidx.fragment.app.Fragment;

/**
 * The search screen's recent and popular searches, a tab each. Only what the address callbacks
 * reach of it: a tab's host and the callback of a tab's dialog.
 */
public class SearchRecentAndPopularFragments extends Fragment {

    /** The activity the fragment shows in. */
    public android.app.Activity getHostActivity() {
        return requireActivity();
    }

    /** One tab of the fragment. */
    public static class Tab {
        public final SearchRecentAndPopularFragments host;

        public Tab(SearchRecentAndPopularFragments host) {
            this.host = host;
        }

        /** Hears the answer to a dialog the tab shows. */
        public static class DialogCallback {
            public final Tab tab;

            public DialogCallback(Tab tab) {
                this.tab = tab;
            }
        }
    }
}
