package common;

import com.airbnb.lottie.LottieAnimationView;

/**
 * {@link app.checkout.LottieHideAnimatorListener} under the name some callers use.
 */
public class AnimationEndListener extends app.checkout.LottieHideAnimatorListener {
    public AnimationEndListener(LottieAnimationView animationView) {
        super(animationView);
    }
}
