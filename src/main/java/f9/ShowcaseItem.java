package f9;

/**
 * An item of a showcase, as a section: its id, its type (TITLE, SHOWCASE_COUNTDOWNTIMER, ...), the
 * showcase it belongs to or, in a group showcase, the showcase it shows (showcaseId), and the
 * products of the collection it names (collectionId), once loaded. {@link model.ShowcaseItemRecord}
 * is the most derived of its names.
 */
public class ShowcaseItem extends model.ShowcaseSection {
    public String showcaseId;
    public String type;
    public String collectionId;
    public io.realm.RealmList<model.ShopItem> products = new io.realm.RealmList<>();

    public String getShowcaseId() {
        return showcaseId;
    }

    public String getType() {
        return type;
    }
}
