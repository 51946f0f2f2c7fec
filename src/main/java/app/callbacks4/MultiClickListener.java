/*
 * One click listener class serves five screens, and kind picks both the action and the cast of
 * target. The actions are closing a basket's note panel, finishing the create-order screen,
 * pressing a button inside the pick-up web page, and posting a search or filter event from the
 * search screen. Any other kind dismisses a dialog helper's dialog. A target of the wrong class
 * fails with a ClassCastException only when the view is clicked.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCreateOrderActivity;
import com.belrito.base.activity.CommonPickUpActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;

import app.checkout.AlertDialogHelper;
import app.checkout.AppUtils;
import events.FilterEvent;
import model.FeatureFlags;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                CommonBasketActivity basket = (CommonBasketActivity) target;
                // The keyboard is hidden before the panel is removed, so it does not stay open
                // over a field that is gone.
                AppUtils.hideKeyboard(basket);
                // The note panel is taken out of the layout, not just hidden.
                basket.noteContainer.setVisibility(View.GONE);
                return;
            }
            case 1: {
                ((CommonCreateOrderActivity) target).finish();
                return;
            }
            case 2: {
                CommonPickUpActivity activity = (CommonPickUpActivity) target;
                // The button is pressed by script inside the loaded page. If the page has no
                // element with that id, the script fails in the page and this method still returns
                // normally.
                activity.webView.loadUrl("javascript:document.querySelector('#continue_button').click()");
                return;
            }
            case 3: {
                IntegrationSearchFilterActivity activity = (IntegrationSearchFilterActivity) target;
                activity.searchInput.requestFocus();
                AppUtils.hideKeyboard(activity);
                // The flag picks the event. A SEARCH event carries no filters, while a FILTER
                // event carries the activity's selected filters as they are at the moment of the
                // click.
                if (FeatureFlags.isSearchEnabled()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FilterEvent("SEARCH"));
                } else {
                    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
                    FilterEvent event = new FilterEvent("FILTER");
                    event.filters = activity.selectedFilters;
                    bus.post(event);
                }
                return;
            }
            default: {
                AlertDialogHelper helper = (AlertDialogHelper) target;
                helper.dialogHolder.dialog.dismiss();
                return;
            }
        }
    }
}
