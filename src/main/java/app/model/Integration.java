package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * One outside service in the store's config, as the local store keeps it: whether it is on, and
 * its settings as the text of a JSON object, e.g. {"stopPurchaseEvent":"true"}.
 */
public class Integration {
    @PrimaryKey
    public String name;
    public boolean active;
    public String settings;
}
