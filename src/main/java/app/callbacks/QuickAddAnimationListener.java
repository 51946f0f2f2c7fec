/*
 * Links the quick-add sheet's animation to its add-to-cart button. The button is disabled while
 * the animation runs. At the end, the button is re-enabled, the animation view is hidden and the
 * sheet is dismissed.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;

public class QuickAddAnimationListener extends AnimatorListenerAdapter {

    public final QuickAddToCartBottomSheetFragment sheet;

    public QuickAddAnimationListener(QuickAddToCartBottomSheetFragment bottomSheet) {
        sheet = bottomSheet;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        super.onAnimationStart(animation);
        sheet.addToCartButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Any exception here is swallowed, so if an earlier step throws, the later steps are
        // skipped.
        try {
            sheet.addToCartButton.setEnabled(true);
            sheet.animationView.setVisibility(View.GONE);
            sheet.dismiss();
        } catch (Exception e) {
        }
    }
}
