/*
 * Opens the product list for a showcase category on the UI thread. When sortDesc is true, it
 * applies a SortSetting built from the GraphQL id and announces the selected category on the event
 * bus. It then replaces the container with a PRODUCT fragment whose bundle carries the sort, the
 * showcase id, the source and the category id. When sortDesc is false, nothing happens.
 */
package app.checkout;

import android.os.Bundle;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.BaseFragment;

import io.realm.m0_2;

import java.util.Objects;

import app.events.CategorySelectedEvent;
import app.model.SortSetting;
import app.res.R;

public final class ShowcaseRunnable implements Runnable {
    public final ShowcaseItemHandler listener;
    public final boolean sortDesc;
    public final boolean fromGraphQl;
    public final String graphQlId;
    public final String categoryId;

    @Override
    public final void run() {
        Objects.requireNonNull(listener);
        if (sortDesc) {
            // desc takes fromGraphQl, not sortDesc; sortDesc only decides whether anything runs.
            SortSetting sort = new SortSetting();
            sort.desc = fromGraphQl;
            sort.sortKey = aa.o_2.e9_2.fromGraphQl(graphQlId);
            sort.apply(false);
            // The event is posted before the fragment is created and carries the id of the cached
            // category that categoryId names.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CategorySelectedEvent(CacheWriter.findCategory(m0_2.V(), categoryId).getId()));
            BundleBuilder builder = new BundleBuilder();
            builder.params.put("sortKey", sort);
            builder.params.put("showcaseId", listener.showcaseId);
            builder.params.put("from", "SHOWCASE");
            builder.params.put("categoryId", categoryId);
            // The bundle holds the keys sortKey, showcaseId, from and categoryId, and is handed to
            // the new fragment.
            Bundle bundle = builder.build();
            BaseFragment fragment = Formatter.createFragment(
                    FragmentType.Kind.PRODUCT.toString(),
                    true,
                    (BelritoBaseActivity) listener.activity,
                    bundle);
            // listener.activity must be a BelritoBaseActivity, or the casts throw
            // ClassCastException.
            BelritoBaseActivity activity = (BelritoBaseActivity) listener.activity;
            activity.replaceFragment(R.id.container, activity, fragment, "showcase", (short)0);
        }
    }

    public ShowcaseRunnable(ShowcaseItemHandler listener, boolean sortDesc, boolean fromGraphQl, String graphQlId, String categoryId) {
        this.listener = listener;
        this.sortDesc = sortDesc;
        this.fromGraphQl = fromGraphQl;
        this.graphQlId = graphQlId;
        this.categoryId = categoryId;
    }
}
