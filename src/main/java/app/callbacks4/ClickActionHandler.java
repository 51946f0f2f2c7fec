/*
 * One click listener whose actionId picks both the action and the type that target is cast to. Id
 * 0 is a checkout activity, 1 filters, 2 a preview web view, 3 web checkout, and any other id a
 * review fragment. An id that doesn't match the target fails with ClassCastException only when
 * clicked. Each action goes back, steps back in a web view, or starts another screen.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import app.checkout.AppConfig;
import app.checkout.AppUtils;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.CommonSelectShippingActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.fragment.CommonReviewFragment;

/** Single {@link View.OnClickListener} for several specialised cases.
 *  {@link #actionId} is the discriminator. */
public final class ClickActionHandler implements View.OnClickListener {

	public final int actionId;
	public final Object target;

	public ClickActionHandler(Object target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (actionId) {
			case 0: {
				// CommonCheckoutActivity — open the completion screen and close this one
				CommonCheckoutActivity activity = (CommonCheckoutActivity) target;
				Intent intent = new Intent(activity, AppUtils.getActivityClass(
						AppUtils.getCompletionScreen(),
						true));
				// The completion screen gets "review" when review settings are found for the value
				// of io.realm.m0_2.V(), else "order".
				intent.putExtra("from", AppConfig.findReviewSettings(
						io.realm.m0_2.V()) != null ? "review"
								: "order");
				activity.startActivity(intent);
				// Calling finish() after starting the completion screen takes checkout off the
				// back stack, so going back from there does not return here.
				activity.finish();
				return;
			}
			case 1: {
				// CommonFiltersActivity — go back
				((CommonFiltersActivity) target).onBackPressed();
				return;
			}
			case 2: {
				// CommonPreviewWebViewActivity — go back
				((CommonPreviewWebViewActivity) target).onBackPressed();
				return;
			}
			case 3: {
				// CommonWebCheckoutActivity — web view back
				CommonWebCheckoutActivity activity = (CommonWebCheckoutActivity) target;
				// Does nothing when the web view has no history to go back to.
				if (activity.webView.canGoBack())
					activity.webView.goBack();
				return;
			}
			default: {
				// CommonReviewFragment — Shipping selection
				CommonReviewFragment fragment = (CommonReviewFragment) target;
				// Taps are ignored while the progress view is visible; the shipping screen's
				// result returns to the fragment with request code 500.
				if (fragment.progressView.getVisibility() != View.VISIBLE) {
					fragment.startActivityForResult(
							new Intent(fragment.getActivity(),
									CommonSelectShippingActivity.class),
							500);
				}
				return;
			}
		}
	}
}
