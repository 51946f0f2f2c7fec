/*
 * Builds one ObjectAnimator for the chosen effect, sets its duration and forwards the animator's
 * start, end and cancel callbacks to every listener in the list, each getting the same
 * AnimatorHandle that playOn returns. The duration is read once, inside playOn, so it must be set
 * before playing.
 */
package effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import animation.AnimatorHandle;

/**
 * Plays one effect on a view for the given duration (milliseconds), telling its listeners when it
 * starts, ends or is cancelled.
 */
public class AnimationBuilder {
    public final Effect effect;
    /**
     * Milliseconds; 1000 until a caller changes it.
     */
    public int duration = 1000;
    public final List<AnimatorHandle.AnimatorListener> listeners = new ArrayList<>();

    public AnimationBuilder(Effect effect) {
        this.effect = effect;
    }

    public static AnimationBuilder with(Effect effect) {
        return new AnimationBuilder(effect);
    }

    public AnimatorHandle playOn(View view) {
        // Read at play time: a view not yet laid out has height 0, so both slides then move it by
        // 0 pixels and nothing visible happens.
        float height = view.getHeight();
        ObjectAnimator animator;
        switch (effect) {
            case FadeIn:
                animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                break;
            case FadeOut:
                animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
                break;
            case SlideInUp:
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height, 0f);
                break;
            // SlideOutDown, and any other effect, moves the view from its place to one view height
            // below it; a 200-pixel view ends 200 pixels lower.
            default:
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, height);
                break;
        }
        animator.setDuration(duration);
        AnimatorHandle handle = new AnimatorHandle(animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimatorHandle.AnimatorListener listener : listeners) {
                    listener.onAnimationStart(handle);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimatorHandle.AnimatorListener listener : listeners) {
                    listener.onAnimationEnd(handle);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (AnimatorHandle.AnimatorListener listener : listeners) {
                    listener.onAnimationCancel(handle);
                }
            }
        });
        animator.start();
        return handle;
    }
}
