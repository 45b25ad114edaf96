/*
 * Exercises the Notifications service that home starts. The test builds the service from home's
 * start intent and runs start commands as polls against the test backend. It then checks the
 * posted notifications and the screen they open. A second test fakes the running-service list to
 * check that home starts the service only when it is not already listed.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationsTest extends AppTest {

	/**
	 * Drains the application's started-service queue up to the first intent for the given class,
	 * or returns null once the queue is empty. Intents taken off are gone, so a later call sees
	 * only newer starts.
	 */
	private static Intent startedService(MainActivity home, Class<?> type) {
		for (Intent intent; (intent = shadowOf(home.getApplication()).getNextStartedService()) != null;) {
			if (intent.getComponent().getClassName().equals(type.getName())) {
				return intent;
			}
		}
		return null;
	}

	@Test
	public void pendingNotificationsShowOnceAndOpenTheirDescription() {
		MainActivity home = startHome();
		Intent service = startedService(home, Notifications.class);
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		org.robolectric.android.controller.ServiceController<Notifications> polls = Robolectric.buildService(Notifications.class, service).create().startCommand(0, 1);
		// One poll must post one notification and record one read with the backend.
		waitFor(() -> shadowOf(manager).size() == 1 && backend.notificationReads.size() == 1);

		Notification shown = shadowOf(manager).getNotification(0);
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		NotificationDesc desc = Robolectric.buildActivity(NotificationDesc.class, open).setup().get();
		assertEquals("Flu shots are here", text(desc, R.id.TextView01));
		assertEquals("Get your flu shot at any Prideria branch this week.", text(desc, R.id.TextView02));
		ImageView photo = desc.findViewById(R.id.imgannouncements_Detail__Photo_Above);
		// The photo arrives later. Loading is done once the drawable is no longer the loading
		// placeholder.
		waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.loading_image);
		assertTrue(backend.requests.contains("/shop/EZ_Users/images/vendor/n_flu.jpg"));

		// The changes are made to copies so the first entry stays as it was. Putting the array
		// back leaves the backend with two notifications.
		JsonArray notifications = backend.data.getAsJsonArray("notifications").deepCopy();
		JsonObject late = notifications.get(0).getAsJsonObject().deepCopy();
		late.addProperty("Serial", "a0b1c2d3-0002-4000-8000-000000000002");
		late.addProperty("Title", "Open on Friday");
		late.addProperty("photoURL", "");
		notifications.add(late);
		backend.data.add("notifications", notifications);
		// Start id 2 runs a second poll on the same service.
		polls.startCommand(0, 2);
		waitFor(() -> backend.notificationReads.size() == 2);
		// The new one is shown beside the earlier unread one.
		Intent second = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
		assertEquals("Open on Friday", second.getStringExtra("Title"));
		// The second poll saw both entries, yet the manager holds two notifications, not three.
		assertEquals(2, shadowOf(manager).size());
	}

	@Test
	public void homeStartsTheNotificationsServiceOnlyWhenItIsNotRunning() {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName("com.telvoto.prideria", Notifications.class.getName());
		ActivityManager activities = (ActivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activities).setServices(Collections.singletonList(running));
		MainActivity home = startHome();
		assertEquals(null, startedService(home, Notifications.class));

		shadowOf(activities).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
		// The static flag is set back so the second home start runs like a first start again.
		MainActivity.firstTime = true;
		MainActivity again = startHome();
		assertTrue(startedService(again, Notifications.class) != null);
	}
}
