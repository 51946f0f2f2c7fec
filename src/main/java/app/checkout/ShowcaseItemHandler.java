package app.checkout;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import app.events.CategorySelectedEvent;
import app.model.ShowcaseHost;
import app.model.ShowcaseSection;
import io.realm.Realm;

/**
 * Handles the taps on a showcase's entries: a product opens the product screen, a category the
 * category screen, a store's own address its screen in the app, any other address the browser.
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
            AppUtils.openProductById(activity, AppUtils.toProductGid(targetId), "showcase");
        } else if ("CATEGORY".equals(type) && !TextUtils.isEmpty(targetId)) {
            String categoryId = AppUtils.toCategoryKey(targetId);
            EventBus.getDefault().post(new CategorySelectedEvent(categoryId));
            DeepLinkRouter.Navigator.startCategory(activity, categoryId);
        } else if (!TextUtils.isEmpty(url)) {
            // The store's own links open in the app, as the web views' links do; others leave it.
            String domain = AppConfig.getShopSettings(Realm.getDefaultInstance()).getShopDomain();
            if (domain != null && domain.equalsIgnoreCase(Uri.parse(url).getHost())) {
                AppUtils.openDeepLink(activity, url);
            } else {
                AppUtils.openUrl(activity, url);
            }
        }
    }
}
