/*
 * Shows a warning alert on the shipping fragment with a warning icon, an uppercased title and an
 * OK label. The message is args[0] when present, otherwise the generic error text. The OK action
 * is ActionRunnable kind 2, the same as in ErrorDialogRunnable.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.AlertDialogHelper;
import app.callbacks4.ActionRunnable;
import res.IconRes;
import res.StringIds;

public final class WarningDialogRunnable implements Runnable {
  public final CommonShippingFragment fragment;

  public final Object[] args;

  @Override
  public final void run() {
    // A null or empty args uses the stock error string. args[0] is cast to String, so any other
    // type there throws.
    new AlertDialogHelper(fragment.currentContext()).showAlert(IconRes.warning_icon, fragment.getString(StringIds.alert_title_warning).toUpperCase(), (args != null && args.length > 0) ? (String) args[0]:fragment.getString(StringIds.ann_error_has_occured), fragment.getString(StringIds.button_title_ok).toUpperCase(), new ActionRunnable(fragment, 2), false);
  }

  public WarningDialogRunnable(CommonShippingFragment fragment, Object[] args) {
    this.fragment = fragment;
    this.args = args;
  }
}
