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
        Integer num;
        Object num1 = keyframe.startValue;
        // Both ends are required; a keyframe missing either cannot be interpolated.
        if (num1 == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int intValue = (Integer) num1;
        int intValue2 = (Integer) keyframe.endValue;
        LottieValueCallback<Integer> callback = this.valueCallback;
        // A value callback may override the result; when there is none or it returns null, the
        // fallback computes from progress and both ends.
        if (callback == null || (num = callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, Integer.valueOf(intValue), Integer.valueOf(intValue2), progress, getKeyframeProgress(), this.innerValue)) == null) {
            return Integer.valueOf(MiscUtils.lerp(intValue, intValue2, progress));
        }
        return num;
    }
}
