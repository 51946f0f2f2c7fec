package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * A gift card applied to the current checkout: the storefront's applied card id, the code the
 * customer entered, and its last characters.
 */
public class GiftCard {
    @PrimaryKey
    public String id;
    public String code;
    public String lastCharacters;
}
