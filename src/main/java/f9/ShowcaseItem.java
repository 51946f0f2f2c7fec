package f9;

/**
 * An item of a showcase: a section with its title (name), its type (TITLE,
 * SHOWCASE_COUNTDOWNTIMER, ...) and its entries (hosts); the products of the collection it names
 * (collectionId), once loaded; in a group showcase, the showcase the item shows (showcaseId).
 */
public class ShowcaseItem extends app.model.ShowcaseSection {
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
