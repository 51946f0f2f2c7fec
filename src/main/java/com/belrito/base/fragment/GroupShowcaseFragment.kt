/*
 * Shows the items of one showcase as swipeable pages in a ViewPager2, each page a
 * CommonShowcaseFragment for the item's linked showcase id. onCreateView reads the showcase id
 * from the arguments and copies that showcase's items from Realm into the showcases list. It then
 * drops items whose linked showcase is missing or off schedule, and attaches the adapter on a
 * later main-thread pass. The selected page lives in currentPosition, which is written in onPause
 * and read back from saved state in onViewStateRestored. The adapter reads showcases directly, so
 * the list must be filled before the adapter is attached.
 */
package com.belrito.base.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import f9.Showcase
import f9.ShowcaseItem

import io.realm.Realm
import io.realm.RealmList

import app.checkout.AppConfig
import app.checkout.AppUtils

import x8.IdRes
import x8.LayoutRes

class GroupShowcaseFragment : BaseFragment() {
    lateinit var groupVp: ViewPager2
    /**
     * Set from the fragment arguments in onCreateView; a missing argument gives an empty string.
     */
    lateinit var showcaseId: String
    /**
     * Page to show when the adapter is attached or state is restored; starts at the first page.
     */
    var currentPosition = 0
    /**
     * Filtered list the adapter pages over; getItemCount and createFragment read it on each call.
     */
    var showcases = RealmList<ShowcaseItem>()

    companion object {
        const val INITIAL_PAGE: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(LayoutRes.fragment_group_showcase, container, false)

        // Initialize ViewPager
        groupVp = view.findViewById<ViewPager2>(IdRes.viewPager)!!
        // Keeps up to five pages on each side of the current one alive, so nearby showcase pages
        // are not rebuilt while swiping.
        groupVp.offscreenPageLimit = 5
        // With the pager's own saving off, the page comes back through currentPosition and the
        // groupPosition key instead.
        groupVp.isSaveEnabled = false
        groupVp.isNestedScrollingEnabled = false

        // Retrieve showcaseId from arguments
        showcaseId = arguments?.getString("showcaseId", "") ?: ""

        // The list is a field that outlives the view, so clearing it stops a second onCreateView
        // from adding the items twice.
        showcases.clear()

        // Load showcases and their items
        val realm = Realm.getDefaultInstance()
        var showcase: Showcase = AppConfig.getShowcaseById(realm, showcaseId)
        // Every item is copied in first; the loop below walks the showcase's own list and collects
        // what to drop from this copy.
        showcases.addAll(showcase.showcaseItems!!)

        // Filter out inactive showcase items
        val toRemove = RealmList<ShowcaseItem>()
        for (showcaseItem in showcase.showcaseItems!!) {
            val linkedShowcase: Showcase? =
                AppConfig.getShowcaseById(realm, showcaseItem.showcaseId)
            // An item stays only when the showcase it links to exists and
            // AppUtils.isScheduleActive accepts that showcase's start and end dates.
            if (linkedShowcase == null || !AppUtils.isScheduleActive(
                    linkedShowcase.startDate,
                    linkedShowcase.endDate
                )
            ) {
                toRemove.add(showcaseItem)
            }
        }

        if (toRemove.isNotEmpty()) {
            // Only the copy loses the collected items; the Realm showcase's own item list is not
            // changed.
            showcases.removeAll(toRemove)
        }

        // Setup ViewPager with adapter after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main thread 10 ms later, after the view has been returned;
            // currentPosition is 0 on first show, otherwise the page saved in onPause or, after
            // recreation, in the saved state.
            val adapter = ShowcasePagerAdapter(requireActivity())
            groupVp.adapter = adapter
            // Passing false jumps straight to the saved page without a scroll animation.
            groupVp.setCurrentItem(currentPosition, false)

            groupVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Refresh the pages that are not next to the selected one
                    Handler(Looper.getMainLooper()).postDelayed({
                        for (i in 0 until adapter.itemCount) {
                            // Example: with page 3 selected, pages 0, 1 and 5 onward are notified
                            // five seconds later, while 2, 3 and 4 are left alone; at page 0 only
                            // page 1 is spared.
                            if (i != position && i != position - 1 && i != position + 1) {
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }, 5000)
                }
            })
        }, 10)

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under groupPosition, the key onViewStateRestored reads back.
        outState.putInt("groupPosition", groupVp.currentItem)
    }

    override fun onPause() {
        // Captured before super so the same page can be restored when the view is built again.
        currentPosition = groupVp.currentItem
        super.onPause()
    }

    inner class ShowcasePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * Read live from showcases, so a change to the list shows once the adapter is notified.
         */
        override fun getItemCount(): Int = showcases.size

        override fun createFragment(position: Int): Fragment {
            val showcaseItem: ShowcaseItem = showcases[position]!!
            // Each page gets its own fragment, built from the item's linked showcase id.
            return CommonShowcaseFragment.newInstance(showcaseItem.showcaseId,"groupShowcase")
        }
    }

    override fun onDestroy() {
        // Refresh the pages other than the current one after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The nullable cast lets a pager without an adapter skip the loop.
            val adapter: ShowcasePagerAdapter? = (groupVp.adapter as ShowcasePagerAdapter?)
            if (adapter != null) {
                for (i in 0 until adapter.itemCount) {
                    if (i != groupVp.currentItem) {
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }, 100)

        super.onDestroy()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Falls back to the current value when there is no saved state or no groupPosition in it.
        savedInstanceState?.let { currentPosition = it.getInt("groupPosition", currentPosition) }
        Handler(Looper.getMainLooper()).postDelayed({
            // Posted with a longer delay than the 10 ms adapter setup in onCreateView, so it
            // normally runs once the adapter is attached.
            groupVp.setCurrentItem(currentPosition, false)
        }, 50)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }


}
