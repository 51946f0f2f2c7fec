package actions

import android.view.View
import com.belrito.theme1.fragment.Theme1CategoryFragment

/** The category header's sort text: kind 3 opens the sort panel. */
class SortTextClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as Theme1CategoryFragment).showSortOptions()
        }
    }
}
