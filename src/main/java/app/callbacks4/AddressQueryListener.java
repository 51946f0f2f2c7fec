package app.callbacks4;

/**
 * Takes the address query's answer for the address screen.
 */
public final class AddressQueryListener {
    public final Object target;
    public final int kind;

    public AddressQueryListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        // TODO [checkout]: show the address on the screen
    }
}
