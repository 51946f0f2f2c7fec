package com.belrito.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.adapter.LocalPickUpAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks4.AddressClickHandler;
import app.callbacks4.AddressCreateCallback;
import app.callbacks4.MultiCallbackHandler;
import app.checkout.AlertDialogHelper;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.listeners2.CustomerAddressRemoveHandler;
import app.listeners2.ResultCallback2;
import io.realm.m0_2;
import models.UserRecord;
import res.StringRes;
import shop.Order;

/**
 * The screen where the customer chooses a delivery address or a pick-up location: the signed-in
 * customer's address book, where addresses are added, edited and removed.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {

    public RecyclerView pickupRecycler;
    public RecyclerView addressRecycler;
    public View addressLayout;
    public View confirmButton;
    public View progressView;
    public View newAddressButton;
    /** Where the screen was opened from: MY_ACCOUNT for the account's address book. */
    public String from;
    /** The address chosen in the list, the first one until another is tapped. */
    public Order.Address selectedAddress;
    /** The address taken for the order, its id, the customer's token and the screen's origin. */
    public aa.o_2.f6_2 currentAddress;
    public app.util.builder.NodeId currentAddressId;
    public String accessToken;
    public String openedFrom;

    /**
     * No address was found: the address is written on the checkout's own form, whose result is
     * this screen's.
     */
    public void handleNoAddress() {
        startActivity(new Intent(this, CommonCheckoutActivity.class).putExtra("from", openedFrom)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    /** No address was found on the account's address book: the screen says so and offers the new address form. */
    public static final class MyAccountRunnable implements Runnable {
        public final CommonChooseAdressActivity activity;

        public MyAccountRunnable(CommonChooseAdressActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.progressView.setVisibility(View.GONE);
            new AlertDialogHelper(activity).showAlert(activity.getString(R.string.address_none_message),
                    activity.getString(R.string.address_new).toUpperCase(), () -> activity.newAddressButton.performClick(), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        addressLayout = findViewById(R.id.addressLayout);
        addressRecycler = findViewById(R.id.addressRecycler);
        pickupRecycler = findViewById(R.id.pickupRecycler);
        // The pick-up locations show on the step's pick-up tab, as their answer brings them.
        pickupRecycler.setLayoutManager(new LinearLayoutManager(this));
        pickupRecycler.setAdapter(new LocalPickUpAdapter(new ArrayList<>()));
        pickupRecycler.setVisibility(BelritoApplication.instance.selectedShippingTab == 1 ? View.VISIBLE : View.GONE);
        if (BelritoApplication.instance.selectedShippingTab == 1 && hasCheckout()) {
            app.listeners2.ShopifyCheckoutApi.fetchDeliveryOptions(this, new app.callbacks4.AddressResultCallback(this));
        }
        confirmButton = findViewById(R.id.confirmButton);
        progressView = findViewById(R.id.progressView);
        newAddressButton = findViewById(R.id.newAddressButton);
        from = openedFrom = getIntent().getStringExtra("from");
        newAddressButton.setOnClickListener(new AddressClickHandler(this, 0));
        confirmButton.setOnClickListener(v -> {
            if (selectedAddress == null) {
                return;
            }
            // With a checkout, the chosen address goes on it first (AddressCreateCallback).
            if (hasCheckout()) {
                progressView.setVisibility(View.VISIBLE);
                new AddressCreateCallback(this, selectedAddress.getAddress1()).onResult(true, selectedAddress);
            } else {
                finishWithAddress(selectedAddress.getAddress1());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the address form shows the list as the storefront now has it.
        loadAddresses();
    }

    /** Opens the address form, empty for a new address. */
    public void openAddress(String addressId) {
        startActivity(new Intent(this, AppUtils.getActivityClass("checkout", false))
                .putExtra("from", "addressCreate")
                .putExtra("addressId", addressId));
    }

    /** Asks the storefront for the customer's addresses; the list is shown on the UI thread. */
    public void loadAddresses() {
        confirmButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        UserRecord customer = AppConfig.getCurrentUser(m0_2.V());
        MultiCallbackHandler callback = new MultiCallbackHandler(this, 0);
        if (customer == null || TextUtils.isEmpty(customer.getAccessToken())) {
            // No customer, no address (ResponseCallback: handleNoAddress, or the account's own path).
            new app.callbacks4.ResponseCallback(this, 0).onResult(false);
            return;
        }
        aa.o_2.fa_2 query = aa.o_2.c(AppUtils.directives(), new MultiCallbackHandler(customer.getAccessToken(), 0));
        BelritoApplication.instance.graphClient().queryGraph(query)
                .e(new app.listeners2.CustomerAddressListHandler(query, callback));
    }

    /** The addresses could not be loaded: the list stays as it was. */
    public void onAddressLoadFailed() {
        runOnUiThread(() -> progressView.setVisibility(View.GONE));
    }

    /** Removes the address from the customer's addresses on the storefront, then reloads the list. */
    public void removeAddress(String addressId) {
        progressView.setVisibility(View.VISIBLE);
        String accessToken = AppConfig.getCurrentUser(m0_2.V()).getAccessToken();
        aa.o_2.v7_2 mutation = aa.o_2.d(AppUtils.directives(), builder -> {
            builder.b("customerAddressDelete");
            builder.a.append("(customerAccessToken:");
            da.g_2.a(builder.a, accessToken);
            builder.a.append(",id:");
            da.g_2.a(builder.a, addressId);
            builder.a.append("){deletedCustomerAddressId,customerUserErrors{code,field,message}}");
        });
        ResultCallback2 callback = (success, data) -> runOnUiThread(() -> {
            if (success) {
                loadAddresses();
            } else {
                progressView.setVisibility(View.GONE);
                showError(data);
            }
        });
        BelritoApplication.instance.graphClient().mutateGraph(mutation).e(new CustomerAddressRemoveHandler(mutation, callback));
    }

    /** The storefront's message when there is one, else the generic error. */
    public void showError(Object[] data) {
        String message = data != null && data.length > 0 && data[0] instanceof String ? (String) data[0]
                : getString(StringRes.ann_error_has_occured);
        new AlertDialogHelper(this).showMessage(message, getString(StringRes.button_title_ok).toUpperCase(), null, false);
    }

    /** Whether there is a checkout for the chosen address to go on. */
    public boolean hasCheckout() {
        return BelritoApplication.instance.checkout != null;
    }

    /** Ends the screen with the chosen address's first line as its result. */
    public void finishWithAddress(String addressName) {
        setResult(RESULT_OK, new Intent().putExtra("address", addressName));
        finish();
    }

    /** The customer's addresses, one row each, the default one marked. */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
        public final List<Order.Address> addresses;

        public AddressAdapter(List<Order.Address> addresses) {
            this.addresses = addresses;
            selectedAddress = addresses.isEmpty() ? null : addresses.get(0);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Order.Address address = addresses.get(position);
            holder.name.setText(address.getName());
            holder.text.setText(address.getAddress1() + "\n" + address.get("formattedArea"));
            holder.defaultLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.radio.setChecked(address == selectedAddress);
            holder.itemView.setOnClickListener(v -> {
                selectedAddress = address;
                notifyDataSetChanged();
            });
            holder.edit.setOnClickListener(v -> openAddress(address.getId().value));
            holder.delete.setOnClickListener(v -> removeAddress(address.getId().value));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final RadioButton radio;
            public final TextView name;
            public final TextView text;
            public final TextView defaultLabel;
            public final View edit;
            public final View delete;

            public Holder(View itemView) {
                super(itemView);
                radio = itemView.findViewById(R.id.addressRadio);
                name = itemView.findViewById(R.id.addressName);
                text = itemView.findViewById(R.id.addressText);
                defaultLabel = itemView.findViewById(R.id.addressDefault);
                edit = itemView.findViewById(R.id.addressEdit);
                delete = itemView.findViewById(R.id.addressDelete);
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
