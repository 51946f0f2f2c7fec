/*
 * Fills a two-field name form from the stored current user and, on save, sends a customer update
 * mutation built from the user's access token and the trimmed names through the app's graph
 * client. The answer arrives in a lambda: when it carries a customer, that customer's returned
 * fields are stored with AppUtils.saveCustomer and the ResponseHandler is told of success;
 * otherwise it gets failure with the first user error's message. The views are bound in
 * onCreateView, so they exist before any save runs.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.List;

import app.callbacks.ResponseHandler;
import app.callbacks4.ActionClickListener;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.client.QueryCallImpl;
import app.graphql.Order;
import app.graphql.Result;
import app.listeners2.CustomerUpdateQuery;
import app.listeners2.ResultCallback2;
import app.util.builder.LineItemFields;
import io.realm.m0_2;
import kotlin.Unit;
import models.UserRecord;

/**
 * The customer's profile form: first and last name, saved on the storefront.
 */
public class CommonEditProfileFragment extends BaseFragment {

    public EditText firstNameInput;
    public EditText lastNameInput;
    public Button saveButton;
    public View progressBar;
    public final SaveClickHandler clickHandler = new SaveClickHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        firstNameInput = view.findViewById(R.id.profileFirstName);
        lastNameInput = view.findViewById(R.id.profileLastName);
        saveButton = view.findViewById(R.id.profileSaveButton);
        progressBar = view.findViewById(R.id.progressBar);
        // With no stored user both fields stay empty and the customer types the names fresh.
        UserRecord user = AppConfig.getCurrentUser(m0_2.V());
        if (user != null) {
            firstNameInput.setText(user.firstName);
            lastNameInput.setText(user.lastName);
        }
        saveButton.setOnClickListener(new ActionClickListener(this, 2));
        return view;
    }

    /**
     * The name was saved on the storefront and in the stored customer: the form is left
     * (ResponseHandler's profile role runs it, as f0_2's kind 3).
     */
    public void onProfileSaved() {
        progressBar.setVisibility(View.GONE);
        requireActivity().onBackPressed();
    }

    /** Saves the form. */
    public final class SaveClickHandler {
        public void handleClick(View view) {
            String token = AppConfig.getCurrentUser(m0_2.V()).getAccessToken();
            progressBar.setVisibility(View.VISIBLE);
            ResultCallback2 callback = new ResponseHandler(CommonEditProfileFragment.this);
            // Both names are trimmed, so "  Ann " is sent as "Ann".
            Order.Operation mutation = aa.o_2.d(AppUtils.queryContext(), new CustomerUpdateQuery(token,
                    firstNameInput.getText().toString().trim(), lastNameInput.getText().toString().trim()));
            ((QueryCallImpl) BelritoApplication.instance.getGraphClient().mutateGraph(mutation)).enqueue(answer -> {
                Result result = (Result) answer;
                // The update is null when the result is not a Success, its payload data is null,
                // or the data has no "customerUpdate" entry.
                LineItemFields update = result instanceof Result.Success && ((Result.Success) result).payload.data != null
                        ? (LineItemFields) ((Result.Success) result).payload.data.get("customerUpdate") : null;
                // A customer on the update is the only success test, so a payload with user errors
                // and no customer goes to the failure branch.
                if (update != null && update.getCustomer() != null) {
                    aa.o_2.q3_2 customer = update.getCustomer();
                    // The stored customer is rewritten from the storefront's answer before success
                    // is reported, so code run on success reads the new name.
                    AppUtils.saveCustomer(customer.getId().a, customer.o(), customer.p(), customer.n(), customer.q());
                    callback.onResult(true);
                } else {
                    List errors = update != null ? update.getCustomerUserErrors() : null;
                    // Only the first error's message is passed on; a missing or empty error list
                    // gives a null message.
                    callback.onResult(false, errors != null && !errors.isEmpty() ? ((LineItemFields) errors.get(0)).getMessage() : null);
                }
                // The callback's return type requires Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }
}
