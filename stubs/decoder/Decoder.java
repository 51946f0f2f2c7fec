package decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/**
 * Stands in for ZXing's MaxiCode decoder (com.google.zxing.maxicode.decoder.Decoder), whose error
 * correction step is private in com.google.zxing:core. Corrects with ZXing's public Reed-Solomon
 * decoder over MaxiCode's 64-element field.
 */
public final class Decoder {

    private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    /**
     * Corrects the data codewords from start on in place. Mode 0 takes every codeword; modes 1 and
     * 2 take the even and the odd ones, each group holding half of the check codewords.
     */
    public void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode)
            throws ChecksumException {
        int step = mode == 0 ? 1 : 2;
        int first = start + (mode == 2 ? 1 : 0);
        int[] received = new int[(dataCodewords + ecCodewords) / step];
        for (int i = 0; i < received.length; i++) {
            received[i] = codewordBytes[first + i * step] & 0xFF;
        }
        try {
            rsDecoder.decode(received, ecCodewords / step);
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
        for (int i = 0; i < dataCodewords / step; i++) {
            codewordBytes[first + i * step] = (byte) received[i];
        }
    }
}
