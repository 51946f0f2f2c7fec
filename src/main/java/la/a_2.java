package la;

import app.branch.BranchEventType;

/**
 * The standard events of {@link BranchEventType} under the short name some callers use.
 */
public final class a_2 {
    public static final BranchEventType LOGIN = BranchEventType.LOGIN;
    public static final BranchEventType RATE = BranchEventType.RATE;
}
