// Stands in for the maker's generated REST client's model IntegrationDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import com.google.gson.JsonObject;

/**
 * One outside service of the store's config within the initial data: its name, whether it is on,
 * and its settings.
 */
public class IntegrationDto {
    private String name;
    private boolean active;
    private JsonObject settings;

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public JsonObject getSettings() {
        return settings;
    }
}
