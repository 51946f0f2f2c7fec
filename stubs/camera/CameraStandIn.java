// Stands in for the device's camera, which a host without one can't give: it hands the capture
// screen the image placed on it as its current frame.
package camera;

import android.graphics.Bitmap;

public final class CameraStandIn {
    private static Bitmap frame;

    /** Places the image in front of the camera. */
    public static void show(Bitmap image) {
        frame = image;
    }

    /** The camera's current frame, or null when nothing is in front of it. */
    public static Bitmap takeFrame() {
        return frame;
    }
}
