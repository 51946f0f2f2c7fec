package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

/**
 * A message the backend shows in the app: its id (a), its date (h), text (i), type (j) and whether
 * it was seen here (k), which a refresh keeps.
 */
public class AppMessage {
    @PrimaryKey
    @RealmField("id")
    public String a;
    public String h;
    public String i;
    public String j;
    public boolean k;

    public boolean f3() {
        return k;
    }
}
