/*
 * Converts one page of notification results into NotificationItem objects. It reports them with
 * the next page number and whether more may follow. Title, message, date and URL are each copied
 * only when non-null. The free-form data map becomes a list of name/value fields: strings kept as
 * they are, other values written as JSON. A null page produces no callback.
 */
package app.listeners2;

import app.model.NotificationField;
import app.model.NotificationItem;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import io.realm.RealmList;
import io.swagger.client.model.NotificationListPaginatedDto;
import io.swagger.client.model.NotificationListResult;

import java.util.List;

public final class NotificationListRunnable implements Runnable {
  public final NotificationListPaginatedDto dto;
  public final ResultCallback callback;
  public final int page;

  public NotificationListRunnable(
      NotificationListPaginatedDto dto, ResultCallback callback, int page) {
    this.dto = dto;
    this.callback = callback;
    this.page = page;
  }

  @Override
  public final void run() {
    NotificationListPaginatedDto notificationList = this.dto;
    ResultCallback callBack = this.callback;
    int page = this.page;
    if (notificationList != null) {
      // getResults is looped over without a check, so a non-null page must also hold a non-null
      // result list.
      List<NotificationListResult> notifications = notificationList.getResults();
      RealmList notificationItems = new io.realm.w0_2<>();
      for (NotificationListResult notification : notifications) {
        NotificationItem item = new NotificationItem();
        if (notification.getTitle() != null) {
          item.setTitle(notification.getTitle());
        }

        if (notification.getMessage() != null) {
          item.setMessage(notification.getMessage());
        }

        if (notification.getDate() != null) {
          item.setDate(notification.getDate());
        }

        if (notification.getUrl() != null) {
          item.setUrl(notification.getUrl());
        }

        if (notification.getData() != null) {
          RealmList fields = new RealmList<>();
          try {
            // The data is cast to Gson's LinkedTreeMap, its type for untyped JSON objects. Any
            // other type throws ClassCastException, which is caught below.
            for (Object keyObject : ((LinkedTreeMap) notification.getData()).keySet()) {
              String key = (String) keyObject;
              NotificationField field = new NotificationField();
              // the stored name drops byte-order marks; the lookup uses the raw key
              field.setName(key.replace("\ufeff", ""));

              if (((LinkedTreeMap) notification.getData()).get(key) instanceof String) {
                field.setValue(
                    String.valueOf(((LinkedTreeMap) notification.getData()).get(key)));
              } else {
                Gson gson = new Gson();
                // Non-string values go through Gson, so a list value is stored as its JSON text,
                // such as ["a","b"].
                field.setValue(gson.toJson(((LinkedTreeMap) notification.getData()).get(key)));
              }

              fields.add(field);
            }
          } catch (ClassCastException ignored) {
          }
          item.setFields(fields);
        }

        notificationItems.add(item);
      }

      // Ten is the only size that allows loading more: 10 items gives true, and 7 or 11 give
      // false.
      boolean loadMoreEnabled = notificationItems.size() == 10;
      // The next page is page + 1, so a response for page 1 reports 2.
      callBack.onResult(true, page + 1, notificationItems, loadMoreEnabled);
    }
  }
}
