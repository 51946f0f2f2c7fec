package app.checkout;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers for matching names written in different ways.
 */
public final class Formatter {

    /** Lower case, accents dropped and everything but letters and digits removed: "Été-Sale" gives "etesale". */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]", "");
    }
}
