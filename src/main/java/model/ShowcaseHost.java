package model;

/**
 * {@link app.model.ShowcaseHost} under the name some callers use; the most derived of its names.
 */
public class ShowcaseHost extends app.model.ShowcaseHost {
}
