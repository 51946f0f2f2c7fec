package models;

/**
 * {@link model.UserRecord} under the name the shipping screens use; the store creates this, the most
 * derived name, so that every caller's cast holds.
 */
public class UserRecord extends app.model.UserRecord {
}
