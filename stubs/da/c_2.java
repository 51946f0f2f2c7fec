package da;

/**
 * Stands in for a value of the storefront GraphQL client (da.*) that the files only ever append
 * by its text form.
 */
public class c_2 {
}
