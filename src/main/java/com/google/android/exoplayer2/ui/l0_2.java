package com.google.android.exoplayer2.ui;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.BaseListFragment;

/** One of several click actions, chosen by {@link #kind}. */
public final class l0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public l0_2(Object target, int kind) {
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
