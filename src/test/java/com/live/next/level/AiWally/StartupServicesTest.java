/*
 * Exercises three startup helpers: install referrer handling through a fake Play Store service,
 * the tracing wrapper around Firebase components, and AdUtils.isBlank. installPlayStore registers
 * a package, a service and an intent filter with Robolectric's package manager. It also binds a
 * stub whose reply reads the referrer field, so a test sets that field before connecting. Outcomes
 * are read back from the ReferrerId store entry and from ReferrerDetails lines logged under the
 * FlurryAgent tag.
 */
package com.live.next.level.AiWally;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import app.tracing.TracingRegistrar;
import app.util.AdUtils;
import app.wallpaper.ads.InstallReferrerListener;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.live.next.level.AiWally.UI.ActivitySplash;

import com.google.firebase.components.Component;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {
    /** What the Play Store's install referrer service answers, once {@link #installPlayStore} ran. */
    private String referrer;

    /** A Play Store whose install referrer service answers with {@link #referrer}. */
    private void installPlayStore() {
        Context context = RuntimeEnvironment.getApplication();
        // The package, class and bind action are the ones the install referrer library looks for
        // when binding to the Play Store.
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        shadowOf(context.getPackageManager()).installPackage(store);
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding hands back this stub in-process; its override reads referrer at call time, so
        // each later connection sees the current value.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        return details;
                    }
                });
    }

    private static List<String> referrerEvents() {
        List<String> out = new ArrayList<>();
        // Keeps only ReferrerDetails messages logged under FlurryAgent, in log order.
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
        // Offline, so the splash stops at the no-internet alert while the referrer lookup still
        // runs.
        TestSupport.setNetwork(false);
        installPlayStore();
        // URL-encoded; the store should hold the decoded form, classified as Organic.
        referrer = "utm_source%3Dgoogle-play%26utm_medium%3Dorganic";
        Robolectric.buildActivity(ActivitySplash.class).setup();
        TestSupport.idle(100);
        assertEquals("utm_source=google-play&utm_medium=organic", referrerId());
        assertEquals(List.of("ReferrerDetails {Value=Organic}"), referrerEvents());
        // A second splash with a different referrer leaves the stored id and the event count
        // unchanged, so the referrer is handled only once.
        referrer = "gclid=2";
        Robolectric.buildActivity(ActivitySplash.class).setup();
        TestSupport.idle(100);
        assertEquals("utm_source=google-play&utm_medium=organic", referrerId());
        assertEquals(1, referrerEvents().size());
    }

    @Test
    public void referrerBranches() {
        Context context = RuntimeEnvironment.getApplication();
        // Pairs of raw referrer and expected value. "organic" wins over "gclid" when both appear,
        // and a utm_source referrer is reported cut to 21 characters: utm_source=abcdefghijklmnop
        // becomes utm_source=abcdefghij.
        String[][] cases = {{"organic gclid", "Organic"}, {"(not set)", "Not_Set"}, {"x adsplayload", "Ads_playload"},
                {"gclid=1", "Paid"}, {"utm_source=abcdefghijklmnop", "utm_source=abcdefghij"}, {"short", "Other"}};
        List<String> expected = new ArrayList<>();
        installPlayStore();
        for (String[] c : cases) {
            referrer = c[0];
            // A new client for each case, each connecting to the same fake service.
            InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new InstallReferrerListener(null, client, TestSupport.store()));
            TestSupport.idle(10);
            expected.add("ReferrerDetails {Value=" + c[1] + "}");
        }
        assertEquals(expected, referrerEvents());
        // Only the first referrer is stored: later cases log an event but leave ReferrerId
        // unchanged.
        assertEquals("organic gclid", referrerId());
        // An empty referrer logs no event, so the count stays at the number of cases.
        referrer = "";
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerListener(null, client, TestSupport.store()));
        TestSupport.idle(10);
        assertEquals(cases.length, referrerEvents().size());
    }

    @Test
    public void tracingWrapsNamedFactoriesInSections() {
        // The factory asserts that it runs inside a trace section carrying the component's name.
        Component<String> named = Component.builder(String.class).name("fire-core").alwaysEager().factory(c -> {
            assertEquals("fire-core", ShadowTrace.getCurrentSections().peekLast());
            return "built";
        }).build();
        // A throwing factory must still close its section.
        Component<String> broken = Component.builder(String.class).name("broken").factory(c -> {
            throw new IllegalStateException("no");
        }).build();
        Component<String> anonymous = Component.builder(String.class).factory(c -> "plain").build();
        // Named components come back as new wrapped components, and the unnamed one comes back as
        // the same instance, in the original order.
        List<Component<?>> out = new TracingRegistrar().processRegistrar(() -> List.of(named, broken, anonymous));
        assertEquals(3, out.size());
        assertSame(anonymous, out.get(2));
        assertNotSame(named, out.get(0));
        // Wrapping keeps eager initialisation.
        assertTrue(out.get(0).isAlwaysEager());
        assertEquals("built", out.get(0).getFactory().create(null));
        assertThrows(IllegalStateException.class, () -> out.get(1).getFactory().create(null));
        // No section stays open after the throw, and only named factories recorded sections, in
        // the order they ran.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertEquals(List.of("fire-core", "broken"), new ArrayList<>(ShadowTrace.getPreviousSections()));
    }

    @Test
    public void isBlankRule() {
        // Blank means null, empty after trimming, or "null" after trimming, compared
        // case-sensitively, so "NULL" and " nul " are not blank.
        for (String s : new String[] {null, "", "  ", "null", " null "}) assertTrue(s, AdUtils.isBlank(s));
        for (String s : new String[] {"NULL", "x", " nul "}) assertFalse(s, AdUtils.isBlank(s));
    }
}
