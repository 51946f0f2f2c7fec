/*
 * Checks keyframe interpolation under Robolectric, which gives android.graphics.Color real
 * behaviour: an integer between two ends and a gradient halfway between two.
 */
package app.animation.keyframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeAnimationTest {

    @Test
    public void interpolatesAnIntBetweenKeyframeEnds() {
        Keyframe<Integer> keyframe = new Keyframe<>(null, 10, 30, null, 0f, 100f);

        // At progress 0.25 the value is 10 + (30 - 10) * 0.25 = 15.
        assertEquals(15, new IntegerKeyframeAnimation(List.of(keyframe)).interpolate(keyframe, 0.25f));
    }

    @Test
    public void interpolatesGradientPositionsAndColors() {
        GradientColor start = new GradientColor(new float[] {0f, 1f}, new int[] {Color.BLACK, Color.RED});
        GradientColor end = new GradientColor(new float[] {0.5f, 1f}, new int[] {Color.WHITE, Color.RED});
        Keyframe<GradientColor> keyframe = new Keyframe<>(null, start, end, null, 0f, 100f);

        GradientColor middle = (GradientColor) new GradientKeyframeAnimation(List.of(keyframe)).interpolate(keyframe, 0.5f);

        // Positions 0 and 0.5 meet at 0.25 halfway; 1 and 1 stay 1, and red to red stays red.
        assertArrayEquals(new float[] {0.25f, 1f}, middle.getPositions(), 0f);
        assertEquals(Color.RED, middle.getColors()[1]);
        int grey = middle.getColors()[0];
        // Black to white halfway is a grey with equal channels; only its range is checked, since
        // the exact value depends on how colors are blended.
        assertEquals(Color.red(grey), Color.blue(grey));
        assertEquals(Color.red(grey), Color.green(grey));
        assertTrue(Color.red(grey) > 0 && Color.red(grey) < 255);
    }
}
