package actions;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.IntegrationSearchFilterActivity;

import search.SearchEvent;

/**
 * The empty search result's "search for ..." button: kind 3 opens the search screen with the
 * event's query.
 */
public class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            SearchEvent event = (SearchEvent) target;
            view.getContext().startActivity(new Intent(view.getContext(), IntegrationSearchFilterActivity.class)
                    .putExtra("query", event.query));
        }
    }
}
