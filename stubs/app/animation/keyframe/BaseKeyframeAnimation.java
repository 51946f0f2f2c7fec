package app.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * Stands in for Lottie's BaseKeyframeAnimation (com.airbnb.lottie.animation.keyframe), whose
 * constructor and abstract getValue are package-private, so the animations here cannot extend it.
 * Holds the keyframes, an optional value callback and the progress of the whole animation.
 */
public abstract class BaseKeyframeAnimation {
    public final List keyframes;
    public LottieValueCallback valueCallback;
    /** Progress of the whole animation, from 0 to 1. */
    public float innerValue;

    public BaseKeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    /** The value at the given progress between the keyframe's start and end values. */
    public abstract Object interpolate(Keyframe keyframe, float progress);

    /** Linear progress through the keyframe that innerValue falls in: the last one started by then. */
    public float getKeyframeProgress() {
        Keyframe current = (Keyframe) keyframes.get(0);
        for (Object item : keyframes) {
            Keyframe keyframe = (Keyframe) item;
            if (keyframe.getStartProgress() <= innerValue) {
                current = keyframe;
            }
        }
        float length = current.getEndProgress() - current.getStartProgress();
        return length == 0f ? 0f : (innerValue - current.getStartProgress()) / length;
    }
}
