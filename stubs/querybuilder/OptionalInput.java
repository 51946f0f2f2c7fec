// Stands in for the storefront SDK's optional input value under a readable name (see da.f_2).
package querybuilder;

public class OptionalInput<T> extends da.f_2<T> {
    public OptionalInput(T value) {
        super(value, true);
    }

    public static <T> OptionalInput<T> of(T value) {
        return new OptionalInput<>(value);
    }
}
