// Stand-in for Facebook's argument checks (Validate), called through its internals.
package f2;

public final class y0_2 {
    /** Throws when the argument is null. */
    public static void f(Object argument, String name) {
        if (argument == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
