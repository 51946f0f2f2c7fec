/*
 * Runs on the UI thread with a result flag and a values array, and acts on either a
 * pickup-location chooser activity or a notification list fragment. Each public constructor fixes
 * the kind, and run casts the target back by that kind. Kind 0 checks the saved pickup selection
 * against the new location list and then hands the list to the LocalPickUpAdapter. Kind 1 either
 * builds the notification adapter on the first load or appends a later page to it, and then
 * records the page number, the loading state and whether more pages exist, all taken from the
 * array.
 */
package app.callbacks4

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.adapter.LocalPickUpAdapter
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.fragment.CommonNotificationFragment

import app.checkout.AppUtils
import app.model.Notification
import app.model.PickupLocation
import io.realm.w0_2

/**
 * The constructor is private, so the kind can only be set by the two public constructors, and the
 * target is always the type its kind casts to.
 */
class AddressOrNotificationRunnable private constructor(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
    private val values: Array<Any?>?,
) : Runnable {
    constructor(
        target: CommonChooseAdressActivity,
        flag: Boolean,
        values: Array<Any?>?,
    ) : this(0, target, flag, values)

    constructor(
        flag: Boolean,
        target: CommonNotificationFragment,
        values: Array<Any?>?,
    ) : this(1, target, flag, values)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as CommonChooseAdressActivity
                // This acts only on success with a non-empty array. values[0] holds the
                // PickupLocation list. An empty list leaves no location selected.
                if (flag &&
                    values != null &&
                    values.size > 0
                ) {
                    // isAdd stays true only when no location in the new list has the saved handle,
                    // which means the saved selection no longer exists.
                    var isAdd = true
                    // With no saved handle, the else branch simply selects the first location, if
                    // there is one.
                    if (!TextUtils.isEmpty(AppUtils.getSelectedPickupHandle())) {
                        for (pickup in values[0] as List<*>) {
                            if ((pickup as PickupLocation).getHandle()
                                    .equals(AppUtils.getSelectedPickupHandle())
                            ) {
                                isAdd = false
                                break
                            }
                        }
                        // Example: the saved handle is "h2" and the list handles are "h1" and
                        // "h3"; nothing matches, so the selection is cleared and set to "h1". If
                        // "h2" is in the list, the selection is kept.
                        if (isAdd) {
                            AppUtils.clearSelectedPickup()
                            (values[0] as List<*>).firstOrNull()?.let { AppUtils.setSelectedPickup(it as PickupLocation) }
                            if (activity.pickupRecycler != null &&
                                activity.pickupRecycler.adapter != null
                            ) {
                                activity.pickupRecycler.adapter!!.notifyDataSetChanged()
                            }
                        }
                    } else {
                        (values[0] as List<*>).firstOrNull()?.let { AppUtils.setSelectedPickup(it as PickupLocation) }
                        if (activity.pickupRecycler != null &&
                            activity.pickupRecycler.adapter != null
                        ) {
                            activity.pickupRecycler.adapter!!.notifyDataSetChanged()
                        }
                    }
                    // The adapter must be a LocalPickUpAdapter, or this cast throws. The new list
                    // replaces the adapter's list whether or not the selection changed.
                    if (activity.pickupRecycler != null && activity.pickupRecycler.adapter != null) {
                        val adapter = activity.pickupRecycler.adapter as LocalPickUpAdapter
                        adapter.pickupLocations = values[0] as List<PickupLocation>
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val fragment = target as CommonNotificationFragment
                // A failed result changes nothing, and isLoading stays as it was.
                if (flag) {
                    // isFirstLoad is cleared only when the fragment still has an activity, so a
                    // fragment without one builds the adapter again on the next result.
                    if (fragment.isFirstLoad) {
                        val context = fragment.activity
                        fragment.notificationAdapter =
                            if (context != null) {
                                NotificationAdapter(
                                    context,
                                    values!![1] as w0_2<Notification>?,
                                    false,
                                )
                            } else {
                                null
                            }
                        val hostActivity = fragment.activity
                        if (hostActivity != null) {
                            fragment.notificationRecycler.layoutManager =
                                LinearLayoutManager(hostActivity)
                            fragment.notificationRecycler.adapter = fragment.notificationAdapter
                            fragment.isFirstLoad = false
                        }
                    } else {
                        // Later pages are appended to the adapter's existing list. Example: 20
                        // shown plus 10 new gives 30, so 10 items are inserted from position 30 -
                        // 10 = 20.
                        val adapter = fragment.notificationAdapter
                        if (adapter != null) {
                            val newNotifications =
                                values!![1] as w0_2<Notification>?
                            if (newNotifications != null && adapter.notifications != null) {
                                adapter.notifications!!.addAll(newNotifications)
                            }
                            // With fullRefresh set, the whole list is redrawn and the ranged
                            // insert is skipped.
                            if (adapter.fullRefresh) {
                                adapter.notifyDataSetChanged()
                            } else if (newNotifications != null && adapter.notifications != null) {
                                adapter.notifyItemRangeInserted(
                                    adapter.notifications!!.size -
                                        newNotifications.size,
                                    newNotifications.size,
                                )
                            }
                        }
                    }
                    // The array holds the page number as an Int at [0], the notifications at [1]
                    // and the more-pages Boolean at [2]. A null array throws here on success.
                    // Clearing isLoading lets the next page be requested.
                    fragment.currentPage = values!![0] as Int
                    fragment.isLoading = false
                    fragment.hasMore = values[2] as Boolean
                }
            }
        }
    }
}
