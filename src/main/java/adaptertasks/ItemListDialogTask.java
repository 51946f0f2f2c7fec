package adaptertasks;

import android.app.AlertDialog;

import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import app.checkout.AppUtils;

/**
 * A list item's product has loaded (or not) while the dialog showed: the dialog closes, and the
 * product opens as a tap on the item opens it.
 */
public final class ItemListDialogTask implements Runnable {
    public final Theme1ItemListAdapter.ItemListHolder holder;
    public final AlertDialog dialog;
    public final boolean loaded;

    public ItemListDialogTask(Theme1ItemListAdapter.ItemListHolder holder, AlertDialog dialog, boolean loaded) {
        this.holder = holder;
        this.dialog = dialog;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (loaded) {
            AppUtils.openProductDetail(holder.adapter.context, holder.productId, holder.getAdapterPosition(), new String[]{""}, "itemList");
        }
    }
}
