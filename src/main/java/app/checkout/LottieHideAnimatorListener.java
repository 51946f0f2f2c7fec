/*
 * Animator listener that sets the given Lottie view to GONE when the animation it listens to ends.
 */
package app.checkout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class LottieHideAnimatorListener extends AnimatorListenerAdapter {

    public final LottieAnimationView animationView;

    public LottieHideAnimatorListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE also releases the view's layout space, unlike INVISIBLE.
        animationView.setVisibility(View.GONE);
    }
}
