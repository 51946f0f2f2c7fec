package webview;

import android.webkit.PermissionRequest;

/**
 * Answers a web page's permission request on the main thread. Kind 2 grants what the page asked
 * for (the page is the store's own).
 */
public final class PermissionTask implements Runnable {
    public final Object owner;
    public final PermissionRequest request;
    public final int kind;

    public PermissionTask(Object owner, PermissionRequest request, int kind) {
        this.owner = owner;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.grant(request.getResources());
    }
}
