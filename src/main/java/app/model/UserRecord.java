package app.model;

/**
 * {@link model.UserRecord} under the name some callers use.
 */
public class UserRecord extends model.UserRecord {
}
