/*
 * Robolectric tests that drive e through its webView field. Each test builds e with a lambda that
 * records into clicks and a helper that logs its calls, then checks the recorded clicks, the next
 * started activity and the log.
 */
package com.facebook.ads.internal.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<e> clicks = new ArrayList<>();
    private final StringBuilder helperCalls = new StringBuilder();

    private e adapter(e.Helper helper) {
        // clicks::add records whatever e the third argument receives; the first test expects that
        // to be the object itself.
        return new e(app, "placement", () -> "token", clicks::add, helper);
    }

    private final e.Helper helper = new e.Helper() {
        @Override
        public void a() {
            helperCalls.append("a ");
        }

        @Override
        public void b() {
            helperCalls.append("b ");
        }
    };

    @Test
    public void clickOnAnFbadUrlTellsTheListenerAndOpensTheLink() {
        e adapter = adapter(helper);

        // The link parameter is percent-encoded, and the test expects the started VIEW intent to
        // carry it decoded.
        adapter.webView.a("fbad://open_link?link=https%3A%2F%2Fexample.com%2Fad", Collections.emptyMap());

        assertEquals(List.of(adapter), clicks);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/ad", intent.getDataString());
    }

    @Test
    public void clickOnAnHttpUrlTellsNothing() {
        adapter(helper).webView.a("http://example.com/ad", Collections.emptyMap());

        // A plain http URL is expected to record no click and to start no activity.
        assertTrue(clicks.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failingActionIsLoggedAndSwallowed() {
        // An open_link without a link fails when it runs.
        adapter(helper).webView.a("fbad://open_link", Collections.emptyMap());

        // The click is recorded before the action fails. The failure is expected under the tag e.a
        // with that message, must not reach the caller, and starts no activity.
        assertEquals(1, clicks.size());
        assertEquals("Error executing action", ShadowLog.getLogsForTag(e.a).get(0).msg);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void otherCallsReachTheHelper() {
        e adapter = adapter(helper);

        adapter.webView.a();
        adapter.webView.b();
        adapter(null).webView.b();

        // The expected order is the reverse of the calls: webView.a must reach helper.b and
        // webView.b must reach helper.a. With a null helper the call must add nothing and not
        // throw.
        assertEquals("b a ", helperCalls.toString());
    }
}
