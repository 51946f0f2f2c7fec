package app.model;

/**
 * The marketing permission the sign-up screens ask for: shown, checked by default, and its text.
 */
public class MarketingPermissionModel {
    public boolean shown;
    public boolean checked;
    public String text;

    public void Ka(boolean shown) {
        this.shown = shown;
    }

    public void J0(boolean checked) {
        this.checked = checked;
    }

    public void d(String text) {
        this.text = text;
    }
}
