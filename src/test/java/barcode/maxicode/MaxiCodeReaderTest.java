/*
 * Builds a MaxiCode symbol in memory and checks that MaxiCodeReader decodes it. codewords turns
 * text into 144 mode 4 codewords with Reed-Solomon check codewords. draw lays their bits onto a
 * pixel grid through the table g0.b_2.b, and decode must return the original text. An all-white
 * image must throw NotFoundException.
 */
package barcode.maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxiCodeReaderTest {
    private static final int MODULE = 10;
    /**
     * Thirty modules per row plus half a module for the shifted rows: 30 × 10 + 5 = 305 pixels.
     */
    private static final int WIDTH = 30 * MODULE + MODULE / 2;
    /**
     * 33 rows of 10 pixels, 330 in all.
     */
    private static final int HEIGHT = 33 * MODULE;

    /** Code set A values: letters 1 to 26, space 32, digits 48 to 57; 33 pads. */
    private static int codeSetA(char c) {
        // For example, P gives 16, 2 gives 50 and a space gives 32.
        return c == ' ' ? 32 : Character.isDigit(c) ? 48 + c - '0' : c - 'A' + 1;
    }

    /** A mode 4 symbol: nine message codewords in the primary message, 84 in the secondary. */
    private static byte[] codewords(String text) {
        int[] message = new int[93];
        Arrays.fill(message, 33);
        for (int i = 0; i < text.length(); i++) {
            message[i] = codeSetA(text.charAt(i));
        }
        byte[] codewords = new byte[144];
        // The first codeword holds the mode.
        codewords[0] = 4;
        for (int i = 0; i < 93; i++) {
            // Message positions 0 to 8 fill codewords 1 to 9; from position 9 on, 11 + i skips the
            // ten primary check codewords, so position 9 lands at 20 and position 92 at 103.
            codewords[i < 9 ? 1 + i : 11 + i] = (byte) message[i];
        }
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] primary = new int[20];
        for (int i = 0; i < 10; i++) {
            primary[i] = codewords[i];
        }
        // The ten primary codewords get ten check codewords in the field of 64, copied to indices
        // 10 to 19.
        encoder.encode(primary, 10);
        for (int i = 10; i < 20; i++) {
            codewords[i] = (byte) primary[i];
        }
        // The secondary message is split into two interleaves, the even and odd indices from 20.
        // Each interleave takes 42 data codewords and gets 20 check codewords, placed at 104 +
        // parity + 2i, which fills indices 104 to 143.
        for (int parity = 0; parity < 2; parity++) {
            int[] secondary = new int[62];
            for (int i = 0; i < 42; i++) {
                // For parity 1 the last index read is 20 + 1 + 82 = 103.
                secondary[i] = codewords[20 + parity + 2 * i];
            }
            encoder.encode(secondary, 20);
            for (int i = 0; i < 20; i++) {
                codewords[104 + parity + 2 * i] = (byte) secondary[42 + i];
            }
        }
        return codewords;
    }

    /** Draws each dark module as a square, odd rows shifted by half a module. */
    private static BinaryBitmap draw(byte[] codewords) {
        int[] pixels = new int[WIDTH * HEIGHT];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int row = 0; row < 33; row++) {
            for (int column = 0; column < 30; column++) {
                int bit = g0.b_2.b[row][column];
                // -2 marks the dark orientation modules.
                boolean dark = bit >= 0 ? ((codewords[bit / 6] >> (5 - bit % 6)) & 1) != 0 : bit == -2;
                if (dark) {
                    // Odd rows start half a module to the right; row 1, column 0 starts at pixel
                    // 5.
                    int left = column * MODULE + (row % 2) * MODULE / 2;
                    for (int y = row * MODULE; y < (row + 1) * MODULE; y++) {
                        Arrays.fill(pixels, y * WIDTH + left, y * WIDTH + left + MODULE, 0xFF000000);
                    }
                }
            }
        }
        // The hybrid binarizer turns the black-and-white pixels into the bit matrix the reader
        // searches.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(WIDTH, HEIGHT, pixels)));
    }

    @Test
    public void decodesASymbolThatFillsTheImage() throws Exception {
        BinaryBitmap image = draw(codewords("PARCEL 2026 TO THE SHOP"));

        assertEquals("PARCEL 2026 TO THE SHOP", new MaxiCodeReader().decode(image).getText());
    }

    @Test
    public void findsNothingInAnEmptyImage() {
        int[] white = new int[WIDTH * HEIGHT];
        Arrays.fill(white, 0xFFFFFFFF);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(WIDTH, HEIGHT, white)));

        // With no dark pixels there is nothing to locate, so decode throws instead of returning a
        // result.
        assertThrows(NotFoundException.class, () -> new MaxiCodeReader().decode(image));
    }
}
