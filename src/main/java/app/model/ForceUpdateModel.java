package app.model;

import io.realm.w0_2;

/**
 * The versions that must update (a), with the store address (h) and the second setting (i) of the
 * backend's force-update config.
 */
public class ForceUpdateModel {
    public w0_2<RealmString> a;
    public String h;
    public String i;
}
