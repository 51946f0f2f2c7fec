/*
 * Routes a view click to one of four screens, chosen by the action code given at construction, and
 * the target must be the matching screen object or the cast in onClick throws ClassCastException.
 * Code 0 opens an empty address form, and code 1 checks the login inputs before logging in. Code 2
 * forwards to the edit-profile fragment's click handler. Any other code opens product detail from
 * the quick add-to-cart sheet, but only when the product is found.
 */
package app.callbacks4;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;

import res.StringRes;
import app.checkout.AlertDialogHelper;
import app.checkout.AppConfig;
import app.checkout.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick; 0, 1 and 2 are distinct cases and every other value falls to
     * the quick add-to-cart branch.
     */
    public final int action;
    /**
     * Cast in onClick to the type the action code expects, so callers must keep the two
     * consistent.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((CommonChooseAdressActivity) this.target).openAddress("");
                return;
            case 1:
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;
                AppUtils.hideKeyboard(commonLoginActivity);
                // The button is disabled first so a second tap cannot start another login; each
                // failed check below re-enables it, while the path that calls login leaves it
                // disabled.
                commonLoginActivity.loginButton.setEnabled(false);
                if (TextUtils.isEmpty(commonLoginActivity.emailInput.getText()) || TextUtils.isEmpty(commonLoginActivity.passwordInput.getText())) {
                    commonLoginActivity.loginButton.setEnabled(true);
                    // The alert depends on which inputs are empty: both empty gives the generic
                    // fill-in alert, an empty email with a typed password gives the email alert,
                    // and otherwise the password alert is shown.
                    if (TextUtils.isEmpty(commonLoginActivity.emailInput.getText()) && TextUtils.isEmpty(commonLoginActivity.passwordInput.getText())) {
                        new AlertDialogHelper(commonLoginActivity).showAlert(commonLoginActivity.getString(StringRes.application_alert_message_please_fill), commonLoginActivity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
                        return;
                    }
                    if (TextUtils.isEmpty(commonLoginActivity.emailInput.getText())) {
                        new AlertDialogHelper(commonLoginActivity).showAlert(commonLoginActivity.getString(StringRes.login_alert_message_email_cannot_empty), commonLoginActivity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
                        return;
                    } else {
                        new AlertDialogHelper(commonLoginActivity).showAlert(commonLoginActivity.getString(StringRes.login_alert_message_password_cannot_empty), commonLoginActivity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
                        return;
                    }
                }
                // Both fields are non-empty here; login is called with two null arguments.
                commonLoginActivity.login(null, null);
                return;
            case 2:
                ((CommonEditProfileFragment) this.target).clickHandler.handleClick(null);
                return;
            default:
                QuickAddToCartBottomSheetFragment quickAddToCartBottomSheetFragment = (QuickAddToCartBottomSheetFragment) this.target;
                // Product detail opens only when AppConfig.findProduct returns a product for this
                // id; otherwise the click does nothing and the sheet stays open.
                if (AppConfig.findProduct(io.realm.m0_2.V(), quickAddToCartBottomSheetFragment.product.getId()) != null) {
                    quickAddToCartBottomSheetFragment.dismiss();
                    quickAddToCartBottomSheetFragment.product.getId();
                    Intent intent = new Intent(quickAddToCartBottomSheetFragment.getContext(), AppUtils.getActivityClass("productDetail", true));
                    intent.putExtra("productId", quickAddToCartBottomSheetFragment.product.getId());
                    // productIdList and position are static fields of the sheet class, shared by
                    // all its instances, not values held by this sheet.
                    intent.putExtra("productIdList", QuickAddToCartBottomSheetFragment.productIdList);
                    intent.putExtra("position", QuickAddToCartBottomSheetFragment.position);
                    quickAddToCartBottomSheetFragment.getContext().startActivity(intent);
                    return;
                }
                return;
        }
    }
}
