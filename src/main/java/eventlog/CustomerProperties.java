package eventlog;

import com.belrito.BelritoApplication;
import com.google.gson.annotations.SerializedName;

/**
 * The customer an event is about: the given email, or the signed-in customer's saved email.
 */
public class CustomerProperties {
    @SerializedName("$email")
    public String email;

    public CustomerProperties() {
        this(BelritoApplication.instance.preferences.getString("email", null));
    }

    public CustomerProperties(String email) {
        this.email = email;
    }
}
