package animation;

import android.animation.Animator;

/**
 * A running view animation, as its listeners are told of it.
 */
public class AnimatorHandle {
    public final Animator animator;

    public AnimatorHandle(Animator animator) {
        this.animator = animator;
    }

    public interface AnimatorListener {
        void onAnimationStart(AnimatorHandle animator);

        void onAnimationEnd(AnimatorHandle animator);

        void onAnimationCancel(AnimatorHandle animator);
    }
}
