package app.listeners2;

import app.callbacks4.OpenUrlAction;

/**
 * {@link OpenUrlAction} under the name the force-update alert uses.
 */
public class ForceUpdateAction extends OpenUrlAction {
    public ForceUpdateAction(String url, int kind) {
        super(url, kind);
    }
}
