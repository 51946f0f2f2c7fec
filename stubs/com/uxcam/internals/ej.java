// Stand-in for the session recording SDK's internal bitmap callback (UXCam, not rebuilt).
package com.uxcam.internals;

import android.graphics.Bitmap;

public interface ej {
    void a(Bitmap bitmap);
}
