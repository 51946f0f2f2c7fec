package app.model;

/**
 * A language of the store's translations: its code, whether the app offers it and whether it is
 * the default.
 */
public class Language {
    public String code;
    public boolean offered;
    public boolean isDefault;

    public boolean h0() {
        return offered;
    }

    public boolean Pa() {
        return isDefault;
    }

    public String p2() {
        return code;
    }
}
