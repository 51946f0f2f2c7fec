package com.belrito.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonPickUpActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ClickDispatchListener;
import app.callbacks.DispatchingCallback;
import app.callbacks.ErrorDialogRunnable;
import app.callbacks.ShippingCallback;
import app.callbacks.ShippingErrorCallback;
import app.callbacks.ShippingQueryCallback;
import app.callbacks.ShippingSessionCallback;
import app.callbacks.WarningDialogRunnable;
import app.callbacks3.CustomerAddressCreateCallback;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.callbacks4.MultiCallbackHandler;
import app.listeners2.CustomerAddressCreateHandler;
import app.listeners2.CustomerAddressListHandler;
import app.listeners2.CustomerAddressUpdateHandler;
import app.listeners2.MutationResultHandler;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;
import app.listeners2.ShopifyCheckoutApi;
import graphql.ShopSchema;
import io.realm.m0_2;
import models.UserRecord;
import shopgraph.Order;

/**
 * The shipping step of checkout: the shipping address and the shipping rate. Opened from the
 * address book ("from" addressCreate, with the "addressId" of an address to edit), the same form
 * saves the customer's address instead.
 */
public class CommonShippingFragment extends BaseFragment {

    /** The checkout screen this step runs in. */
    public CommonCheckoutActivity hostActivity;

    public View continueButton;
    public View firstTabContent;
    public View secondTabContent;
    public View firstTabButton;
    public TextView firstTabLabel;
    public View secondTabButton;
    public TextView secondTabLabel;
    public RadioGroup rateGroup;
    /** The pick-up tab's locations. */
    public RecyclerView pickupRecycler;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText companyInput;
    public EditText address1Input;
    public EditText address2Input;
    public EditText cityInput;
    public EditText provinceInput;
    public EditText countryInput;
    public EditText zipInput;
    public EditText phoneInput;

    /** Where the step was opened from, and the address being edited (empty for a new one). */
    public String from;
    public String addressId;
    /** The shipping rates for the checkout's address, and the one chosen. */
    public List<Order.ShippingOption> shippingOptions;
    public Order.ShippingOption selectedShippingOption;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (CommonCheckoutActivity) context;
        from = hostActivity.getIntent().getStringExtra("from");
        addressId = hostActivity.getIntent().getStringExtra("addressId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        firstTabButton = view.findViewById(R.id.firstTabButton);
        firstTabLabel = view.findViewById(R.id.firstTabLabel);
        secondTabButton = view.findViewById(R.id.secondTabButton);
        secondTabLabel = view.findViewById(R.id.secondTabLabel);
        firstTabContent = view.findViewById(R.id.firstTabContent);
        secondTabContent = view.findViewById(R.id.secondTabContent);
        continueButton = view.findViewById(R.id.continueButton);
        rateGroup = view.findViewById(R.id.shippingRateGroup);
        firstNameInput = view.findViewById(R.id.shippingFirstName);
        lastNameInput = view.findViewById(R.id.shippingLastName);
        companyInput = view.findViewById(R.id.shippingCompany);
        address1Input = view.findViewById(R.id.shippingAddress1);
        address2Input = view.findViewById(R.id.shippingAddress2);
        cityInput = view.findViewById(R.id.shippingCity);
        provinceInput = view.findViewById(R.id.shippingProvince);
        countryInput = view.findViewById(R.id.shippingCountry);
        zipInput = view.findViewById(R.id.shippingZip);
        phoneInput = view.findViewById(R.id.shippingPhone);
        pickupRecycler = view.findViewById(R.id.shippingPickupRecycler);
        pickupRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        pickupRecycler.setAdapter(new LocalPickUpAdapter(new ArrayList<>()));
        continueButton.setOnClickListener(v -> onContinue());
        firstTabButton.setOnClickListener(new ClickDispatchListener(this, 0));
        secondTabButton.setOnClickListener(v -> showPickUp());
        // The step opens on delivery.
        firstTabButton.performClick();
        if (!TextUtils.isEmpty(addressId)) {
            loadAddress();
        }
        return view;
    }

    /** The pick-up tab: the store's pick-up locations for the checkout are asked for. */
    public void showPickUp() {
        BelritoApplication.instance.selectedShippingTab = 1;
        firstTabContent.setVisibility(View.GONE);
        secondTabContent.setVisibility(View.VISIBLE);
        setTabSelected(secondTabButton, secondTabLabel);
        setTabUnselected(firstTabButton, firstTabLabel);
        if (shouldCreateCheckout()) {
            BelritoApplication.instance.onMissingCheckout();
            return;
        }
        ShopifyCheckoutApi.fetchDeliveryOptions(hostActivity, new DispatchingCallback(this, 0));
    }

    /** The pick-up locations' answer (ResultRunnable): args[0] the locations, listed to choose from. */
    public void onPickupLocations(boolean success, Object[] args) {
        if (!success) {
            showError(args);
            return;
        }
        LocalPickUpAdapter adapter = (LocalPickUpAdapter) pickupRecycler.getAdapter();
        adapter.pickupLocations = (List<app.model.PickupLocation>) args[0];
        adapter.notifyDataSetChanged();
    }

