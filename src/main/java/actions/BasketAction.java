package actions;

/**
 * {@link app.actions.BasketAction} under the name the shipping step uses.
 */
public final class BasketAction extends app.actions.BasketAction {
    public BasketAction(Object target, Object[] results, int kind) {
        super(target, results, kind);
    }
}
