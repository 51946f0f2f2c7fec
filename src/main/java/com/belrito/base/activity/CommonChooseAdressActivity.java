package com.belrito.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import shop.Order;

/**
 * The screen where the customer chooses a delivery address or a pick-up location.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {

    public RecyclerView pickupRecycler;
    public RecyclerView addressRecycler;
    public View addressLayout;
    public View confirmButton;
    public View progressView;

    /** Opens the address form, empty for a new address. */
    public void openAddress(String addressId) {
        // TODO [address]: the address form
    }

    /** Asks the storefront for the customer's addresses. */
    public void loadAddresses() {
        // TODO [address]: the customer's addresses
    }

    /** The addresses could not be loaded: the list stays empty. */
    public void onAddressLoadFailed() {
        progressView.setVisibility(View.GONE);
    }

    /** The customer's addresses, one row each. */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
        public final List<Order.Address> addresses;

        public AddressAdapter(List<Order.Address> addresses) {
            this.addresses = addresses;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Order.Address address = addresses.get(position);
            ((TextView) holder.itemView).setText(address.getAddress1());
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }

    /** Shows the address list as its fade-in starts. */
    public static class FadeInListener extends AnimatorListenerAdapter {
        public final CommonChooseAdressActivity activity;

        public FadeInListener(CommonChooseAdressActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            activity.addressLayout.setVisibility(View.VISIBLE);
        }
    }
}
