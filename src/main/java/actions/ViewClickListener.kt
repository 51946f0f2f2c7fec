package actions

import android.view.View
import com.belrito.theme1.fragment.Theme1CategoryFragment

/** A tap outside the sort list on the sort panel: kind 3 closes it. */
class ViewClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as Theme1CategoryFragment).hideSortOptions()
        }
    }
}
