/*
 * Drives Admeng's banner and interstitial under Robolectric and checks the lines the ad views log
 * and how the banner's layout changes. Each test starts from Host.freshGame and a plain Activity,
 * then sets an ad id before Admeng.onCreate, because the logged lines show the request is made
 * there. Ad answers arrive through the main looper, so the tests idle it, or poll with settle,
 * before asserting.
 */
package com.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ads.utils.AdmobBanner;
import com.google.android.gms.ads.AdSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// freshGame clears Admeng's static context and ad util and resets the ids, gravity, banner
		// size and test mode, so no test sees another's setup.
		Host.freshGame();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The banner's visibility changes on a worker thread that posts to the main looper. */
	private static void settle(BooleanSupplier done) throws InterruptedException {
		// Polls at most 400 times, 5 ms apart (about 2 seconds), and returns quietly on timeout,
		// leaving the assertion after it to report the failure; idling each round runs whatever
		// has been posted to the main looper.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void bannerShowsAtTheGravityLastSetAndHides() throws Exception {
		AdsBasic.ADMOB_BANNER_ID = "ca-app-pub-0/1";
		Admeng.setAdmobBannerSize(AdSize.FULL_BANNER);
		Admeng.onCreate(activity, false);
		// The request line carries 468x60 from FULL_BANNER and an empty device list, since
		// freshGame turned test mode off.
		assertEquals(List.of("banner ca-app-pub-0/1 468x60: request, test devices []"),
				Host.logs("AdView"));
		// The banner's LinearLayout parent carries the gravity and visibility, and it stays GONE
		// until showAdmobB.
		LinearLayout layout = (LinearLayout) activity.findViewById(AdmobBanner.tagId).getParent();
		assertEquals(View.GONE, layout.getVisibility());

		// Each row pairs a gravity code with the layout gravity it should give; 99 matches no code
		// and is expected to fall back to bottom centre.
		int[][] shown = { { Admeng.BANNER_SHOW_T_L, Gravity.TOP | Gravity.LEFT },
				{ Admeng.BANNER_SHOW_B_C, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL },
				{ Admeng.BANNER_SHOW_C_R, Gravity.CENTER_VERTICAL | Gravity.RIGHT },
				{ 99, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL } };
		for (int[] codeAndGravity : shown) {
			Admeng.setGravity(codeAndGravity[0]);
			Admeng.showAdmobB();
			// Waits on gravity, not visibility, because after the first row the layout is already
			// VISIBLE.
			settle(() -> layout.getGravity() == codeAndGravity[1]);
			assertEquals(codeAndGravity[1], layout.getGravity());
			assertEquals(View.VISIBLE, layout.getVisibility());
		}

		Admeng.hideAdmobB();
		settle(() -> layout.getVisibility() == View.GONE);
		assertEquals(View.GONE, layout.getVisibility());
	}

	@Test
	public void everyThirdCallRequestsAnInterstitialThatShowsOnceLoaded() {
		AdsBasic.ADMOB_INTERSTITIAL_ID = "ca-app-pub-0/2";
		Admeng.onCreate(activity, false);

		Admeng.showAdmobI();
		Admeng.showAdmobI();
		shadowOf(Looper.getMainLooper()).idle();
		// Two calls make no request at all.
		assertTrue(Host.logs("InterstitialAd").isEmpty());

		Admeng.showAdmobI();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> thirdCall = List.of("interstitial ca-app-pub-0/2: request, test devices []",
				"interstitial ca-app-pub-0/2 shown");
		assertEquals(thirdCall, Host.logs("InterstitialAd"));

		Admeng.showAdmobI();
		shadowOf(Looper.getMainLooper()).idle();
		// A fourth call adds no line, so the log still holds only the third call's request and
		// showing.
		assertEquals(thirdCall, Host.logs("InterstitialAd"));
	}

	@Test
	public void noInterstitialIdShowsNothing() {
		// freshGame left ADMOB_INTERSTITIAL_ID empty, so even the third call logs nothing, not
		// even a request.
		Admeng.onCreate(activity, false);
		for (int i = 0; i < 3; i++) {
			Admeng.showAdmobI();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Host.logs("InterstitialAd").isEmpty());
	}
}
