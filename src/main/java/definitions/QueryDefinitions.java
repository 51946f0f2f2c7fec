package definitions;

/**
 * Selections that several queries share.
 */
public final class QueryDefinitions {
    /** A looked-up node with no fields beyond its id. */
    public static final aa.o_2.z7 DEFAULT_FIELDS = node -> { };
}
