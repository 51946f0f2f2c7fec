/*
 * Feeds ResponseCallback a JSON answer whose payment_responsible has a type but no premium, and
 * records every success flag the wrapped ResultCallback receives.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;

import app.listeners2.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coverage answer's premium: the caller is told the coverage, or that there is none. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    @Test
    public void aPremiumAnswerWithoutItsPremiumTellsTheCallerThereIsNoCoverage() throws Exception {
        List<Boolean> told = new ArrayList<>();
        ResultCallback caller = new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... data) {
                told.add(success);
            }
        };
        // Comparing with List.of(false) means the caller must be told exactly once, with false; no
        // call, two calls or a true all fail it.
        new ResponseCallback(caller, 1).onResponse(new JSONObject("{\"payment_responsible\":{\"type\":\"customer\"}}"));
        assertEquals(List.of(false), told);
    }
}
