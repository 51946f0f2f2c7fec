package com.belrito.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import camera.CameraStandIn;

/**
 * The code scanner, upright: it decodes the camera's frame with ZXing and hands the code's text
 * back as the "SCAN_RESULT" extra; a frame without a code leaves the scanner open.
 */
public class CaptureActivityPortrait extends BelritoBaseActivity {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    protected void onResume() {
        super.onResume();
        Bitmap frame = CameraStandIn.takeFrame();
        if (frame != null) {
            onFrame(frame);
        }
    }

    /** Decodes a frame; a code found ends the scan with its text. */
    public void onFrame(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
            finish();
        } catch (NotFoundException e) {
            // No code in this frame: the scanner waits for the next one.
        }
    }
}
