package com.belrito.base.fragment.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.IntegrationSearchFilterActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.callbacks4.AddressCreateCallback;

/**
 * The search screen's recent and popular searches, a tab each. The recent tab lists the searches
 * made, the last first, kept in the app's preferences; a row searches its text again. The popular
 * tab lists nothing: neither the app nor its backend names a source of popular terms.
 */
public class SearchRecentAndPopularFragments extends Fragment {
    public Tab recent;
    public Tab popular;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recent_popular, container, false);
        List<String> searches = new ArrayList<>();
        try {
            JSONArray saved = new JSONArray(BelritoApplication.instance.x.getString("recentSearches", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                searches.add(saved.getString(i));
            }
        } catch (JSONException e) {
            // Nothing readable was kept: no recent searches.
        }
        recent = new Tab(this, view.findViewById(R.id.recentLayout), searches);
        popular = new Tab(this, view.findViewById(R.id.popularLayout), new ArrayList<>());
        view.findViewById(R.id.recentClearText).setOnClickListener(v -> recent.askClear());
        return view;
    }

    /** The activity the fragment shows in. */
    public android.app.Activity getHostActivity() {
        return requireActivity();
    }

    /** A search made goes first in the recent tab, once. */
    public void addRecent(String query) {
        recent.terms.remove(query);
        recent.terms.add(0, query);
        recent.show();
    }

    /** One tab of the fragment: its terms, a row each. */
    public static class Tab {
        public final SearchRecentAndPopularFragments host;
        public LinearLayout layout;
        public List<String> terms;

        public Tab(SearchRecentAndPopularFragments host) {
            this.host = host;
        }

        Tab(SearchRecentAndPopularFragments host, LinearLayout layout, List<String> terms) {
            this(host);
            this.layout = layout;
            this.terms = terms;
            show();
        }

        /** Lists the terms and keeps the recent ones; a row searches its term. */
        public void show() {
            if (this == host.recent) {
                BelritoApplication.instance.x.edit().putString("recentSearches", new JSONArray(terms).toString()).apply();
            }
            layout.removeAllViews();
            for (String term : terms) {
                TextView row = new TextView(layout.getContext());
                row.setText(term);
                row.setOnClickListener(view -> ((IntegrationSearchFilterActivity) host.getHostActivity()).searchView.setQuery(term, true));
                layout.addView(row);
            }
        }

        /** Asks whether to forget the tab's terms; the answer goes to DialogResultRunnable. */
        public void askClear() {
            DialogCallback callback = new DialogCallback(this);
            DialogInterface.OnClickListener answer = (dialog, which) ->
                    new AddressCreateCallback(callback, dialog).onToggled(which == DialogInterface.BUTTON_POSITIVE);
            new AlertDialog.Builder(host.getHostActivity()).setMessage(R.string.search_recent_clear_question)
                    .setPositiveButton(android.R.string.ok, answer).setNegativeButton(android.R.string.cancel, answer).show();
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
