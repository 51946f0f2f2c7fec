package updates;

/**
 * Node selections of the checkout API: VARIANTS selects a variant with its product fields.
 */
public final class NodeSelectors {
    public static final aa.o_2.z7 VARIANTS = androidx.constraintlayout.core.state.CheckoutNodeSelections.VARIANT;

    private NodeSelectors() {
    }
}
