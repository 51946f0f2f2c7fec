package androidx.constraintlayout.core.state;

import android.content.Context;

/**
 * The size product images are asked in: the screen's width in pixels.
 */
public final class ScreenWidth {
    public static Integer pixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
