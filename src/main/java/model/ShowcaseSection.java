package model;

/**
 * {@link app.model.ShowcaseSection} under the name some callers use; the most derived of its names.
 */
public class ShowcaseSection extends app.model.ShowcaseSection {
}
