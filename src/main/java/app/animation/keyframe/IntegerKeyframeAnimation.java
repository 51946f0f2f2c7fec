package app.animation.keyframe;

import java.util.List;

import value.Keyframe;
import value.ValueCallback2;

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
        ValueCallback2<Integer> callback = this.valueCallback;
        // A value callback may override the result; when there is none or it returns null, the
        // fallback computes from progress and both ends.
        if (callback == null || (num = callback.resolve(keyframe.startFrame, keyframe.endFrame, Integer.valueOf(intValue), Integer.valueOf(intValue2), progress, getKeyframeProgress(), this.innerValue)) == null) {
            return Integer.valueOf(com.google.gson.internal.i_2.f(progress, intValue, intValue2));
        }
        return num;
    }
}
