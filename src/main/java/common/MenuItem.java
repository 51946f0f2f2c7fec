package common;

/**
 * {@link app.model.MenuItem} under the name some callers use.
 */
public class MenuItem extends app.model.MenuItem {
}
