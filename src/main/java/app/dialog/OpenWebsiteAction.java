package app.dialog;

import app.callbacks4.OpenUrlAction;

/**
 * {@link OpenUrlAction} under the name the shop-disabled alert uses.
 */
public class OpenWebsiteAction extends OpenUrlAction {
    public OpenWebsiteAction(String domain, int kind) {
        super(domain, kind);
    }
}
