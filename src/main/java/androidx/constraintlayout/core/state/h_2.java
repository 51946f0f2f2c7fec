package androidx.constraintlayout.core.state;

/**
 * The collection selection of a node query, under the name the checkout API reads for a single
 * batch.
 */
public final class h_2 {
    public static final aa.o_2.z7 j = fields.BatchNodeSelector.INSTANCE;
}
