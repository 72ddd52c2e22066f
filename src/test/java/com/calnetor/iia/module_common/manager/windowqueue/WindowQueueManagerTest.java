package com.calnetor.iia.module_common.manager.windowqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.calnetor.iia.module_common.base.ActivityLifecycle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pop-up window queue: windows wait while popping is off (the main screen turns it on), show
 * one at a time on the activity on top, and the next shows when the one showing finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowQueueManagerTest {

    private final List<String> shown = new ArrayList<>();
    private final List<Activity> shownOn = new ArrayList<>();

    @After
    public void popOff() {
        WindowQueueManager.instance().setPopEnable(false);
    }

    private BaseWindowHandler window(String name, boolean closesAtOnce) {
        return new BaseWindowHandler() {
            @Override
            public void onShow(Activity activity) {
                shown.add(name);
                shownOn.add(activity);
                if (closesAtOnce) {
                    finishHandler();
                }
            }
        };
    }

    @Test
    public void windowsShowOneAtATimeOnTheActivityOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(ActivityLifecycle.INSTANCE);
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        WindowQueueManager queue = WindowQueueManager.instance();
        queue.setPopEnable(false);

        BaseWindowHandler update = window("update", false);
        queue.pushHandler(update);
        queue.pushHandler(window("coupon", true));
        queue.pushHandler(window("paper", false), false);
        assertTrue(shown.isEmpty());
        assertTrue(queue.hasHandler());

        queue.setPopEnable(true);
        queue.doNextHandler();
        assertEquals(List.of("update"), shown);
        assertSame(top, shownOn.get(0));

        // The coupon window closes at once, so the one after it follows.
        update.finishHandler();
        assertEquals(List.of("update", "coupon", "paper"), shown);

        queue.windowFinish();
        assertFalse(queue.hasHandler());
    }
}
