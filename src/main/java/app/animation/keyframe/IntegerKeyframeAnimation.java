/*
 * Interpolates integer keyframes, letting an attached value callback override the result and
 * otherwise interpolating linearly between the keyframe's start and end.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation {
    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object interpolate(Keyframe keyframe, float progress) {
        Integer value;
        Object startValue = keyframe.startValue;
        // Both ends are unboxed below, so a missing one is reported here rather than as a
        // NullPointerException.
        if (startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int start = (Integer) startValue;
        int end = (Integer) keyframe.endValue;
        LottieValueCallback<Integer> callback = this.valueCallback;
        // A callback that returns null means no override, so the plain lerp still applies.
        if (callback == null || (value = callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, Integer.valueOf(start), Integer.valueOf(end), progress, getKeyframeProgress(), this.innerValue)) == null) {
            // Example: start 0, end 200 and progress 0.5 give 100.
            return Integer.valueOf(MiscUtils.lerp(start, end, progress));
        }
        return value;
    }
}
