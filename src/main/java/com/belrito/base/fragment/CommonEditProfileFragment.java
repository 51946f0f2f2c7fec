package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belrito.base.R;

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
        return view;
    }

    /** Saves the form. */
    public final class SaveClickHandler {
        public void handleClick(View view) {
            // TODO [account]: update the customer's name on the storefront
        }
    }
}
