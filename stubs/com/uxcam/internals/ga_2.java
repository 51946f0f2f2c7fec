// Stand-in for the session recording SDK's internal image handler (UXCam, not rebuilt): keeps
// each bitmap it is handed.
package com.uxcam.internals;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ga_2 {
    public final List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<>());

    public static void b(ga_2 handler, ej callback, Bitmap bitmap) {
        handler.bitmaps.add(bitmap);
    }
}
