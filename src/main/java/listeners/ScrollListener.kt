package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrito.theme1.fragment.Theme1CategoryFragment

/**
 * Loads a list's next page once it is scrolled to its last row, while more pages are there and
 * no page is loading.
 */
class ScrollListener(@JvmField val fragment: Theme1CategoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) {
            return
        }
        val layoutManager = fragment.gridLayoutManager ?: return
        fragment.visibleItemCount = layoutManager.childCount
        fragment.totalItemCount = layoutManager.itemCount
        fragment.pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
        if (fragment.hasMore != true || fragment.progressBar?.visibility == View.VISIBLE
            || fragment.visibleItemCount + fragment.pastVisibleItems < fragment.totalItemCount
        ) {
            return
        }
        when {
            "SEARCH" == fragment.source -> fragment.requestSearchResults()
            !fragment.categoryId.isNullOrEmpty() -> fragment.loadFilteredProducts()
            else -> fragment.loadProducts()
        }
    }
}
