package g0;

import java.lang.reflect.Field;

/**
 * Stands in for the MaxiCode module layout of ZXing's BitMatrixParser (its BITNR table, private in
 * com.google.zxing:core), read from the served library: for each of the 33 rows of 30 modules,
 * the codeword bit the module carries, or a negative value where it carries none.
 */
public final class b_2 {

    public static final int[][] b = readLayout();

    private static int[][] readLayout() {
        try {
            Field layout = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser").getDeclaredField("BITNR");
            layout.setAccessible(true);
            return (int[][]) layout.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
