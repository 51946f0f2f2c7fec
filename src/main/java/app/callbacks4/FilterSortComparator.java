package app.callbacks4;

import java.util.Comparator;

import app.filter.FilterValue;

/**
 * Orders filter values by their filter's id, then by their label, so each filter's values stand
 * together in alphabetical order.
 */
public final class FilterSortComparator implements Comparator<FilterValue> {
    public static final FilterSortComparator INSTANCE = new FilterSortComparator();

    @Override
    public int compare(FilterValue first, FilterValue second) {
        int byFilter = String.valueOf(first.k).compareTo(String.valueOf(second.k));
        return byFilter != 0 ? byFilter : String.valueOf(first.i).compareToIgnoreCase(String.valueOf(second.i));
    }
}
