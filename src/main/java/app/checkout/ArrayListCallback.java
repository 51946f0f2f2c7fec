package app.checkout;

import java.util.ArrayList;

import data.ListEntry;

/**
 * Binds Gson's TypeToken to an ArrayList of ListEntry and adds no behaviour.
 */
public class ArrayListCallback extends com.google.gson.reflect.TypeToken<ArrayList<ListEntry>> {
}
