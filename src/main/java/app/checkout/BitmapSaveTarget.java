package app.checkout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class BitmapSaveTarget extends s0.f_2 {
    public final Context context;
    public final Runnable onSaved;

    public BitmapSaveTarget(Context context, Runnable onSaved) {
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public void a(Object loaded, r0.c_2 transition) {
        Bitmap resource = (Bitmap) loaded;
        try {
            // Save errors are logged under the tag "exception" and not rethrown. Whether onSaved
            // runs is up to saveBitmap.
            AppUtils.saveBitmap(context, resource, onSaved);
        } catch (Exception e) {
            Log.i("exception", e.toString());
        }
    }
}