    /** Fills the form from the customer's address being edited, as the storefront has it. */
    public void loadAddress() {
        UserRecord session = AppConfig.getCurrentUser(m0_2.V());
        aa.o_2.fa_2 query = aa.o_2.c(AppUtils.directives(), new MultiCallbackHandler(session.getAccessToken(), 0));
        BelritoApplication.instance.graphClient().queryGraph(query).e(new CustomerAddressListHandler(query, (success, data) -> {
            if (!success || getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                for (shop.Order.Address address : (List<shop.Order.Address>) data[0]) {
                    if (addressId.equals(address.getId().value)) {
                        fill(address);
                    }
                }
            });
        }));
    }

    private void fill(shop.Order.Address address) {
        firstNameInput.setText(address.getFirstName());
        lastNameInput.setText(address.getLastName());
        companyInput.setText(address.getCompany());
        address1Input.setText(address.getAddress1());
        address2Input.setText(address.getAddress2());
        cityInput.setText(address.getCity());
        provinceInput.setText(address.getProvince());
        countryInput.setText(address.getCountry());
        zipInput.setText(address.getZip());
        phoneInput.setText(address.getPhone());
    }

    /** The context dialogs of this step are shown from. */
    public Context currentContext() {
        return getActivity() != null ? getActivity() : hostActivity;
    }

    /** A checkout has to be created before the address can be set on it. */
    public boolean shouldCreateCheckout() {
        return BelritoApplication.instance.checkout == null;
    }

    public void setTabSelected(View button, TextView label) {
        button.setSelected(true);
        label.setSelected(true);
    }

    public void setTabUnselected(View button, TextView label) {
        button.setSelected(false);
        label.setSelected(false);
    }

    /**
     * Saves the form's address: the names are checked here, the rest by the storefront, whose
     * message is shown when it refuses the address.
     */
    public void onContinue() {
        // Pick-up goes on in the checkout's own page, with the location chosen.
        if (BelritoApplication.instance.selectedShippingTab == 1) {
            startActivity(new Intent(hostActivity, CommonPickUpActivity.class));
            return;
        }
        if (TextUtils.isEmpty(firstNameInput.getText()) || TextUtils.isEmpty(lastNameInput.getText())) {
            showWarning(new Object[] {getString(R.string.address_fill_name)});
            return;
        }
        continueButton.setEnabled(false);
        ShopSchema.AddressInput input = addressInput();
        UserRecord session = AppConfig.getCurrentUser(m0_2.V());
        if ("addressCreate".equals(from)) {
            saveCustomerAddress(session, input);
        } else {
            saveCheckoutAddress(session, input);
        }
    }

    /** The form's fields as the storefront's address input, empty ones as empty text. */
    public ShopSchema.AddressInput addressInput() {
        ShopSchema.AddressInput input = new ShopSchema.AddressInput();
        input.setFirstName(text(firstNameInput));
        input.setLastName(text(lastNameInput));
        input.setCompany(text(companyInput));
        input.setAddress1(text(address1Input));
        input.setAddress2(text(address2Input));
        input.setCity(text(cityInput));
        input.setProvince(text(provinceInput));
        input.setCountry(text(countryInput));
        input.setZip(text(zipInput));
        input.setPhone(text(phoneInput));
        return input;
    }

    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    /** Adds the address to the signed-in customer's addresses, or changes the one being edited. */
    public void saveCustomerAddress(UserRecord session, ShopSchema.AddressInput input) {
        boolean created = TextUtils.isEmpty(addressId);
        ResultCallback2 callback = created ? new ShippingErrorCallback(this, session) : new ShippingSessionCallback(this, session);
        aa.o_2.v7_2 mutation = aa.o_2.d(AppUtils.directives(), created ? new CustomerAddressCreateCallback(session.getAccessToken(), input) : builder -> {
            builder.b("customerAddressUpdate");
            builder.a.append("(customerAccessToken:");
            da.g_2.a(builder.a, session.getAccessToken());
            builder.a.append(",id:");
            da.g_2.a(builder.a, addressId);
            builder.a.append(",address:");
            input.appendTo(builder.a);
            builder.a.append("){customerAddress{id,formattedArea,company,address1,address2,province,countryCodeV2,city,"
                    + "country,firstName,lastName,name,phone,zip},customerUserErrors{code,field,message}}");
        });
        BelritoApplication.instance.graphClient().mutateGraph(mutation)
                .e(created ? new CustomerAddressCreateHandler(mutation, callback) : new CustomerAddressUpdateHandler(mutation, callback));
    }

    /** A warning about the form: args[0] as its message, else the generic error. */
    public void showWarning(Object[] args) {
        new WarningDialogRunnable(this, args).run();
    }

    /** The storefront's refusal: its message when there is one, else the generic error. */
    public void showError(Object[] args) {
        new ErrorDialogRunnable(this, args).run();
    }

    /**
     * Sets the address on the checkout, as ShopifyCheckoutApi.buildCheckoutMutation writes it; the
     * screens showing the shipping part of the order are then told to refresh. Without a checkout,
     * one is made from the basket first.
     */
    public void saveCheckoutAddress(UserRecord session, ShopSchema.AddressInput input) {
        if (shouldCreateCheckout()) {
            ShippingQueryCallback created = new ShippingQueryCallback(this, null, input, null, session);
            CommonBasketActivity.createCheckout(new ResultCallback() {
                @Override
                public void onResult(boolean success, Object... data) {
                    created.onResult(success, data);
                }
            });
            return;
        }
        graph.Order.Operation mutation = ShopifyCheckoutApi.buildCheckoutMutation(input);
        BelritoApplication.instance.graphClient().mutateGraph(mutation).e(new MutationResultHandler(mutation,
                new ShippingCallback(this, 0)));
    }

    /** Chooses the shipping rate that the checkout continues with: the checkout ships with it. */
    public void selectShippingOption(Order.ShippingOption option) {
        selectedShippingOption = option;
        hostActivity.selectedRateHandle = option.getHandle();
        ShopifyCheckoutApi.fetchShippingRates(option.getHandle(), (success, data) -> {
            if (!success && getActivity() != null) {
                getActivity().runOnUiThread(() -> showError(data));
            }
        });
    }
}
