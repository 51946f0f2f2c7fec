package app.callbacks4;

/**
 * Takes the address query's answer for the address screen.
 */
public final class AddressQueryListener implements app.listeners2.ResultCallback2 {
    public final Object target;
    public final int kind;

    public AddressQueryListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The addresses show on the screen's list, as the address list's own answer does. */
    @Override
    public void onResult(boolean success, Object... data) {
        com.belrito.base.activity.CommonChooseAdressActivity activity = (com.belrito.base.activity.CommonChooseAdressActivity) target;
        if (success && data != null) {
            activity.runOnUiThread(new DispatchRunnable(activity, data, 0));
        } else {
            activity.onAddressLoadFailed();
        }
    }
}
