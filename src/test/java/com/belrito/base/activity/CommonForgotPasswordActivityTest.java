/*
 * Checks the password-reset screen: an unknown e-mail gets the storefront's refusal and the screen
 * stays open, while a known one gets the success message and the screen closes once it is
 * confirmed. send types an address, taps send and returns the next dialog shown.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.belrito.base.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonForgotPasswordActivityTest {

    private static Dialog send(CommonForgotPasswordActivity activity, String email) throws Exception {
        // The previous latest dialog is noted, so the wait ends only on a new dialog, not on the
        // one an earlier call left.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.emailInput.setText(email);
        activity.sendButton.performClick();
        // Waits up to 100 × 50 ms = 5 s for the new dialog.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aKnownEmailIsSentTheResetMailAndAnUnknownOneIsRefused() throws Exception {
        CommonForgotPasswordActivity activity = Robolectric.buildActivity(CommonForgotPasswordActivity.class).setup().get();
        Dialog refused = send(activity, "nobody@example.com");
        assertEquals("Could not find customer", ((TextView) refused.findViewById(R.id.alertMessage)).getText().toString());
        refused.findViewById(R.id.alertConfirmButton).performClick();
        // Idling for a second lets the confirm tap's work run before isFinishing is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());

        Dialog sent = send(activity, "ada@example.com");
        assertEquals(activity.getString(R.string.reset_password_alert_message_success), ((TextView) sent.findViewById(R.id.alertMessage)).getText().toString());
        sent.findViewById(R.id.alertConfirmButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Confirming the success dialog, unlike the refusal, closes the screen.
        assertTrue(activity.isFinishing());
    }
}
