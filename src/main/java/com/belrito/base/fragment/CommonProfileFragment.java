/*
 * Shows the stored customer's name and email, with buttons to edit the profile, open the address
 * book, log out and delete the account. Every button's visibility follows whether a user is
 * stored. showCustomer runs at creation and again after logout, and re-reads the stored user each
 * time.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.callbacks4.AccountActionRunnable;
import app.checkout.AppConfig;
import app.listeners2.MainThreadResultCallback;
import models.UserRecord;

/**
 * The customer's account: their name and email, editing the profile, the address book, logging
 * out and deleting the account.
 */
public class CommonProfileFragment extends BaseFragment {

    public TextView nameText;
    public TextView emailText;
    public Button deleteAccountButton;
    public Button editButton;
    public Button addressesButton;
    public Button logoutButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        nameText = view.findViewById(R.id.profileName);
        emailText = view.findViewById(R.id.profileEmail);
        deleteAccountButton = view.findViewById(R.id.profileDeleteAccountButton);
        deleteAccountButton.setOnClickListener(button -> new AccountActionRunnable(this, 1).run());
        editButton = view.findViewById(R.id.profileEditButton);
        // The edit form takes this fragment's own container and goes on the back stack, so going
        // back recreates this view and shows the saved name.
        editButton.setOnClickListener(button -> getParentFragmentManager().beginTransaction()
                .replace(getId(), new CommonEditProfileFragment()).addToBackStack(null).commit());
        addressesButton = view.findViewById(R.id.profileAddressesButton);
        // "from" is set to "MY_ACCOUNT" for the address screen.
        addressesButton.setOnClickListener(button -> startActivity(new Intent(getContext(), CommonChooseAdressActivity.class)
                .putExtra("from", "MY_ACCOUNT")));
        logoutButton = view.findViewById(R.id.profileLogoutButton);
        // The logged-out value is ignored: showCustomer reads the stored user again.
        logoutButton.setOnClickListener(button -> new MainThreadResultCallback(loggedOut -> showCustomer())
                .onResult(BelritoApplication.instance.customerLoggedIn));
        showCustomer();
        return view;
    }

    /** Shows the stored customer, or the guest state (nothing, and no account actions) once they are signed out. */
    public void showCustomer() {
        UserRecord user = AppConfig.getCurrentUser(io.realm.m0_2.V());
        // The trim drops the gap when a part is empty: first name "Ann" with an empty last name
        // gives "Ann".
        nameText.setText(user != null ? (user.firstName + " " + user.lastName).trim() : "");
        emailText.setText(user != null && user.getEmail() != null ? user.getEmail() : "");
        // One visibility for all four buttons: a signed-out guest sees none of them.
        int actions = user != null ? View.VISIBLE : View.GONE;
        for (View action : new View[]{editButton, addressesButton, logoutButton, deleteAccountButton}) {
            action.setVisibility(actions);
        }
    }
}
