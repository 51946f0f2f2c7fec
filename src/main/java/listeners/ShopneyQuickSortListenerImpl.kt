package listeners

import androidx.core.content.ContextCompat
import baseres.IconRes
import com.belrito.theme1.fragment.Theme1CategoryFragment
import common.QuickSortListener

/**
 * The category's quick sort bar: a tapped button sorts the list by its option (best selling is
 * the sort list's first entry, low to high its fourth, high to low its second) and is highlighted.
 * Either way the fragment keeps the chosen sort from then on.
 */
class ShopneyQuickSortListenerImpl(@JvmField val fragment: Theme1CategoryFragment) : QuickSortListener {
    override fun onSortChanged(reload: Boolean) {
        fragment.sortChanged = true
        if (!reload) {
            return
        }
        val sortView = fragment.quickSortView ?: return
        val selected = sortView.selectedView ?: return
        val (position, background) = when (selected.id) {
            sortView.lowToHigh.id -> 3 to IconRes.rounded_quick_sort_bg2_red
            sortView.highToLow.id -> 1 to IconRes.rounded_quick_sort_bg2_blue
            else -> 0 to IconRes.rounded_quick_sort_bg2_orange
        }
        for (view in sortView.sortViews) {
            view.background = ContextCompat.getDrawable(sortView.context,
                if (view.id == selected.id) background else IconRes.rounded_quick_sort_bg1)
        }
        val option = sortView.sortList[position]
        fragment.sortKey = option
        fragment.sortListAdapter?.let {
            it.selected = option
            it.notifyDataSetChanged()
        }
        fragment.resetAdapter()
    }
}
