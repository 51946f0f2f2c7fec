/*
 * A single click listener shared by several screens, where actionType decides both how target is
 * cast and what a click does. The codes are: 0 acts as back on the language and currency screen, 1
 * clears the vendor filter selection, 2 dismisses a helper's dialog, and any other value opens the
 * main navigation drawer and records a menu screen view.
 */
package app.callbacks4;

import android.view.Gravity;
import android.view.View;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.theme1.activity.Theme1MainActivity;

import app.checkout.AlertDialogHelper;
import app.checkout.AnalyticsManager;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Its runtime class must match the case chosen by actionType, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final int actionType;

    public ClickActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                ((CommonChooseLanguageAndCurrencyActivity) this.target)
                    .onBackPressed();
                return;
            }
            case 1: {
                FilterVendorTypeFragment fragment = (FilterVendorTypeFragment) this.target;
                // The selection set is cleared in place, and the whole adapter is then notified so
                // every row redraws without its selection.
                fragment.selectedVendors.clear();
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
            case 2: {
                ((AlertDialogHelper) this.target).dialogBuilder.dialog.dismiss();
                return;
            }
            default: {
                Theme1MainActivity activity = (Theme1MainActivity) this.target;
                // Gravity.START opens the drawer from the left edge in left-to-right layouts and
                // from the right edge in right-to-left ones.
                activity.drawerLayout.openDrawer(Gravity.START);
                AnalyticsManager.getInstance().trackScreen(activity,
                    AnalyticsManager.ScreenName.MENU.toString());
                return;
            }
        }
    }
}
