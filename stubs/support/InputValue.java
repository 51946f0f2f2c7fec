// Stands in for the storefront SDK's input value factory (see da.f_2).
package support;

public final class InputValue {
    private InputValue() {
    }

    public static <T> da.f_2<T> value(T value) {
        return new da.f_2<>(value, true);
    }

    public static <T> da.f_2<T> optional(T value) {
        return new da.f_2<>(value, value != null);
    }
}
