package f9;

import java.util.Date;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

/**
 * A showcase as the app keeps it: its id, its type (HOME, GROUP, ...), whether it is shown, the
 * dates between which it is shown (either may be missing) and its items in order, or null when it
 * came without. A group showcase's items each name another showcase. {@link model.ShowcaseRecord}
 * is the most derived of its names.
 */
public class Showcase {
    @PrimaryKey
    public String id;
    public String type;
    public boolean active;
    public Date startDate;
    public Date endDate;
    public RealmList<model.ShowcaseItemRecord> items;

    public String getId() {
        return id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public RealmList<model.ShowcaseItemRecord> getShowcaseItems() {
        return items;
    }
}
