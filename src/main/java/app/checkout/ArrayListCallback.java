package app.checkout;

import java.util.ArrayList;

import data.ListEntry;

/**
 * Binds y6.a_2 to an ArrayList of ListEntry and adds no behaviour.
 */
public class ArrayListCallback extends y6.a_2<ArrayList<ListEntry>> {
}
