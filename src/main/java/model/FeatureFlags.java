package model;

/**
 * {@link app.model.FeatureFlags} under the name some callers use.
 */
public class FeatureFlags extends app.model.FeatureFlags {
}
