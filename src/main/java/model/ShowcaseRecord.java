package model;

import io.realm.RealmList;

/**
 * A home showcase as the start-up sequence keeps it from the backend's showcases: its type, flags,
 * groups, items and colours.
 */
public class ShowcaseRecord extends f9.Showcase {
    public Boolean published;
    public RealmList<ShowcaseGroupRecord> groups;
    public String backgroundColor;
    public String titleColor;
}
