package com.belrito.base.fragment;

/**
 * A content page of the store: its title and body.
 */
public class CommonPageFragment extends BaseFragment {
    /** Read by callbacks before they touch the fragment; it carries no state. */
    public static int initMarker;
    // TODO [content]: the page screen
}
