package sharing;

import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;

import model.CartItem;
import res.StringRes;

/**
 * Shares a product with the link made for it: the title and the link on separate lines, through
 * the system's share chooser. kind 1 is the product share.
 */
public class ShareTask implements Runnable {
    public final String link;
    public final CartItem item;
    public final Context context;
    public final int kind;

    public ShareTask(String link, CartItem item, Context context, int kind) {
        this.link = link;
        this.item = item;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + link);
        context.startActivity(Intent.createChooser(intent,
                BelritoApplication.instance.getResources().getString(StringRes.preview_button_title_tap_to_share)));
    }
}
