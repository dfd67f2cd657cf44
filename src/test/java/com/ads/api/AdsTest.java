package com.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		Host.freshGame();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void everyThirdCallRequestsAnInterstitialThatShowsOnceLoaded() {
		AdsBasic.ADMOB_INTERSTITIAL_ID = "ca-app-pub-0/2";
		Admeng.onCreate(activity, false);

		Admeng.showAdmobI();
		Admeng.showAdmobI();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Host.logs("InterstitialAd").isEmpty());

		Admeng.showAdmobI();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("interstitial ca-app-pub-0/2: request, test devices []",
				"interstitial ca-app-pub-0/2 shown"), Host.logs("InterstitialAd"));
	}

	@Test
	public void noInterstitialIdShowsNothing() {
		Admeng.onCreate(activity, false);
		for (int i = 0; i < 3; i++) {
			Admeng.showAdmobI();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Host.logs("InterstitialAd").isEmpty());
	}
}
