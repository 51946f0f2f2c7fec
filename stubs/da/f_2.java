// Stands in for the storefront SDK's optional input value (readable name: querybuilder.OptionalInput):
// an input field is written only when it was given a value, null included.
package da;

public class f_2<T> {
    public final T value;
    public final boolean defined;

    public f_2(T value, boolean defined) {
        this.value = value;
        this.defined = defined;
    }

    public static <T> querybuilder.OptionalInput<T> a(T value) {
        return new querybuilder.OptionalInput<>(value);
    }
}
