/*
 * Checks the setting kept by ActivityPub and the notification helper on the launcher activity. One
 * PubSetting is shared by all activities, and destroying an activity saves it, so a fresh load
 * afterwards sees the saved values.
 */
package com.velberio.ncbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.velberio.core.PubSetting;
import com.velberio.pubchem.ActivitySearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityPubTest {

	private ActivityController<ActivitySearch> controller;
	private ActivitySearch activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(ActivitySearch.class).setup();
		activity = controller.get();
	}

	@Test
	public void settingIsLoadedOnceAndSavedOnDestroy() {
		PubSetting none = new PubSetting();
		// Before anything is saved, a fresh load reports a first run for key x.
		none.load(activity);
		assertTrue(none.isFirstTimeAppRun("x"));

		PubSetting setting = ActivityPub.getSetting(activity);
		// getSetting hands the same object to a second activity, so a change made through one is
		// seen by all.
		assertSame(setting, ActivityPub.getSetting(Robolectric.setupActivity(ActivitySearch.class)));
		setting.setEmailTo("me@mail.example");
		// Taking the activity through to destroy writes the setting out; the fresh load then has
		// the email and is no longer a first run.
		controller.pause().stop().destroy();
		PubSetting fresh = new PubSetting();
		fresh.load(activity);
		assertEquals("me@mail.example", fresh.getEmailTo());
		assertFalse(fresh.isFirstTime());
	}

	@Test
	public void notificationIsPostedAndReplacedUnderItsId() {
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		activity.showNotification(3, android.R.drawable.stat_notify_sync, "ticker", "title", "body", null);
		// A second notification under the same id 3 replaces the first, so only one stays,
		// carrying the later title.
		activity.showNotification(3, android.R.drawable.stat_notify_sync, "ticker", "title 2", "body", null);
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getNotification(3);
		assertEquals("ticker", n.tickerText.toString());
		assertEquals("title 2", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
