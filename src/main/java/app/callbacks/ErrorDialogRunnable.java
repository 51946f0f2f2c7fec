/*
 * Shows an OK dialog on the shipping fragment. The message is args[0] when present, otherwise the
 * generic error text, and the button action is ActionRunnable kind 2.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.AlertDialogHelper;
import app.callbacks4.ActionRunnable;
import res.StringIds;

public final class ErrorDialogRunnable implements Runnable {
  public final CommonShippingFragment fragment;

  public final Object[] args;

  @Override
  public final void run() {
    // A null or empty args falls back to the stock error string. args[0] is cast to String, so any
    // other type there throws.
    new AlertDialogHelper(fragment.currentContext()).showMessage((args != null && args.length > 0) ? (String) args[0]:fragment.getString(StringIds.ann_error_has_occured), fragment.getString(StringIds.button_title_ok).toUpperCase(), new ActionRunnable(fragment,2), false);
  }

  public ErrorDialogRunnable(CommonShippingFragment fragment, Object[] args) {
    this.fragment = fragment;
    this.args = args;
  }
}
