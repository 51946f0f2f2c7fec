/*
 * Feeds each touch to a pinch detector and scales the whole view by the running product of the
 * detector's scale factors.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that the customer zooms with two fingers; the zoom is 1 at rest.
 */
public class ZoomImageView extends AppCompatImageView {
    private float currentZoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factors multiply: starting from 1, a pinch giving 1.2 and then 0.9 leaves
                // the zoom at 1.08.
                setZoom(currentZoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setZoom(float zoom) {
        currentZoom = zoom;
        // This scales the view itself about its pivot, not the drawable inside it; calling
        // setZoom(1) from code resets it.
        setScaleX(zoom);
        setScaleY(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}
