package com.belrito.base.fragment;

import com.belrito.base.activity.BelritoBaseActivity;

/**
 * A page of the all-collections screen for one collection, given as the "collectionId" argument;
 * its "all products" row opens the collection's product list.
 */
public class AllCollectionType2SubFragment extends BaseFragment {
    public String collectionId;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            collectionId = getArguments().getString("collectionId");
        }
    }

    public BelritoBaseActivity getBaseActivity() {
        return (BelritoBaseActivity) getActivity();
    }
}
