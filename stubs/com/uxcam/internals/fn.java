// Stand-in for the session recording SDK's internal screen recorder (UXCam, not rebuilt): keeps
// each screenshot and screen name it is handed.
package com.uxcam.internals;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class fn {
    public final List<Object> handed = Collections.synchronizedList(new ArrayList<>());

    public static void b(fn recorder, Bitmap bitmap, cj callback) {
        recorder.handed.add(bitmap);
    }

    public static void d(fn recorder, String screen) {
        recorder.handed.add(screen);
    }
}
