package attribution;

import android.content.Context;

import java.util.List;

import app.branch.BranchEventType;
import app.branch.EventBuilder;
import io.branch.indexing.BranchUniversalObject;

/**
 * {@link EventBuilder} under the name some callers use, for standard commerce events.
 */
public class CommerceEvent extends EventBuilder {
    public final List<BranchUniversalObject> contentItems = objects;

    public CommerceEvent(BranchEventType type) {
        super(type);
    }

    public void logEvent(Context context) {
        dispatch(context);
    }
}
