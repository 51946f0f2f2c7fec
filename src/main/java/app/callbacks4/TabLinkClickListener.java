package app.callbacks4;

import com.belrito.base.activity.BaseProductDetailActivity;

/**
 * TabClickListener under the name theme 4's inline description row uses.
 */
public class TabLinkClickListener extends TabClickListener {
    public TabLinkClickListener(BaseProductDetailActivity activity, String title, String content, String type) {
        super(activity, title, content, type);
    }
}
