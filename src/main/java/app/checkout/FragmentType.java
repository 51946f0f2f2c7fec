package app.checkout;

/**
 * The kinds of list page a screen can show in its container.
 */
public final class FragmentType {
    private FragmentType() {
    }

    public enum Kind {
        /** A category's products. */
        PRODUCT
    }
}
