/*
 * Interpolates gradient keyframes for Lottie animations. Each call blends a keyframe's start and
 * end gradients at the given progress and writes the result into a single preallocated
 * GradientColor. That object is sized once, from the first keyframe, and is returned on every
 * call.
 */
package app.animation.keyframe;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class GradientKeyframeAnimation extends BaseKeyframeAnimation {
    /**
     * Every interpolate call reuses this result object, so a caller that keeps it sees it
     * overwritten on the next frame.
     */
    public final GradientColor gradient;

    public GradientKeyframeAnimation(List list) {
        super(list);
        int size = 0;
        // Only the first keyframe fixes the stop count, and a null start value leaves both arrays
        // empty.
        GradientColor gradientColor = (GradientColor) ((Keyframe) list.get(0)).startValue;
        if (gradientColor != null) {
            size = gradientColor.getColors().length;
        }
        this.gradient = new GradientColor(new float[size], new int[size]);
    }

    @Override
    public Object interpolate(Keyframe keyframe, float progress) {
        GradientColor start = (GradientColor) keyframe.startValue;
        GradientColor end = (GradientColor) keyframe.endValue;
        if (start.getColors().length != end.getColors().length) {
            throw new IllegalArgumentException(android.support.v4.media.c_2.c(android.support.v4.media.StringBuilders.of("Cannot interpolate between gradients. Lengths vary (")
                    .append(start.getColors().length).append(" vs "), end.getColors().length, ")"));
        }
        for (int i = 0; i < start.getColors().length; i++) {
            // Example: stop positions 0.2 and 0.6 at progress 0.5 give 0.4, while the colours use
            // GammaEvaluator's blend instead of a plain channel lerp.
            gradient.getPositions()[i] = MiscUtils.lerp(start.getPositions()[i], end.getPositions()[i], progress);
            gradient.getColors()[i] = GammaEvaluator.evaluate(progress, start.getColors()[i], end.getColors()[i]);
        }
        return this.gradient;
    }
}
