/*
 * Shares a cart item once its image has loaded: method a receives the loaded object and opens a
 * chooser for a plain-text send of the item title and the share URL.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belrito.BelritoApplication;

import model.CartItem;
import res.StringRes;

public class ShareImageTarget extends s0.f_2 {
    public final CartItem product;
    public final String shareUrl;
    public final Context context;

    public ShareImageTarget(CartItem product, String shareUrl, Context context) {
        this.product = product;
        this.shareUrl = shareUrl;
        this.context = context;
    }

    @Override
    public void a(Object loaded, r0.c_2 transition) {
        // The loaded object must be a Bitmap, or the cast throws.
        Bitmap resource = (Bitmap) loaded;
        double height = resource.getHeight();
        // The width is fixed at 512 and the height keeps the aspect ratio: a 1024 by 768 image
        // gives 512 / 1024 * 768 = 384.
        Bitmap.createScaledBitmap(resource, 512, (int) (512.0d / resource.getWidth() * height), true);

        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + shareUrl);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(myIntent, BelritoApplication.instance.getResources().getString(StringRes.preview_button_title_tap_to_share)));
    }
}
