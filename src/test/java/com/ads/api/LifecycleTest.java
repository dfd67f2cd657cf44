/*
 * Follows Admeng through an Activity's lifecycle: onCreate starting the analytics agent and ads,
 * onResume, onDestroy, the exit call and the log switch. Most tests build a plain Activity and
 * call Admeng themselves, while onCreateStartsAgentAndAds builds ExampleActivity, whose onCreate
 * sets the ids and test mode and calls Admeng as a game would. Results are read from the lines
 * logged under UMGameAgent, AdView and Admeng.
 */
package com.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ads.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Before
	public void setUp() throws Exception {
		Host.freshGame();
	}

	@Test
	public void onCreateStartsAgentAndAds() {
		// setup() runs ExampleActivity.onCreate; with test ads on, the banner request is expected
		// to list AdRequest.DEVICE_ID_EMULATOR's id first and then the device id the activity
		// passed.
		Activity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		String pkg = activity.getPackageName();

		assertSame(activity, Admeng.getContext());
		List<String> agent = Host.logs("UMGameAgent");
		assertTrue(agent.toString(), agent.containsAll(List.of("setDebugMode true", "init " + pkg,
				"updateOnlineConfig " + pkg)));
		assertNotNull(Admeng.getAdUtil());
		assertTrue(Host.logs("AdView").toString(), Host.logs("AdView").get(0).endsWith(
				"test devices [B3EEABB8EE11C2BE770B684D95219ECB, EXAMPLE_TEST_DEVICE]"));
	}

	@Test
	public void noActivityIsRefused() {
		// A null activity fails before the agent is told anything and leaves no context, so
		// getAdUtil refuses as well.
		try {
			Admeng.onCreate(null, false);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("NULL context", e.getMessage());
		}
		assertTrue(Host.logs("UMGameAgent").isEmpty());
		try {
			Admeng.getAdUtil();
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("NULL context, Please initialize !", e.getMessage());
		}
	}

	@Test
	public void onResumeRefreshesOnlineConfig() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Admeng.onResume(activity);
		// The config answer is posted, and its line appears only after idling, and only if a
		// listener was registered by then, which the expected list requires.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("updateOnlineConfig " + activity.getPackageName(), "onlineConfig {}"),
				Host.logs("UMGameAgent"));
	}

	@Test
	public void onDestroyReleasesTheBanner() {
		// onDestroy before any onCreate must not throw; the second call destroys the banner made
		// in between, which is its last logged line.
		Admeng.onDestroy();
		AdsBasic.ADMOB_BANNER_ID = "ca-app-pub-0/1";
		Admeng.onCreate(Robolectric.buildActivity(Activity.class).setup().get(), false);
		Admeng.onDestroy();
		List<String> banner = Host.logs("AdView");
		assertEquals("banner ca-app-pub-0/1 destroyed", banner.get(banner.size() - 1));
	}

	@Test
	public void exitTellsAgentThenEndsWithZero() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Admeng.onCreate(activity, false);
		SecurityManager before = System.getSecurityManager();
		// This manager turns System.exit into an exception carrying the status, so the JVM keeps
		// running; checkPermission allows everything else, and finally restores the previous
		// manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			Admeng.showImaginecnExit();
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		List<String> agent = Host.logs("UMGameAgent");
		// onKillProcess is the agent's last line, so the agent hears of the exit before exit(0).
		assertEquals("onKillProcess " + activity.getPackageName(), agent.get(agent.size() - 1));
	}

	@Test
	public void setOpenLogTurnsOwnLinesOnAndOff() {
		Admeng.onCreate(Robolectric.buildActivity(Activity.class).setup().get(), false);
		// getAdUtil logs under the Admeng tag only while logging is switched on.
		Admeng.setOpenLog(false);
		Admeng.getAdUtil();
		assertTrue(Host.logs("Admeng").isEmpty());

		Admeng.setOpenLog(true);
		Admeng.getAdUtil();
		assertEquals(List.of("mAdsUtil  == null ? = false"), Host.logs("Admeng"));
	}
}
