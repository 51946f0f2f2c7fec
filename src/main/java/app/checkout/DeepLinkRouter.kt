package app.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.listeners2.AppBootstrap
import app.listeners2.ShopifyCheckoutApi
import app.model.CartItem
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonSignUpActivity
import io.realm.m0_2

/**
 * Opens a deep link target from the local cache when possible and loads it from the network only
 * when the handle is not cached yet.
 */
object DeepLinkRouter {
    @JvmStatic
    fun openCategory(context: Activity, handle: String, url: String, failList: ArrayList<String>, view: WebView?,
                     finishOnSuccess: Boolean) {
        val realm = m0_2.V()
        var mCategory = CacheWriter.getCategoryByHandle(realm, handle)
        // On a cache miss the loading dialog, url, failList, view and finishOnSuccess all go to
        // the callback, so closing the dialog and finishing the caller are left to it.
        if (mCategory == null) {
            val widget = AppUtils.createLoadingDialog(context)
            widget.show()
            ShopifyCheckoutApi.queryPagedItems(handle, CategoryLoadCallback(context, widget, handle, finishOnSuccess, failList, url, view))
        } else {
            Navigator.startCategory(context, mCategory.getCategoryID())
            // The caller is finished only after the next screen has been started, and only when
            // finishOnSuccess is set.
            if (finishOnSuccess) context.finish()
        }
    }

    @JvmStatic
    fun openProduct(context: Activity, handle: String, url: String, failList: ArrayList<String>, view: WebView?,
                    finishOnSuccess: Boolean) {
        val realm = m0_2.V()
        var mProduct = CacheWriter.getProductByHandle(realm, handle)
        if (mProduct == null) {
            val widget = AppUtils.createLoadingDialog(context)
            widget.show()
            AppBootstrap.fetchCollection(handle, ProductLoadCallback(context, widget, handle, finishOnSuccess, failList, url, view))
        } else {
            Navigator.startProductDetail(context, mProduct)
            if (finishOnSuccess) context.finish()
        }
    }

    object Navigator {
        @JvmStatic
        fun startCategory(context: Context, categoryId: String) {
            val intent = Intent(context, CommonCategoryActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startProductDetail(context: Context, mProduct: CartItem) {
            var intent = Intent(context, AppUtils.getActivityClass("productDetail", true))
            intent.putExtra("productId", mProduct.getProductId())
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun startLoyaltyLogin(context: Activity) {
        var intent = Intent(context, CommonLoginActivity::class.java)
        intent.putExtra("from", "loyalty")
        // Login flows use request code 600 and sign-up flows use 500. The result handlers must
        // check for the same codes.
        context.startActivityForResult(intent, 600)
    }

    @JvmStatic
    fun startLoyaltyLoginFromFragment(context: Fragment) {
        var intent = Intent(context.context, CommonLoginActivity::class.java)
        intent.putExtra("from", "loyalty")
        // When started from a Fragment, the result comes back to that fragment's onActivityResult,
        // not to its activity's.
        context.startActivityForResult(intent, 600)
    }

    @JvmStatic
    fun startLoyaltySignUp(context: Activity) {
        var intent = Intent(context, CommonSignUpActivity::class.java)
        intent.putExtra("from", "loyalty")
        context.startActivityForResult(intent, 500)
    }

    @JvmStatic
    fun startLoyaltySignUpFromFragment(context: Fragment) {
        var intent = Intent(context.context, CommonSignUpActivity::class.java)
        intent.putExtra("from", "loyalty")
        context.startActivityForResult(intent, 500)
    }
}
