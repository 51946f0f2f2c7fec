package app.callbacks4;

import com.belrito.base.activity.CommonSearchFilterActivity;

import app.checkout.AppConfig;

import events.FilterUpdateEvent;

import java.util.Collections;

/** Optionally loads and sorts the filter items, then posts a
 *  {@link FilterUpdateEvent} on the event bus. */
public final class SortFilterTask implements Runnable {
	public final CommonSearchFilterActivity activity;
	public final boolean sort;

	public SortFilterTask(
			CommonSearchFilterActivity activity, boolean sort) {
		this.activity = activity;
		this.sort = sort;
	}

	@Override
	public final void run() {
		if (this.sort) {
			// Items are appended, not replaced, so the list must be empty beforehand to avoid
			// duplicates.
			activity.filterItems.addAll(AppConfig.getFilterItems(
					io.realm.m0_2.V()));
			Collections.sort(activity.filterItems, FilterSortComparator.INSTANCE);
		}
		// The event is posted whether or not sorting ran.
		org.greenrobot.eventbus.EventBus.getDefault().post(new FilterUpdateEvent());
	}
}
