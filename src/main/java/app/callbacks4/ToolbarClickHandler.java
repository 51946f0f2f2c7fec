/*
 * One click listener for several toolbar and navigation actions, where actionId picks the action
 * and the type of target. Id 0 goes back from checkout, and 1 opens a push-notification preview.
 * Id 2 leaves web checkout for the completion screen, 3 opens address choice from the review
 * fragment, and any other id handles a tab bar click.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import app.checkout.AppConfig;
import app.checkout.AppUtils;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.theme1.activity.Theme1MainTabbarActivity;

/** Toolbar and navigation click handlers shared across screens. */
public final class ToolbarClickHandler implements View.OnClickListener {

	public final int actionId;
	public final Object target;

	public ToolbarClickHandler(Object target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (actionId) {
			case 0: {
				// CommonCheckoutActivity — go back
				((CommonCheckoutActivity) target).onBackPressed();
				return;
			}
			case 1: {
				// CommonPreviewWebViewActivity — open a web view to create a push notification
				CommonPreviewWebViewActivity activity = (CommonPreviewWebViewActivity) target;
				// Starts a new CommonPreviewWebViewActivity with "from" set to
				// create_push_notification; its result returns to this activity with request code
				// 1.
				Intent intent = new Intent(activity, CommonPreviewWebViewActivity.class);
				intent.putExtra("from", "create_push_notification");
				activity.startActivityForResult(intent, 1);
				return;
			}
			case 2: {
				// CommonWebCheckoutActivity — open the completion screen and close this one
				CommonWebCheckoutActivity activity = (CommonWebCheckoutActivity) target;
				Intent intent = new Intent(activity, AppUtils.getActivityClass(
						AppUtils.getCompletionScreen(),
						true));
				// Same choice as in ClickActionHandler with the test inverted: "order" when no
				// review settings are found, otherwise "review".
				intent.putExtra("from", AppConfig.findReviewSettings(
						io.realm.m0_2.V()) == null ? "order"
								: "review");
				activity.startActivity(intent);
				// Finishing after the start keeps web checkout off the back stack.
				activity.finish();
				return;
			}
			case 3: {
				// CommonReviewFragment — Change address
				CommonReviewFragment fragment = (CommonReviewFragment) target;
				// Ignored while the progress view is visible; the address screen's result returns
				// to the fragment with request code 200.
				if (fragment.progressView.getVisibility() != View.VISIBLE) {
					Intent intent = new Intent(fragment.getActivity(),
							CommonChooseAdressActivity.class);
					intent.putExtra("from", "review");
					fragment.startActivityForResult(intent, 200);
				}
				return;
			}
			default: {
				// Theme1MainTabbarActivity
				AppUtils.handleTabbarClick(((Theme1MainTabbarActivity) target).getActivityContext());
				return;
			}
		}
	}
}
