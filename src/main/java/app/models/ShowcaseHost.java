package app.models;

/**
 * {@link app.model.ShowcaseHost} under the name the dialog buttons use; the most derived of its names.
 */
public class ShowcaseHost extends model.ShowcaseHost {
}
