// Stands in for the storefront SDK's retry handler: a call is sent again while the condition asks
// for it, up to the attempts given, waiting the delay (growing by the factor) between attempts.
package graph;

import kotlin.jvm.functions.Function1;

public class RetryPolicy {
    public final int maxAttempts;
    public final long delayMillis;
    public final float factor;
    public final Function1 condition;

    public RetryPolicy(int maxAttempts, long delayMillis, float factor, Function1 condition, Object unused) {
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
        this.factor = factor;
        this.condition = condition;
    }
}
