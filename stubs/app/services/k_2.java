package app.services;

import java.util.concurrent.CompletableFuture;

/**
 * Stands in for Firebase's DelegatingScheduledFuture (com.google.firebase.concurrent,
 * package-private in firebase-common 20.3 and later): a future its task completes through a
 * completer ({@link b_2}).
 */
public class k_2 extends CompletableFuture<Object> {

    /** The completer handed to the task. */
    public interface b_2 {
        void set(Object value);

        void setException(Throwable failure);
    }

    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }
}
