package g5;

import aa.o_2;

/** The selection of each node of a list asked for by id: the product fields, as h_2's. */
public final class k_2 {
    public static final o_2.z7 i = androidx.constraintlayout.core.state.h_2.j;

    private k_2() {
    }
}
