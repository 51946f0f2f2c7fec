package app.checkout;

import android.app.Activity;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import app.events.CategorySelectedEvent;
import app.model.ShowcaseHost;
import app.model.ShowcaseSection;

/**
 * Handles the taps on a showcase's entries: a product opens the product screen, a category the
 * category screen, an address the browser.
 */
public class ShowcaseItemHandler implements ShowcaseNavigator {
    public final Activity activity;
    public final String showcaseId;

    public ShowcaseItemHandler(Activity activity, String showcaseId) {
        this.activity = activity;
        this.showcaseId = showcaseId;
    }

    /** A tapped entry (a banner, a product or one of its variants) opens what it links to. */
    public void onItemClick(String title, String subtitle, String url, ShowcaseHost item) {
        open(title, url, item.getType(), item.getTargetId());
    }

    /** A tapped collection of a section opens the category screen of the collection. */
    public void onCollectionSelected(ShowcaseSection collection, ShowcaseHost item) {
        open(item.getTitle(), item.getUrl(), "CATEGORY", item.getTargetId());
    }

    @Override
    public void navigate(String name, String url, String type, app.models.ShowcaseHost showcaseHost) {
        open(name, url, type, showcaseHost.getTargetId());
    }

    private void open(String name, String url, String type, String targetId) {
        if ("PRODUCT".equals(type) && !TextUtils.isEmpty(targetId)) {
            AppUtils.openProductDetail(activity, targetId, 0, new String[]{targetId}, "showcase");
        } else if ("CATEGORY".equals(type) && !TextUtils.isEmpty(targetId)) {
            EventBus.getDefault().post(new CategorySelectedEvent(targetId));
            DeepLinkRouter.Navigator.startCategory(activity, targetId);
        } else if (!TextUtils.isEmpty(url)) {
            AppUtils.openUrl(activity, url);
        }
    }
}
