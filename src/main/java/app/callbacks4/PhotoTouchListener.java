package app.callbacks4;

import android.view.MotionEvent;
import android.view.View;

import com.belrito.base.activity.Theme2ShowPhotoActivity;

import java.util.Objects;

public final class PhotoTouchListener implements View.OnTouchListener {
    public final Theme2ShowPhotoActivity activity;

    public PhotoTouchListener(Theme2ShowPhotoActivity theme2ShowPhotoActivity) {
        this.activity = theme2ShowPhotoActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Objects.requireNonNull(activity);
        // On ACTION_UP, if zoom is below 1x the photo screen is closed, except when it was
        // opened from chat.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && activity.imageView.getCurrentZoom() < 1.0f && !"chat".equals(activity.source)) {
            activity.onBackPressed();
        }
        // Returns false so the event is not consumed and the view's own touch handling still runs.
        return false;
    }
}
