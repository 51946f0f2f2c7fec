package app.callbacks4;

import app.checkout.BooleanCallback;
import service.ServiceCompleteHandler;

/**
 * The page service has finished: once the tab service has too, the product page's services are
 * complete, with the page service's result.
 */
public final class ServiceCompleteTask implements Runnable {
    public final boolean result;
    public final ServiceCompleteHandler idServiceComplete;
    public final ServiceCompleteHandler handleServiceComplete;
    public final BooleanCallback pageServicesOnComplete;

    public ServiceCompleteTask(boolean result, ServiceCompleteHandler idServiceComplete,
                               ServiceCompleteHandler handleServiceComplete, BooleanCallback pageServicesOnComplete) {
        this.result = result;
        this.idServiceComplete = idServiceComplete;
        this.handleServiceComplete = handleServiceComplete;
        this.pageServicesOnComplete = pageServicesOnComplete;
    }

    @Override
    public void run() {
        idServiceComplete.complete = true;
        if (handleServiceComplete.complete) {
            pageServicesOnComplete.onFinished(result);
        }
    }
}
