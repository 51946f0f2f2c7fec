/*
 * Handles clicks in one of five ways, chosen by the action code. Codes 0 and 2 go back from their
 * screens, code 1 reveals the review form with fade and slide animations, and code 3 shares the
 * web view's current URL as text. Any other code shares the product on the product-detail screen:
 * it first records the share in analytics, then takes one of three paths. It builds an AppsFlyer
 * invite link when that integration is on, shares the image through Glide when the product has an
 * image, and otherwise shares plain text.
 */
package app.callbacks4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.Objects;

import model.CartItem;
import model.CheckoutEvent;
import model.FeatureFlags;
import res.StringRes;
import app.checkout.AnalyticsEvents;
import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.ShareImageTarget;
import app.checkout.ShareLinkResponseListener;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * 0 to 3 are distinct cases; every other value takes the product-share branch.
     */
    public final int action;
    public final Object target;

    public ShareClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Used by both URL-based branches of the product share and assigned before each use.
        String url;
        switch (this.action) {
            case 0:
                ((CommonForgotPasswordActivity) this.target).onBackPressed();
                return;
            case 1:
                CommonReviewListActivity commonReviewListActivity = (CommonReviewListActivity) this.target;
                // Overlay and form are made visible before their animations start, and both
                // animations use the activity's animationDuration.
                commonReviewListActivity.overlayView.setVisibility(View.VISIBLE);
                YoYo.AnimationComposer fadeIn = YoYo.with(Techniques.FadeIn);
                fadeIn.duration(commonReviewListActivity.animationDuration);
                fadeIn.playOn(commonReviewListActivity.overlayView);
                commonReviewListActivity.formView.setVisibility(View.VISIBLE);
                YoYo.AnimationComposer slideInUp = YoYo.with(Techniques.SlideInUp);
                slideInUp.duration(commonReviewListActivity.animationDuration);
                slideInUp.playOn(commonReviewListActivity.formView);
                return;
            case 2:
                ((CustomizeProductDetailActivity) this.target).onBackPressed();
                return;
            case 3:
                CommonUrlFragment commonUrlFragment = (CommonUrlFragment) this.target;
                Objects.requireNonNull(commonUrlFragment);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, commonUrlFragment.webView.getUrl());
                // A chooser is shown each time, so the user picks the target app instead of a
                // saved default handler.
                commonUrlFragment.startActivity(Intent.createChooser(intent, "Sharing Options"));
                return;
            default:
                Theme1ProductDetailActivity theme1ProductDetailActivity = (Theme1ProductDetailActivity) this.target;
                CartItem cartItem = theme1ProductDetailActivity.getProduct();
                String imageUrl = cartItem.getImageUrl();
                AnalyticsEvents analyticsEvents = AnalyticsEvents.getInstance();
                Objects.requireNonNull(analyticsEvents);
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                // The shared currentEvent object is changed in place, so its earlier action,
                // content type, name and value are replaced before trackEvent.
                CheckoutEvent event = analyticsManager.currentEvent;
                Objects.requireNonNull(event);
                CheckoutEvent.Action shareAction = CheckoutEvent.Action.SHARE;
                event.action = shareAction.toString();
                event.contentType = CheckoutEvent.ContentType.PRODUCT.toString();
                event.name = cartItem.getTitle();
                event.value = null;
                analyticsManager.trackEvent(event);
                // The decoded product id is logged both as an action and as a share, after the
                // event above.
                AnalyticsManager.getInstance().logAction(AppUtils.decodeId(cartItem.getId()), shareAction.toString());
                AnalyticsManager.getInstance().logShare(AppUtils.decodeId(cartItem.getId()));
                AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
                Objects.requireNonNull(firebaseManager);
                // The Firebase share event leaves out content_type when the product type is empty,
                // and it carries the raw, undecoded id.
                if (FeatureFlags.isFirebaseEnabled()) {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(cartItem.getProductType())) {
                        bundle.putString("content_type", cartItem.getProductType());
                    }
                    bundle.putString("item_id", cartItem.getId());
                    firebaseManager.firebaseAnalytics.a.zza("share", bundle);
                }
                // When AppsFlyer is enabled the share finishes asynchronously in
                // ShareLinkResponseListener, and the image and text paths below are skipped.
                if (FeatureFlags.isAppsFlyerEnabled()) {
                    String templateId = FeatureFlags.getIntegrationValue("appsflyer", "templateId");
                    AppsFlyerLib.getInstance().setAppInviteOneLink(templateId);
                    LinkGenerator generateInviteUrl = ShareInviteHelper.generateInviteUrl(BelritoApplication.instance.getApplicationContext());
                    // The deep_link_value is always the share URL, whatever the web-URL preference
                    // that the other paths follow.
                    generateInviteUrl.addParameter("deep_link_value", cartItem.getShareUrl());
                    generateInviteUrl.setChannel("mobile_share");
                    generateInviteUrl.generateLink(BelritoApplication.instance.getApplicationContext(), new ShareLinkResponseListener(cartItem, theme1ProductDetailActivity));
                    return;
                }
                if (imageUrl != null) {
                    // The settings choose between the web URL and the share URL; a null choice
                    // becomes an empty string, so the share still goes out without a link.
                    if (AppConfig.getSettings(io.realm.m0_2.V()).isWebUrlPreferred()) {
                        url = cartItem.getWebUrl();
                    } else {
                        url = cartItem.getShareUrl();
                    }
                    if (url == null) {
                        url = "";
                    }
                    // loads the product image as an ARGB_8888 bitmap before sharing
                    RequestBuilder<Bitmap> bitmapRequest = Glide.with(theme1ProductDetailActivity).asBitmap().load(imageUrl)
                            .format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Sharing continues in ShareImageTarget once Glide delivers the bitmap;
                    // nothing is shared here directly.
                    bitmapRequest.into(new ShareImageTarget(cartItem, url, theme1ProductDetailActivity));
                    return;
                }
                if (AppConfig.getSettings(io.realm.m0_2.V()).isWebUrlPreferred()) {
                    url = cartItem.getWebUrl();
                } else {
                    url = cartItem.getShareUrl();
                }
                if (url == null) {
                    url = "";
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // With a null title no EXTRA_TEXT is set, so the URL is not sent either; for
                // example, title "Shirt" with url "u" sends "Shirt\nu".
                if (cartItem.getTitle() != null) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, cartItem.getTitle() + "\n" + url);
                }
                shareIntent.setType("text/plain");
                // The chooser title comes from the tap-to-share string resource.
                theme1ProductDetailActivity.startActivity(Intent.createChooser(shareIntent, BelritoApplication.instance.getResources().getString(StringRes.preview_button_title_tap_to_share)));
                return;
        }
    }
}
