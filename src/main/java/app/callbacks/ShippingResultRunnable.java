/*
 * Finishes an address save on the UI thread. On success it logs analytics with the decoded
 * checkout id and the new address, and clears the host's selected rate handle. It then either
 * stores the address as the app's first shipping address and posts a "shipping" event, or checks
 * checkout status with a BoundCallback. On failure it shows the error dialog.
 */
package app.callbacks;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

import app.callbacks2.BoundCallback;
import app.callbacks3.EventPoster;
import app.checkout.AnalyticsEvents;
import app.checkout.AppUtils;
import app.listeners2.ShopifyCheckoutApi;
import app.util.builder.IdWrapper;
import models.UserRecord;
import shop.Order;

public final class ShippingResultRunnable implements Runnable {
  public final CommonShippingFragment fragment;

  public final boolean success;

  public final UserRecord checkout;

  public final Object[] args;

  @Override
  public final void run() {
    Objects.requireNonNull(fragment);
    if (success) {
      // cid stays empty when the record has no Shopify id; otherwise it is the decoded id as text.
      String cid = "";
      if (!TextUtils.isEmpty(checkout.getShopifyId())) {
        cid = String.valueOf(AppUtils.decodeId(new IdWrapper(checkout.getShopifyId())));
      }
      AnalyticsEvents.getInstance().trackAddressCreated(cid);
      // On success, args[0] must be an Order.Address.
      AnalyticsEvents.getInstance().trackAddressCreatedEvent((Order.Address)args[0]);

      // The rate handle is cleared on every successful save, before either branch runs.
      fragment.hostActivity.selectedRateHandle = "";

      BelritoApplication belritoApplication = BelritoApplication.instance;
      // Only the first address is stored directly. Later saves go through queryCheckoutStatus, and
      // this field is not replaced here.
      if(belritoApplication.shippingAddress == null){
        belritoApplication.shippingAddress = (Order.Address)args[0];
        EventPoster.post("shipping",org.greenrobot.eventbus.EventBus.getDefault());
      }else{
        ShopifyCheckoutApi.queryCheckoutStatus((Order.Address)args[0],new BoundCallback(fragment, args));
      }
    } else {
      if (fragment.getActivity() != null) {
        // This already runs on the UI thread, and runOnUiThread runs the dialog at once when
        // called from there.
        fragment.getActivity().runOnUiThread(new ErrorDialogRunnable(fragment, args));
      }
    }
  }

  public ShippingResultRunnable(CommonShippingFragment fragment, boolean success, UserRecord checkout,
                         Object[] args) {
    this.fragment = fragment;
    this.success = success;
    this.checkout = checkout;
    this.args = args;
  }
}
