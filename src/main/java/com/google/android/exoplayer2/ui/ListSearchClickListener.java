package com.google.android.exoplayer2.ui;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.BaseListFragment;

/** A click action chosen by {@link #kind}; kind 5 is a list's search field, which opens the search screen. */
public final class ListSearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ListSearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                // A list's search field: the search screen, within the list's collection.
                BaseListFragment fragment = (BaseListFragment) target;
                fragment.startActivity(new Intent(fragment.getActivity(), IntegrationSearchFilterActivity.class)
                        .putExtra("categoryId", fragment.categoryId));
                return;
            }
        }
    }
}
