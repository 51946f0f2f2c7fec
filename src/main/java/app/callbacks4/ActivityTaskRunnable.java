/*
 * Carries work back to one of two screens as a Runnable, and the constructor used fixes kind. The
 * first constructor targets a basket activity and passes a string and a flag on to
 * onUserInfoLoaded. The second targets a product detail activity and, from a product list in
 * payload[0], either fills its recommended-products section or hides it. Because kind is set only
 * by these constructors, the casts in run always match the types the constructor took.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.checkout.AppConfig;
import ids.ResourceIds;
import model.CartItem;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public final class ActivityTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public ActivityTaskRunnable(CommonBasketActivity target, String payload, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * Only the first element of payload is read, and only when flag is true.
     */
    public ActivityTaskRunnable(Theme1ProductDetailActivity target, boolean flag, Object[] payload) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) target;
                activity.onUserInfoLoaded((String) payload, flag);
                return;
            }
            default: {
                Theme1ProductDetailActivity activity = (Theme1ProductDetailActivity) target;
                Object[] args = (Object[]) payload;
                // A false flag hides the recommended layout without reading payload at all.
                if (flag) {
                    RealmList products = (RealmList) args[0];
                    // An empty list hides the section too, the same as a false flag.
                    if (products.size() != 0) {
                        activity.recommendedTitle.setVisibility(View.VISIBLE);
                        activity.recommendedList.setVisibility(View.VISIBLE);
                        activity.recommendedProgress.setVisibility(View.GONE);
                        // The products are copied into a plain list, and that same snapshot is
                        // scanned and then appended to the adapter.
                        ArrayList list = new ArrayList<>();
                        list.addAll(products);
                        RecommendedProductsAdapter adapter = activity.recommendedAdapter;
                        // mark the adapter when a shown product is not stored locally
                        Realm realm = Realm.getDefaultInstance();
                        for (CartItem item : (ArrayList<CartItem>) list) {
                            // The new products are checked (those held before were checked when
                            // they came). The first product not found ends the scan.
                            if (AppConfig.findProduct(realm, item.getProductId()) == null) {
                                // This code only ever sets the flag to true, so a later batch
                                // whose products are all stored does not clear it.
                                adapter.hasUncachedProducts = true;
                                break;
                            }
                        }
                        // The Realm instance is used only for the lookup and is closed before the
                        // adapter is changed.
                        realm.close();
                        // New products are added after the ones the adapter already holds, and
                        // then the whole list is redrawn. For example, 4 shown products plus a
                        // batch of 3 give 7 rows.
                        adapter.products.addAll(list);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    activity.findViewById(ResourceIds.recommendedLy).setVisibility(View.GONE);
                } else {
                    activity.findViewById(ResourceIds.recommendedLy).setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
