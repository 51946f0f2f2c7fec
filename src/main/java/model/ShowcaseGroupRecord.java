package model;

/** A customer group a showcase is shown to. */
public class ShowcaseGroupRecord {
    public String groupId;
}
