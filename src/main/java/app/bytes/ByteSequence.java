package app.bytes;

/**
 * An unchangeable sequence of bytes.
 */
public final class ByteSequence {

    private final byte[] bytes;

    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A sequence holding a copy of the bytes, so later writes to the array don't reach it. */
    public static ByteSequence copyOf(byte[] bytes) {
        return new ByteSequence(bytes.clone());
    }
}
