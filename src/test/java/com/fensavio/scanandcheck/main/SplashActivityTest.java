/*
 * Checks SplashActivity under Robolectric: the app's launcher intent must target it, and three
 * seconds after start it must open MainActivity and finish. When a user name, password and user
 * type are saved, it must log in again with the call that matches the type and store a new device
 * token. With no active network it must show a warning dialog and open nothing. Time is moved
 * forward on the main looper's clock with idleFor, not waited in real time.
 */
package com.fensavio.scanandcheck.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.fensavio.scanandcheck.TestSupport;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import productservice.ProductService;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ProductService service;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        service = TestSupport.start();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** Launches the splash as the launcher does. */
    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent is resolved from the app's own package, so this fails if the manifest
        // marks another activity as the launcher.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** After its 3 s delay the splash must have opened Main and finished. */
    private void expectMainAfterDelay(SplashActivity splash) {
        // idleFor advances the main looper's clock by 3 seconds and runs everything posted for
        // that span, which covers the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherOpensSplashThenMain() {
        expectMainAfterDelay(launch());
    }

    @Test
    public void savedPlainAndGs1LoginsAreReplayedAndTokenRefreshed() throws Exception {
        // The GS1 account is refused by the plain login (and the reverse): a new token proves the right call.
        String[][] logins = {{"0900000001", "0"}, {"gs1member", "1"}};
        // Each pair is a user name and its stored user type, 0 for the plain login and 1 for GS1;
        // both accounts share the password set below.
        for (String[] login : logins) {
            PreferenceManager prefs = PreferenceManager.getInstances();
            prefs.setUserName(login[0]);
            prefs.setPassword("123456");
            prefs.setUserType(Integer.parseInt(login[1]));
            // A known stale token lets the wait below tell when the replayed login has answered
            // and stored a new one.
            prefs.setDeviceToken("old-token");
            SplashActivity splash = launch();
            TestSupport.waitFor(() -> !"old-token".equals(prefs.getDeviceToken()));
            // Besides differing from the stale value, the new token must be neither null nor
            // empty; the user name in the message names the failing account.
            assertTrue(login[0], prefs.getDeviceToken() != null && !prefs.getDeviceToken().isEmpty());
            expectMainAfterDelay(splash);
        }
    }

    @Test
    public void withoutNetworkWarningShows() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network info to null makes the device look offline to the splash.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Built without the launcher intent, since only the offline branch is checked here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Không có kết nối internet !", message.getText().toString());
        // A null next intent shows that the offline path never went on to MainActivity.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
