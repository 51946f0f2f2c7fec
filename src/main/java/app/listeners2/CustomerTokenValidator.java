package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import app.checkout.AppUtils;
import kotlin.Unit;

/**
 * Asks the storefront for the customer of a saved access token: the callback is told true on the
 * main looper when the storefront knows the token, false when it does not or the call fails.
 */
public final class CustomerTokenValidator {

    public static void a(String customerAccessToken, ResultCallback callback) {
        aa.o_2.fa_2 query = aa.o_2.c(AppUtils.directives(), root -> {
            root.b("customer");
            root.a.append("(customerAccessToken:");
            da.g_2.a(root.a, customerAccessToken);
            root.a.append("){id}");
        });
        aa.l_2 call = BelritoApplication.e0.l().c(query);
        ((ba.f_2) call).e(result -> {
            boolean valid = false;
            if (result instanceof aa.b_2.b_3) {
                aa.g_2 response = ((aa.b_2.b_3) result).a;
                if (response.a) {
                    CheckoutErrorReporterKt.reportInvalidResponse(query, result, "Shopify", "validateCustomerToken", null);
                } else {
                    valid = response.b.e("customer") != null;
                }
            } else {
                CheckoutErrorReporterKt.reportInvalidResponse(query, result, "Shopify", "validateCustomerToken", null);
            }
            boolean known = valid;
            new Handler(Looper.getMainLooper()).post(() -> callback.a(known));
            return Unit.INSTANCE;
        });
    }
}
