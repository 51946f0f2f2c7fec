/*
 * Wires two ServiceCompleteHandlers and a ServiceCallCounter of two calls into the counted and
 * plain completion callbacks, on an activity that is created but not set up, and records what the
 * final listener receives.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;

import com.belrito.base.activity.BaseProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import service.ServiceCallCounter;
import service.ServiceCompleteHandler;

@RunWith(RobolectricTestRunner.class)
public class ServiceCompleteCallbacksTest {

    @Test
    public void thePageServicesCompleteOnceThePagesAndTheLastTabHaveAnswered() {
        BaseProductDetailActivity activity = Robolectric.buildActivity(BaseProductDetailActivity.class).get();
        ServiceCompleteHandler pages = new ServiceCompleteHandler();
        ServiceCompleteHandler tabs = new ServiceCompleteHandler();
        ServiceCallCounter tabCalls = new ServiceCallCounter(2);
        List<Boolean> completed = new ArrayList<>();

        ServiceCountCompleteUiCallback tabAnswered = new ServiceCountCompleteUiCallback(activity, tabCalls, tabs, pages, completed::add);
        // The first tab answer uses one of the two counted calls. With the pages answered as well,
        // nothing completes yet.
        tabAnswered.onResult(true);
        new ServiceCompleteUiCallback(activity, pages, tabs, completed::add).onResult(true);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), completed);

        // The second tab answer reports false but uses up the counter. The listener then fires
        // once, with true.
        tabAnswered.onResult(false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), completed);
    }
}
