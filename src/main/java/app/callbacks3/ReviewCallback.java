/*
 * Three stored objects serve three roles that cast them differently. As a cj, a() passes them to
 * fn.b. As a ListenerRegistry event, they are forwarded as event time, load info and load data to
 * O. As a result callback, they are a review fragment, a one-element AddressInput array and a
 * shipping value. On a successful address result, onResult copies the returned address into a new
 * AddressInput and stores it in that array. It then either posts a review event or, for Shopify
 * checkout, updates the checkout with the cart's id and price.
 */
package app.callbacks3;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;
import com.uxcam.internals.cj;
import com.uxcam.internals.fn;

import graphql.ShopSchema;
import app.listeners2.ResultCallback2;
import loading.LoadData;
import loading.LoadInfo;
import playerevents.ListenerRegistry;
import app.util.builder.IdWrapper;
import querybuilder.OptionalInput;

public final class ReviewCallback implements ListenerRegistry.Event, ResultCallback2, cj {
    public final Object first;
    public final Object second;
    public final Object third;

    public ReviewCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void a() {
        // The third object is passed through to fn.b as its cj argument.
        fn.b((fn) this.first, (Bitmap) this.second, (cj) this.third);
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).O((AnalyticsListener.a_2) this.first, (LoadInfo) this.second, (LoadData) this.third);
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonReviewFragment fragment = (CommonReviewFragment) this.first;
        ShopSchema.AddressInput[] addressInputs = (ShopSchema.AddressInput[]) this.second;
        String shippingValue = (String) this.third;
        // A failed call or a null results array skips everything and leaves addressInputs
        // untouched; an empty array would fail at results[0].
        if (success && results != null) {
            ShopSchema.Address address = (ShopSchema.Address) results[0];
            ShopSchema.AddressInput addressInput = new ShopSchema.AddressInput();
            // Only non-null address parts are copied, and each is converted with String.valueOf. A
            // null part is left at the AddressInput default instead of being set.
            if (address.getAddress1() != null) {
                addressInput.address1 = OptionalInput.of(String.valueOf(address.getAddress1()));
            }
            if (address.getAddress2() != null) {
                addressInput.address2 = OptionalInput.of(String.valueOf(address.getAddress2()));
            }
            if (address.getCity() != null) {
                addressInput.city = OptionalInput.of(String.valueOf(address.getCity()));
            }
            if (address.getCountry() != null) {
                addressInput.country = OptionalInput.of(String.valueOf(address.getCountry()));
            }
            if (address.getPhone() != null) {
                addressInput.phone = OptionalInput.of(String.valueOf(address.getPhone()));
            }
            if (address.getZip() != null) {
                addressInput.zip = OptionalInput.of(String.valueOf(address.getZip()));
            }
            if (address.getFirstName() != null) {
                addressInput.firstName = OptionalInput.of(String.valueOf(address.getFirstName()));
            }
            if (address.getLastName() != null) {
                addressInput.lastName = OptionalInput.of(String.valueOf(address.getLastName()));
            }
            // Writing into the caller's one-element array is how the built input gets back out,
            // since onResult returns nothing.
            addressInputs[0] = addressInput;
            if (!fragment.isShopifyCheckout) {
                // Outside Shopify checkout the new address is not used any further here; only the
                // "review" event is posted.
                EventPoster.post("review", org.greenrobot.eventbus.EventBus.getDefault());
            } else {
                ShopSchema.Cart cart = BelritoApplication.instance.cart;
                IdWrapper id = cart.getId();
                // The price input pairs the cart's total amount with the cart's currency.
                ShopSchema.PriceInput priceInput = new ShopSchema.PriceInput(cart.getTotalPrice().getAmount(), cart.getCurrency());
                // An empty email skips the checkout update, and a null email would throw at
                // equals.
                if (!fragment.email.equals("")) {
                    fragment.updateCheckout(id, priceInput, shippingValue, addressInputs[0]);
                }
            }
        }
    }
}
