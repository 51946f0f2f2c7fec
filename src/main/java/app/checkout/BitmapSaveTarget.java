/*
 * Glide target that, once a Bitmap has loaded, hands it together with the onSaved runnable to
 * AppUtils.saveBitmap.
 */
package app.checkout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapSaveTarget extends SimpleTarget<Bitmap> {
    public final Context context;
    public final Runnable onSaved;

    public BitmapSaveTarget(Context context, Runnable onSaved) {
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        try {
            // Any exception from saving is logged under the tag "exception" and not rethrown, so
            // the failure is not passed back to Glide.
            AppUtils.saveBitmap(context, resource, onSaved);
        } catch (Exception e) {
            Log.i("exception", e.toString());
        }
    }
}
