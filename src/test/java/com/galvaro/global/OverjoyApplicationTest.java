/*
 * Checks that launching the game activity brings up OverjoyApplication and exposes it as the app
 * context. It also checks that attribution starts once, that the activity is registered with the
 * Cocos2d-x helper and that its frame is showing. A second test checks that arsonDemystify passes
 * an event on only when its input is well formed.
 */
package com.galvaro.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OverjoyApplicationTest {

    private static List<String> attributionLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void launchStartsAttributionAndShowsTheGameFrame() {
        SinewComponenActivity activity = Robolectric.buildActivity(SinewComponenActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof OverjoyApplication);
        assertSame(RuntimeEnvironment.getApplication(), OverjoyApplication.getAppContext());
        assertEquals(List.of("start"), attributionLog());
        assertSame(activity, Cocos2dxHelper.getActivity());
        assertTrue(activity.getMFrameLayout().isShown());
    }

    @Test
    public void gameEventsAreLoggedOnlyWhenWellFormed() {
        // The input is "flag|name|json". Flag 0 with JSON logs the event with the parsed map, and
        // flag 0 without JSON logs it with null values. Flag 1, or JSON that does not parse, logs
        // nothing.
        OverjoyApplication.arsonDemystify("0|level_up|{\"level\":\"3\"}");
        OverjoyApplication.arsonDemystify("0|tutorial_done");
        OverjoyApplication.arsonDemystify("1|skipped|{\"level\":\"3\"}");
        OverjoyApplication.arsonDemystify("0|broken|{level");

        // The start line comes from the application being created for this test, before any event
        // is logged.
        assertEquals(List.of("start", "event level_up {level=3}", "event tutorial_done null"),
                attributionLog());
    }
}
