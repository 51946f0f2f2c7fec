package model;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

/**
 * A home showcase as the start-up sequence keeps it from the backend's showcases: its type, flags,
 * groups, items and colours.
 */
public class ShowcaseRecord {
    @PrimaryKey
    public String id;
    public String type;
    public boolean active;
    public Boolean published;
    public RealmList<ShowcaseGroupRecord> groups;
    public RealmList<ShowcaseItemRecord> items;
    public String backgroundColor;
    public String titleColor;
}
