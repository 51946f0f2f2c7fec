package decoder;

/**
 * Stands in for ZXing's MaxiCode bit stream parser
 * (com.google.zxing.maxicode.decoder.DecodedBitStreamParser, package-private in
 * com.google.zxing:core): numbers read from codeword bits, and text read through MaxiCode's five
 * code sets.
 */
public final class DecodedBitStreamParser {

    // Code set functions, as private-use characters that no text holds.
    private static final char SHIFTA = '\uE000';
    private static final char SHIFTB = '\uE001';
    private static final char SHIFTC = '\uE002';
    private static final char SHIFTD = '\uE003';
    private static final char SHIFTE = '\uE004';
    private static final char TWOSHIFTA = '\uE005';
    private static final char THREESHIFTA = '\uE006';
    private static final char LATCHA = '\uE007';
    private static final char LATCHB = '\uE008';
    private static final char LOCK = '\uE009';
    private static final char ECI = '\uE00A';
    private static final char NS = '\uE00B';
    private static final char PAD = '\uE00C';

    private static final String SEPARATORS = "" + ECI + '\u001C' + '\u001D' + '\u001E' + NS;

    /** Code sets A to E: the character or function of each codeword value from 0 to 63. */
    public static final String[] SETS = {
        "\rABCDEFGHIJKLMNOPQRSTUVWXYZ" + SEPARATORS + ' ' + PAD + "\"#$%&'()*+,-./0123456789:"
                + SHIFTB + SHIFTC + SHIFTD + SHIFTE + LATCHB,
        "`abcdefghijklmnopqrstuvwxyz" + SEPARATORS + '{' + PAD + "}~\u007F;<=>?[\\]^_ ,./:@!|"
                + PAD + TWOSHIFTA + THREESHIFTA + PAD + SHIFTA + SHIFTC + SHIFTD + SHIFTE + LATCHA,
        range('\u00C0', '\u00DA') + SEPARATORS + range('\u00DB', '\u00DF')
                + "\u00AA\u00AC\u00B1\u00B2\u00B3\u00B5\u00B9\u00BA\u00BC\u00BD\u00BE" + range('\u0080', '\u0089')
                + LATCHA + ' ' + LOCK + SHIFTD + SHIFTE + LATCHB,
        range('\u00E0', '\u00FA') + SEPARATORS + range('\u00FB', '\u00FF')
                + "\u00A1\u00A8\u00AB\u00AF\u00B0\u00B4\u00B7\u00B8\u00BB\u00BF" + range('\u008A', '\u0094')
                + LATCHA + ' ' + SHIFTC + LOCK + SHIFTE + LATCHB,
        range('\u0000', '\u001A') + ECI + PAD + PAD + '\u001B' + NS + "\u001C\u001D\u001E\u001F\u009F\u00A0"
                + "\u00A2\u00A3\u00A4\u00A5\u00A6\u00A7\u00A9\u00AD\u00AE\u00B6" + range('\u0095', '\u009E')
                + LATCHA + ' ' + SHIFTC + SHIFTD + LOCK + LATCHB,
    };

    private static String range(char first, char last) {
        StringBuilder characters = new StringBuilder();
        for (char c = first; c <= last; c++) {
            characters.append(c);
        }
        return characters.toString();
    }

    /**
     * Reads the listed bits as one number, the first listed bit highest. Bits are numbered from 1,
     * six to a codeword, and bit 1 is the highest bit of codeword 0.
     */
    public static int getInt(byte[] bytes, byte[] x) {
        int value = 0;
        for (byte bitNumber : x) {
            int bit = bitNumber - 1;
            value = (value << 1) | ((bytes[bit / 6] >> (5 - bit % 6)) & 1);
        }
        return value;
    }

    /** The text that len codewords from start spell, starting in code set A. */
    public static String getMessage(byte[] bytes, int start, int len) {
        StringBuilder text = new StringBuilder();
        int set = 0;
        int savedSet = 0;
        int shifted = 0;
        for (int i = start; i < start + len; i++) {
            char c = SETS[set].charAt(bytes[i]);
            if (c >= SHIFTA && c <= SHIFTE) {
                savedSet = set;
                set = c - SHIFTA;
                shifted = 1;
                continue;
            }
            if (c == TWOSHIFTA || c == THREESHIFTA) {
                savedSet = set;
                set = 0;
                shifted = c == TWOSHIFTA ? 2 : 3;
                continue;
            }
            if (c == LATCHA || c == LATCHB) {
                set = c == LATCHA ? 0 : 1;
                shifted = 0;
                continue;
            }
            if (c == LOCK) {
                // Shifting into C, D or E and locking there keeps that set.
                shifted = 0;
                continue;
            }
            if (c == NS) {
                // Five codewords of six bits hold a nine-digit number.
                int number = 0;
                for (int k = 1; k <= 5; k++) {
                    number = (number << 6) | bytes[i + k];
                }
                text.append(String.format("%09d", number));
                i += 5;
            } else if (c == ECI) {
                // The designator that follows takes one to four codewords, told by its first one's
                // leading one bits.
                int first = bytes[i + 1];
                i += first < 32 ? 1 : first < 48 ? 2 : first < 56 ? 3 : 4;
            } else if (c != PAD) {
                text.append(c);
            }
            if (shifted > 0 && --shifted == 0) {
                set = savedSet;
            }
        }
        return text.toString();
    }
}
