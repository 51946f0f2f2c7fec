package app.callbacks4;

import app.checkout.BooleanCallback;
import service.ServiceCallCounter;
import service.ServiceCompleteHandler;

/**
 * One call of the tab service has answered: the last one finishes the tab service, and once the
 * page service has finished too, the product page's services are complete.
 */
public final class ServiceCountCompleteTask implements Runnable {
    public final ServiceCallCounter serviceCallCount;
    public final ServiceCompleteHandler handleServiceComplete;
    public final ServiceCompleteHandler idServiceComplete;
    public final BooleanCallback pageServicesOnComplete;

    public ServiceCountCompleteTask(ServiceCallCounter serviceCallCount, ServiceCompleteHandler handleServiceComplete,
                                    ServiceCompleteHandler idServiceComplete, BooleanCallback pageServicesOnComplete) {
        this.serviceCallCount = serviceCallCount;
        this.handleServiceComplete = handleServiceComplete;
        this.idServiceComplete = idServiceComplete;
        this.pageServicesOnComplete = pageServicesOnComplete;
    }

    @Override
    public void run() {
        if (serviceCallCount.decrement() != 0) {
            return;
        }
        handleServiceComplete.complete = true;
        if (idServiceComplete.complete) {
            pageServicesOnComplete.onFinished(true);
        }
    }
}
