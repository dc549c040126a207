/*
 * Robolectric tests of Nitrogen's static helpers, each run after a fresh SinewComponenActivity is
 * launched. They cover a web-page overlay added to the activity's frame and removed by its own
 * button, reading an asset as UTF-8 text, and picking a user-agent string from a JSON object keyed
 * by type.
 */
package com.dormevio.argu.vesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.galvaro.global.SinewComponenActivity;

import marc.digi.ttst.twthr.R;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NitrogenTest {
    private SinewComponenActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(SinewComponenActivity.class).setup().get();
    }

    @Test
    public void webPageOverlayLoadsTheUrlAndClosesOnItsButton() {
        Nitrogen.stripSensitization("http://localhost:8080/notice");

        FrameLayout frame = activity.getMFrameLayout();
        // The overlay must be the frame's only child, so whatever the helper adds is one view that
        // holds both the WebView and the close button.
        assertEquals(1, frame.getChildCount());
        WebView webView = frame.findViewById(R.id.discontinuous);
        assertEquals("http://localhost:8080/notice", shadowOf(webView).getLastLoadedUrl());

        frame.findViewById(R.id.introspection).performClick();
        // One click removes the whole overlay, leaving the frame as it was before the call.
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void readsAnAssetAsUtf8Text() {
        assertEquals("Grüße ☃\n", Nitrogen.goggleTributary("greeting.txt"));
        // A missing asset yields the empty string, but a null name yields null, so callers must
        // handle both.
        assertEquals("", Nitrogen.goggleTributary("missing.txt"));
        assertNull(Nitrogen.goggleTributary(null));
    }

    @Test
    public void picksTheUserAgentOfItsType() throws JSONException {
        String agents = "{\"1\":\"GameBrowser/1.0\"}";

        assertEquals("GameBrowser/1.0", Nitrogen.foreMariti(1, agents));
        // Type 3 has no key in the JSON, so the literal fallback "userAgent" comes back. Text that
        // is not JSON throws JSONException instead of falling back.
        assertEquals("userAgent", Nitrogen.foreMariti(3, agents));
        assertThrows(JSONException.class, () -> Nitrogen.foreMariti(1, "agents"));
    }
}
