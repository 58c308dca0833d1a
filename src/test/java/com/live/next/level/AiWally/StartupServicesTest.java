package com.live.next.level.AiWally;

import static org.junit.Assert.*;

import android.content.Context;

import app.tracing.TracingRegistrar;
import app.util.AdUtils;
import app.wallpaper.ads.InstallReferrerListener;

import com.live.next.level.AiWally.UI.ActivitySplash;

import f.d.d.m.o;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {
    @After
    public void tearDown() {
        f.a.a.a.b.referrer = null;
    }

    private static List<String> referrerEvents() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            if (item.msg.startsWith("ReferrerDetails")) out.add(item.msg);
        }
        return out;
    }

    private static String referrerId() {
        return TestSupport.store().prefs.getString("ReferrerId", null);
    }

    @Test
    public void splashStoresAndClassifiesReferrerOnce() {
        TestSupport.setNetwork(false);
        f.a.a.a.b.referrer = "utm_source%3Dgoogle-play%26utm_medium%3Dorganic";
        Robolectric.buildActivity(ActivitySplash.class).setup();
        TestSupport.idle(100);
        assertEquals("utm_source=google-play&utm_medium=organic", referrerId());
        assertEquals(List.of("ReferrerDetails {Value=Organic}"), referrerEvents());
        f.a.a.a.b.referrer = "gclid=2";
        Robolectric.buildActivity(ActivitySplash.class).setup();
        TestSupport.idle(100);
        assertEquals("utm_source=google-play&utm_medium=organic", referrerId());
        assertEquals(1, referrerEvents().size());
    }

    @Test
    public void referrerBranches() {
        Context context = RuntimeEnvironment.getApplication();
        String[][] cases = {{"organic gclid", "Organic"}, {"(not set)", "Not_Set"}, {"x adsplayload", "Ads_playload"},
                {"gclid=1", "Paid"}, {"utm_source=abcdefghijklmnop", "utm_source=abcdefghij"}, {"short", "Other"}};
        List<String> expected = new ArrayList<>();
        for (String[] c : cases) {
            f.a.a.a.b.referrer = c[0];
            f.a.a.a.b client = new f.a.a.a.b(context);
            client.d(new InstallReferrerListener(null, client, TestSupport.store()));
            TestSupport.idle(10);
            expected.add("ReferrerDetails {Value=" + c[1] + "}");
        }
        assertEquals(expected, referrerEvents());
        assertEquals("organic gclid", referrerId());
        f.a.a.a.b.referrer = "";
        f.a.a.a.b client = new f.a.a.a.b(context);
        client.d(new InstallReferrerListener(null, client, TestSupport.store()));
        TestSupport.idle(10);
        assertEquals(cases.length, referrerEvents().size());
    }

    @Test
    public void tracingWrapsNamedFactoriesInSections() {
        o<String> named = new o<>("fire-core", Set.of(), Set.of(), 1, 0, c -> {
            assertEquals("fire-core", ShadowTrace.getCurrentSections().peekLast());
            return "built";
        }, Set.of());
        o<String> broken = new o<>("broken", Set.of(), Set.of(), 0, 0, c -> {
            throw new IllegalStateException("no");
        }, Set.of());
        o<String> anonymous = new o<>(null, Set.of(), Set.of(), 0, 0, c -> "plain", Set.of());
        List<o<?>> out = new TracingRegistrar().a(() -> List.of(named, broken, anonymous));
        assertEquals(3, out.size());
        assertSame(anonymous, out.get(2));
        assertNotSame(named, out.get(0));
        assertEquals(1, out.get(0).d);
        assertEquals("built", out.get(0).f.a(null));
        assertThrows(IllegalStateException.class, () -> out.get(1).f.a(null));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertEquals(List.of("fire-core", "broken"), new ArrayList<>(ShadowTrace.getPreviousSections()));
    }

    @Test
    public void isBlankRule() {
        for (String s : new String[] {null, "", "  ", "null", " null "}) assertTrue(s, AdUtils.isBlank(s));
        for (String s : new String[] {"NULL", "x", " nul "}) assertFalse(s, AdUtils.isBlank(s));
    }
}
