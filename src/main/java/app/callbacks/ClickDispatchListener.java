/*
 * Kind 0 switches the shipping screen to its first tab: it shows the first tab's content, hides
 * the second tab's content and restyles both tab buttons. Any other kind passes the click to the
 * category fragment's onHeaderClick.
 */
package app.callbacks;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

/**
  * Click listener for the shipping fragment ({@code kind} 0) or the
  * category fragment (any other kind).
  */
public final class ClickDispatchListener implements View.OnClickListener {
    public final int kind;
    /**
     * The fragment is stored as Object and cast in onClick, so kind must match its real class or
     * the click throws ClassCastException.
     */
    public final Object fragment;

    public ClickDispatchListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CommonShippingFragment fragment = (CommonShippingFragment) this.fragment;
                // The selected tab is stored app-wide on BelritoApplication, not on the fragment.
                BelritoApplication.instance.selectedShippingTab = 0;
                fragment.firstTabContent.setVisibility(View.VISIBLE);
                fragment.secondTabContent.setVisibility(View.GONE);
                // Both buttons are restyled, not just the chosen one, so the second tab loses its
                // selected look.
                fragment.setTabSelected(fragment.firstTabButton, fragment.firstTabLabel);
                fragment.setTabUnselected(fragment.secondTabButton, fragment.secondTabLabel);
                break;
            }
            default: {
                Theme1CategoryFragment fragment = (Theme1CategoryFragment) this.fragment;
                fragment.onHeaderClick();
                break;
            }
        }
    }
}
