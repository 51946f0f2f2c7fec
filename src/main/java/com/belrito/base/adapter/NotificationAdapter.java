/*
 * Fills rows of three text views from a w0_2 list of notifications. Each holder looks up its views
 * once when it is created, and onBindViewHolder fills them from the notification at the row's
 * position. Only the title, message and date are shown; fullRefresh is stored but not read in this
 * class.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;

import app.model.Notification;
import io.realm.w0_2;

/**
 * The notification inbox's rows: each notification's title, message and date. With fullRefresh
 * set, a new page redraws the whole list instead of inserting its rows.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    public final Context context;
    /**
     * Not final, so it can be swapped; RecyclerView only redraws after a notify call. A null list
     * counts as empty in getItemCount.
     */
    public w0_2<Notification> notifications;
    public final boolean fullRefresh;

    public NotificationAdapter(Context context, w0_2<Notification> notifications, boolean fullRefresh) {
        this.context = context;
        this.notifications = notifications;
        this.fullRefresh = fullRefresh;
    }

    /**
     * Caches the three text views of item_notification so that binding a recycled row needs no new
     * findViewById lookups.
     */
    public static class NotificationHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView messageText;
        public final TextView dateText;

        public NotificationHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.notificationTitle);
            messageText = view.findViewById(R.id.notificationMessage);
            dateText = view.findViewById(R.id.notificationDate);
        }
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's. attachToRoot is false because
        // RecyclerView adds the row itself.
        return new NotificationHolder(LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        Notification notification = notifications.get(position);
        holder.titleText.setText(notification.getTitle());
        holder.messageText.setText(notification.getMessage());
        // The date text is shown exactly as the notification holds it; nothing formats it here.
        holder.dateText.setText(notification.getDate());
    }

    @Override
    public int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }
}
