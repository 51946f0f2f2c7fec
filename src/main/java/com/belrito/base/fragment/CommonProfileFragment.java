package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrito.base.R;

import app.callbacks4.UiActionRunnable2;
import app.checkout.AppConfig;
import models.UserRecord;

/**
 * The customer's account: their name and email, and deleting the account.
 */
public class CommonProfileFragment extends BaseFragment {

    public TextView nameText;
    public TextView emailText;
    public Button deleteAccountButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        nameText = view.findViewById(R.id.profileName);
        emailText = view.findViewById(R.id.profileEmail);
        deleteAccountButton = view.findViewById(R.id.profileDeleteAccountButton);
        deleteAccountButton.setOnClickListener(button -> new UiActionRunnable2(this, 1).run());
        showCustomer();
        return view;
    }

    /** Shows the stored customer, or nothing once they are signed out. */
    public void showCustomer() {
        UserRecord user = AppConfig.getCurrentUser(io.realm.m0_2.V());
        nameText.setText(user != null ? (user.firstName + " " + user.lastName).trim() : "");
        emailText.setText(user != null && user.getEmail() != null ? user.getEmail() : "");
    }
}
