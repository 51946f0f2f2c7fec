// Stands in for the maker's generated REST client's model NotificationListPaginatedDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * One page of the store's notifications.
 */
public class NotificationListPaginatedDto {
    private List<NotificationListResult> results;

    public List<NotificationListResult> getResults() {
        return results;
    }
}
