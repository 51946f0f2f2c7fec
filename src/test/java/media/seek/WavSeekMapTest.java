package media.seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import q3.q_2;

@RunWith(RobolectricTestRunner.class)
public class WavSeekMapTest {

    @Test
    public void answersOnePointAtABlockStartAndTwoBetween() {
        // 1000 frames a second, 500 frames in each 100-byte block from byte 44: half a second a
        // block, and the trailing 50 bytes are no whole block.
        WavSeekMap seekMap = new WavSeekMap(new b_2(1000, 100), 500, 44, 494);
        assertEquals(2_000_000, seekMap.h());

        q_2.a_2 atStart = seekMap.g(1_000_000);
        assertSame(atStart.first, atStart.second);
        assertEquals(1_000_000, atStart.first.timeUs);
        assertEquals(244, atStart.first.position);

        q_2.a_2 between = seekMap.g(1_200_000);
        assertEquals(1_000_000, between.first.timeUs);
        assertEquals(244, between.first.position);
        assertEquals(1_500_000, between.second.timeUs);
        assertEquals(344, between.second.position);
    }
}
