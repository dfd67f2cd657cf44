/*
 * Checks Admeng's app helpers under Robolectric: the rating dialog, store and share intents,
 * version lookups and analytics events. Started intents are not delivered; getNextStartedActivity
 * hands them back one at a time in order and returns null once none is left, which the tests use
 * to prove that nothing started. Every button click is followed by idling the main looper so the
 * dismiss and the click handler have run before any assertion.
 */
package com.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		Host.freshGame();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Returns the newest dialog Robolectric has seen, so if showRatingDilog shows nothing this
	 * returns the earlier dialog, which noThanksStopsTheRatingDialog relies on.
	 */
	private AlertDialog ratingDialog() {
		Admeng.showRatingDilog(activity);
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void ratingDialogRatesOrWaits() {
		AlertDialog dialog = ratingDialog();
		assertEquals("Rate " + Admeng.getApplicationName(activity),
				shadowOf(dialog).getTitle().toString());
		// Rating opens the store's details page for this app's own package and dismisses the
		// dialog.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
		assertFalse(dialog.isShowing());

		dialog = ratingDialog();
		// The neutral button only closes the dialog: nothing starts, and the next call still shows
		// a dialog, so this choice is not kept.
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertNull(started());
		assertTrue(ratingDialog().isShowing());
	}

	@Test
	public void noThanksStopsTheRatingDialog() {
		AlertDialog dialog = ratingDialog();
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());

		// After the negative button no new dialog appears; the latest is still the dismissed one,
		// so assertSame holds.
		assertSame(dialog, ratingDialog());
	}

	@Test
	public void storeOpensRatingAndMore() {
		Admeng.toRating(activity);
		Intent rating = started();
		assertEquals(Intent.ACTION_VIEW, rating.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), rating.getDataString());

		Admeng.toMore(activity);
		// The publisher's name goes into the query form-encoded, with its space turned into +.
		assertEquals("market://search?q=pub:Sample+Publisher", started().getDataString());
	}

	@Test
	public void missingStoreAppIsSwallowed() {
		// With checkActivities(true), starting an intent that no activity resolves throws
		// ActivityNotFoundException; both calls are expected to catch it, so no exception escapes
		// and nothing is recorded as started.
		shadowOf(activity.getApplication()).checkActivities(true);
		Admeng.toRating(activity);
		Admeng.toMore(activity);
		assertNull(started());
	}

	@Test
	public void shareStartsChooserForPlainText() {
		// Arguments run chooser title, subject, text, as the extras below show.
		Admeng.sendShare(activity, "Share with", "My score", "I scored 42");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("My score", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I scored 42", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void appInfoAndUpdate() {
		// Robolectric's package info for this package is edited in place so that getVersionCode
		// reads 10.
		shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 10;
		assertEquals(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()),
				Admeng.getApplicationName(activity));
		assertEquals(10, Admeng.getVersionCode(activity));

		// VERSION 11 against installed code 10 counts as an update, while an equal 10 does not.
		AdsBasic.VERSION = "11";
		assertTrue(Admeng.isUpdateVersion(activity));
		AdsBasic.VERSION = "10";
		assertFalse(Admeng.isUpdateVersion(activity));
	}

	@Test
	public void noUpdateWithoutANumericVersion() {
		// An empty or non-numeric VERSION gives false instead of throwing.
		AdsBasic.VERSION = "";
		assertFalse(Admeng.isUpdateVersion(activity));
		AdsBasic.VERSION = "v2";
		assertFalse(Admeng.isUpdateVersion(activity));
	}

	@Test
	public void unreadablePackageHasVersionCodeZero() {
		// Only the package name changes, to one the package manager doesn't know, so the lookup
		// fails and getVersionCode is expected to return 0 instead of throwing.
		ContextWrapper other = new ContextWrapper(activity) {
			@Override
			public String getPackageName() {
				return "no.such.game";
			}
		};
		assertEquals(0, Admeng.getVersionCode(other));
	}

	@Test
	public void eventsReachTheAgent() {
		Admeng.eventLevelOpen("3");
		Admeng.eventLevelSuccess("3");
		Admeng.eventLevelFail("4");
		Admeng.sendEventMessage(activity, Admeng.UMENG_MSG_RATE);
		Admeng.sendEventMessage(activity, "LEVEL_OPEN", "3");
		// The level calls map in order to startLevel, finishLevel and failLevel; sendEventMessage
		// without a level logs an empty level, and UMENG_MSG_RATE reaches the agent as RATE.
		assertEquals(List.of("startLevel 3", "finishLevel 3", "failLevel 4", "onEvent RATE level=",
				"onEvent LEVEL_OPEN level=3"),
				Host.logs("UMGameAgent"));
	}
}
