package model;

import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The signed-in customer as the local store keeps it.
 */
public class UserRecord {
    @PrimaryKey
    public String customerId;
    public String email;
    public String firstName;
    public String lastName;
    public String phone;
    public String accessToken;
    /** When the customer's access token expires. */
    public Date expiresAt;

    public String getCustomerId() {
        return customerId;
    }

    public String H9() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String Q0() {
        return email;
    }

    /** The customer's storefront id. */
    public String getShopifyId() {
        return customerId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String token() {
        return accessToken;
    }

    public Date Ge() {
        return expiresAt;
    }
}
