package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.adapter.NotificationAdapter;

import app.callbacks4.AddressOrNotificationRunnable;
import app.listeners2.NotificationListCallback;
import app.listeners2.ResultCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.NotificationEndpointsApi;

/**
 * The notification inbox: the store's notifications, newest first, a page at a time; the next page
 * loads when the list is scrolled to its end.
 */
public class CommonNotificationFragment extends BaseFragment {

    public RecyclerView notificationRecycler;
    public NotificationAdapter notificationAdapter;
    public boolean isFirstLoad = true;
    public boolean isLoading;
    public boolean hasMore = true;
    /** The page the next load asks for. */
    public int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        notificationRecycler = view.findViewById(R.id.notificationRecycler);
        notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && !isLoading && hasMore) {
                    loadNotifications();
                }
            }
        });
        loadNotifications();
        return view;
    }

    /** Asks the backend for the next page; the answer is shown on the main thread. */
    public void loadNotifications() {
        isLoading = true;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... values) {
                new AddressOrNotificationRunnable(success, CommonNotificationFragment.this, values).run();
            }
        };
        try {
            new NotificationEndpointsApi(BelritoApplication.instance.u).getNotificationsAsync(currentPage,
                    new NotificationListCallback(callback, currentPage));
        } catch (ApiException e) {
            isLoading = false;
        }
    }
}
