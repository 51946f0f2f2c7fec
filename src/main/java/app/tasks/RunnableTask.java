package app.tasks;

/**
 * A delayed action of the app posted through a handler; kind names the poster (3: a dialog button).
 */
public final class RunnableTask implements Runnable {
    public final Runnable action;
    public final int kind;

    public RunnableTask(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (action != null) {
            action.run();
        }
    }
}
