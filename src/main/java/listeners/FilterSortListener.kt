package listeners

import com.belrito.theme1.fragment.Theme1CategoryFragment
import common.SortSelectionListener
import models.SortOption

/**
 * A sort chosen from the sort list the filter screen gave: the list loads again from its first
 * page with the filters and that sort, and the sort panel closes.
 */
class FilterSortListener(@JvmField val fragment: Theme1CategoryFragment) : SortSelectionListener {
    override fun onSortSelected(sortOption: SortOption) {
        fragment.sortChanged = true
        fragment.sortKey = sortOption
        fragment.applyFilters(fragment.progressBar, true, sortOption, fragment.quickSortListener)
        fragment.hideSortOptions()
    }
}
