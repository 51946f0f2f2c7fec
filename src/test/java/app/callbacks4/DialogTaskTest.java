/*
 * Runs DialogTask on an activity built by Robolectric, reads the message and button text from the
 * most recently shown dialog, then clicks the confirm button and checks that the dialog is gone.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.belrito.base.R;
import com.belrito.base.activity.CommonForgotPasswordActivity;

import model.InfoMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The info dialog shows the message and its OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class DialogTaskTest {

    @Test
    public void theInfoDialogShowsTheMessageAndOkClosesIt() {
        CommonForgotPasswordActivity activity = Robolectric.buildActivity(CommonForgotPasswordActivity.class).setup().get();

        // run() is called on the test thread and the looper is not idled before getLatestDialog,
        // so the test needs the dialog to be shown within this call.
        new DialogTask(activity, new InfoMessage("Orders ship within two days."), 1).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Orders ship within two days.", ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.alertConfirmButton)).getText().toString());

        dialog.findViewById(R.id.alertConfirmButton).performClick();
        assertFalse(dialog.isShowing());
    }
}
