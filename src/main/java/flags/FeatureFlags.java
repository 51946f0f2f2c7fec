package flags;

/**
 * {@link app.model.FeatureFlags} under the name the basket's cart protection reads it by: the store
 * config's "protection" integration names the variant that protects an order in shipping.
 */
public class FeatureFlags extends app.model.FeatureFlags {

    /** The cart protection the store offers now, or null when it offers none. */
    public static Protection getCurrent() {
        String variantId = isIntegrationActive("protection") ? getIntegrationValue("protection", "variantId") : null;
        return variantId != null ? new Protection(variantId) : null;
    }

    /** A cart protection: the variant the basket carries one of while the order is protected. */
    public static final class Protection {
        public final String id;

        public Protection(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
