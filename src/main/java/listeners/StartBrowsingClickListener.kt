package listeners

import android.view.View
import com.belrito.theme1.fragment.Theme1CategoryFragment

/** "Start browsing" on an empty list: back to the screen before it. */
class StartBrowsingClickListener(@JvmField val fragment: Theme1CategoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.onBackPressed()
    }
}
