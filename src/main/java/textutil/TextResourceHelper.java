package textutil;

import android.content.res.Resources;
import android.widget.TextView;

/**
 * Sets a string resource as a view's text.
 */
public class TextResourceHelper {
    public static void setText(Resources resources, int stringId, TextView view) {
        view.setText(resources.getString(stringId));
    }
}
