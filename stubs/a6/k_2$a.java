package a6;

import app.services.k_2;

/**
 * Stands in for the completer Firebase's DelegatingScheduledFuture hands its task
 * (com.google.firebase.concurrent, package-private): it completes the owning future.
 */
public class k_2$a implements k_2.b_2 {
    public final k_2 this$0;

    public k_2$a(k_2 owner) {
        this.this$0 = owner;
    }

    @Override
    public void set(Object value) {
        this$0.complete(value);
    }

    @Override
    public void setException(Throwable failure) {
        this$0.setException(failure);
    }
}
