package g5;

import aa.o_2;

/** The selection of each node of a list asked for by id: the product fields, as ProductNodeSelection's. */
public final class k_2 {
    public static final o_2.z7 i = androidx.constraintlayout.core.state.ProductNodeSelection.INSTANCE;

    private k_2() {
    }
}
