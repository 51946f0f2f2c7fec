/*
 * Decodes a MaxiCode that fills the black-pixel bounding box of the image, with no separate
 * detection step. decode finds that box and samples a 30 by 33 module grid inside it. It unpacks
 * the modules into 144 six-bit codewords, corrects the primary block and then the secondary block
 * for the mode, and builds text from the corrected data words. Modes 2 and 3 also carry a
 * postcode, a three-digit country and a three-digit service. Modes 4 and 5 return the text only,
 * and any other mode is a format error.
 */
package barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitMatrix;
import decoder.DecodedBitStreamParser;
import decoder.Decoder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements Reader {

    /**
     * Returned as the result points because no symbol corners or locations are computed.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * One Decoder is kept per reader and reused by every decode call.
     */
    public final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if a MaxiCode cannot be found
     * @throws FormatException if a MaxiCode cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    @Override
	public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException,
            FormatException {
        return decode(image, null);
    }

    @Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {

        // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
        // and can't detect it in an image

        BitMatrix bits = image.getBlackMatrix();
        // left and top start past the far edges, and right and bottom start before the near ones,
        // so the first set pixel narrows all four and an empty image leaves right < left.
        int left = bits.getWidth();
        int top = bits.getHeight();
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getRowSize(); x++) {
                // x indexes the 32-bit words of a row, not pixels; bit b of word x is pixel x * 32
                // + b.
                int theBits = bits.getRow(y, null).getBitArray()[x];
                if (theBits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    int bit;
                    // A word is scanned only if it could move the left edge, and the loop stops at
                    // its lowest set bit: 0b1000 gives 3, because a left shift of 28 is the first
                    // that keeps a set bit.
                    if (x*32 < left) {
                        bit = 0;
                        while ((theBits << (31 - bit)) == 0) {
                            bit++;
                        }
                        if ((bit + (x * 32)) < left) {
                            left = bit + (x * 32);
                        }
                    }
                    // The right edge works the same way, scanning down from bit 31 to the highest
                    // set bit: 0b1000 again gives 3, the first shift where >>> leaves a nonzero
                    // word.
                    if (x*32+31 > right) {
                        bit = 31;
                        while ((theBits >>> bit) == 0) {
                            bit--;
                        }
                        if ((bit + (x * 32)) > right) {
                            right = bit + (x * 32);
                        }
                    }
                }
            }
        }

        // No set pixels were found
        if (right < left || bottom < top) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Width and height count both edge pixels.
        int width = right - left + 1;
        int height = bottom - top + 1;
        int matrixWidth = 30;
        int matrixHeight = 33;

        // 30 modules fit in one int, so rowWidth is 1 and the grid holds one int per module row.
        int rowWidth = (matrixWidth + 31)/32;
        int[] grid = new int[rowWidth*matrixHeight];

        // Sample the module centres; odd rows are shifted by half a module
        for (int yGrid = 0; yGrid < matrixHeight; yGrid++) {
            // Each row is sampled at its centre: with height 330, row 0 reads top + 165 / 33 = top
            // + 5 and row 1 reads top + 495 / 33 = top + 15.
            int nxtY = top + (height / 2 + yGrid * height) / matrixHeight;
            for (int xGrid = 0; xGrid < matrixWidth; xGrid++) {
                // Odd rows add half a module width: with width 300, module 0 reads left + 5 on
                // even rows and left + 10 on odd rows.
                int nxtX = left + ((yGrid & 0x01) * width / 2 + width / 2 + xGrid * width) / matrixWidth;
                if (bits.get(nxtX, nxtY))  {
                    int pos = yGrid*rowWidth+(xGrid/32);
                    grid[pos] |= 1 << (xGrid&0x1f);
                }
            }
        }

        // Read the codewords out of the sampled grid
        byte[] codewords = new byte[144];
        for (int yGrid = 0; yGrid < matrixHeight; yGrid++) {
            // The per-row table gives each module's bit index, or a negative value for a module
            // that carries no codeword bit.
            int[] bitNumbers = g0.b_2.b[yGrid];
            for (int xGrid = 0; xGrid < matrixWidth; xGrid++) {
                int bit = bitNumbers[xGrid];
                if (bit >= 0 && ((grid[yGrid * rowWidth + xGrid / 32] >>> (xGrid & 0x1f)) & 1) != 0) {
                    // Codewords hold six bits, most significant first: bit 13 sets 1 << 4 in
                    // codeword 2.
                    codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
                }
            }
        }

        // Primary message error correction, then the secondary message in even and odd interleaving
        decoder.correctErrors(codewords, 0, 10, 10, 0);
        // The mode comes from the low four bits of the first codeword and is read only after the
        // primary block has been corrected.
        int mode = codewords[0] & 0x0F;
        byte[] datawords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                decoder.correctErrors(codewords, 20, 84, 40, 1);
                decoder.correctErrors(codewords, 20, 84, 40, 2);
                datawords = new byte[94];
                break;
            case 5:
                decoder.correctErrors(codewords, 20, 68, 56, 1);
                decoder.correctErrors(codewords, 20, 68, 56, 2);
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        // The data words are codewords 0 to 9 followed by codewords from 20 on, so codewords 10 to
        // 19 are left out. Mode 5 gives 10 + 68 = 78 bytes, the rest copied from codewords 20 to
        // 87.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);

        StringBuilder message = new StringBuilder(144);
        switch (mode) {
            case 2:
            case 3:
                String postcode;
                if (mode == 2) {
                    int postcodeValue = DecodedBitStreamParser.getInt(datawords,
                            new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17,
                            18, 7, 8, 9, 10, 11, 12, 1, 2});
                    int postcodeLength = DecodedBitStreamParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32});
                    // The length sets how many zeros of the ten-digit pattern are used, so lengths
                    // above 10 are rejected before substring would fail.
                    if (postcodeLength > 10) {
                        throw FormatException.getFormatInstance();
                    }
                    // The pattern zero-pads to the stated length: value 1234 with length 5 gives
                    // 01234.
                    postcode = new DecimalFormat("0000000000".substring(0, postcodeLength)).format(postcodeValue);
                } else {
                    // Mode 3 builds a six-character postcode, each character looked up in the
                    // first character set by a value read from six listed bit positions.
                    char[] postcodeChars = new char[6];
                    String[] sets = DecodedBitStreamParser.SETS;
                    postcodeChars[0] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32}));
                    postcodeChars[1] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{33, 34, 35, 36, 25, 26}));
                    postcodeChars[2] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{27, 28, 29, 30, 19, 20}));
                    postcodeChars[3] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{21, 22, 23, 24, 13, 14}));
                    postcodeChars[4] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{15, 16, 17, 18, 7, 8}));
                    postcodeChars[5] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{9, 10, 11, 12, 1, 2}));
                    postcode = String.valueOf(postcodeChars);
                }
                // Country and service are zero-padded to three digits, so 1 becomes 001.
                NumberFormat threeDigits = new DecimalFormat("000");
                String country = threeDigits.format(DecodedBitStreamParser.getInt(datawords,
                        new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
                String service = threeDigits.format(DecodedBitStreamParser.getInt(datawords,
                        new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
                message.append(DecodedBitStreamParser.getMessage(datawords, 10, 84));
                // When the text starts with the seven-character header tested here, the fields go
                // in at offset 9, two characters past that header; otherwise they are placed at
                // the front.
                if (message.toString().startsWith("[)>\u001e01\u001d")) {
                    message.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
                } else {
                    message.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
                }
                break;
            // Modes 4 and 5 carry no postcode, country or service fields.
            case 4:
                message.append(DecodedBitStreamParser.getMessage(datawords, 1, 93));
                break;
            case 5:
                message.append(DecodedBitStreamParser.getMessage(datawords, 1, 77));
                break;
        }

        // The corrected data words, not the decoded text, are attached as the raw bytes.
        Result result = new Result(message.toString(), datawords, NO_POINTS, BarcodeFormat.MAXICODE);
        // The mode number is reported in the error-correction-level metadata slot.
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, String.valueOf(mode));
        return result;
    }

    /**
     * Nothing needs clearing, since no field holds state from a single image.
     */
    @Override
	public void reset() {
        // do nothing
    }

}
