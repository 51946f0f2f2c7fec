package app.loyalty;

import java.util.function.Consumer;

/**
 * Hands a flag to its receiver later (through DelayedActionRunnable mode 0).
 */
public final class FlagDispatcher {
    public final Consumer<Boolean> receiver;

    public FlagDispatcher(Consumer<Boolean> receiver) {
        this.receiver = receiver;
    }
}
