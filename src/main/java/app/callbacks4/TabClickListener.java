package app.callbacks4;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;

/**
 * Opens a product description tab: an address ("url") in the page screen, HTML content in a
 * dialog under the tab's title; a metafield's value given as the type shows below the content.
 */
public class TabClickListener implements View.OnClickListener {
    public final BaseProductDetailActivity activity;
    public final String title;
    public final String content;
    public final String type;

    public TabClickListener(BaseProductDetailActivity activity, String title, String content, String type) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if ("url".equals(type)) {
            activity.startActivity(new Intent(activity, CommonShowcaseUrlActivity.class).putExtra("url", content));
            return;
        }
        String html = TextUtils.isEmpty(type) ? content : content + "<p>" + TextUtils.htmlEncode(type) + "</p>";
        WebView page = new WebView(activity);
        page.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        new AlertDialog.Builder(activity).setTitle(title).setView(page).setPositiveButton(android.R.string.ok, null).show();
    }
}
