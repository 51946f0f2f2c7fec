/*
 * Static helpers: one writes an Integer into a ByteBuffer and wraps the buffer's backing array,
 * and the other adds four strings to a set.
 */
package app.search;

import java.nio.ByteBuffer;
import java.util.HashSet;

public final class CodecUtil {
    public static app.bytes.ByteSequence wrapIntBytes(Integer num, ByteBuffer byteBuffer) {
        // putInt throws if fewer than four bytes remain, a null num throws on unboxing, and the
        // whole backing array is passed on, not just the written bytes.
        return app.bytes.ByteSequence.copyOf(byteBuffer.putInt(num.intValue()).array());
    }

    public static void addAll4(HashSet hashSet, String first, String second, String third, String fourth) {
        hashSet.add(first);
        hashSet.add(second);
        hashSet.add(third);
        hashSet.add(fourth);
    }
}
