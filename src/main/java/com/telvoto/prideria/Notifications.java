/*
 * Background service that polls a server once a minute for notifications addressed to this user
 * and device. Each one is posted as a status-bar notification that opens NotificationDesc with the
 * title, message and photo name, and a read-state update is then sent to the server. The user
 * serial comes from Settings, or from a random UUID when no user is logged in; the device is
 * identified by ANDROID_ID. onStart swaps in a fresh timer, and onDestroy cancels it. The response
 * body is read by getResponse and parsed as one JSON array.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.StrictMode;
import android.widget.RemoteViews;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notifications extends Service {
	/**
	 * Owned by the service: onStart replaces it and onDestroy cancels it.
	 */
	private Timer timer;
	// Notification ids go on across polls, so a new notification does not replace an unread one.
	private int id = 0;

	@Override
	public void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A new start replaces the earlier timer, so only one polling loop runs.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		TimerTask hourlyTask = new TimerTask() {
			@Override
			public void run() {
				boolean networkConnected = isNetworkConnected();
				try {
					if (networkConnected) {
						// With no logged-in user, a new random UUID is sent on every poll.
						UUID ser = Settings.getLoginUserSerial();

						if (ser == null) {
							ser = UUID.randomUUID();

						}
						String android_id = android.provider.Settings.Secure.getString(getBaseContext().getContentResolver(),
								android.provider.Settings.Secure.ANDROID_ID);
						// The URL is built as base / endpoint / client ID / user serial /
						// ANDROID_ID.
						String urlhold = Settings.getDTOServiceUrl() + "/Notifications__US_Notifications__SendNotifications__GetDataforuser/"
								+ getString(R.string.ClientID) + "/" + ser.toString() + "/" + android_id;
						HttpGet request = null;						
						try {
							// Lifts the StrictMode thread policy for the current thread, which is
							// the timer thread.
							StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
									.build();
							StrictMode.setThreadPolicy(policy);
							request = new HttpGet(new URI(urlhold));
						} catch (URISyntaxException e) {
							// A bad URI is only logged, and request stays null.
							e.printStackTrace();
						}
						HttpClient client = new DefaultHttpClient();

						HttpResponse response = client.execute(request);
						JSONArray jsa = null;
						if (response != null) {
							// The whole body is read as one string and parsed as a single JSON
							// array of notification objects.
							String jsonResponse = getResponse(response.getEntity());
							jsa = new JSONArray(jsonResponse);
						}

						Notifications.this.getApplicationContext();
						NotificationManager notificationManager = (NotificationManager) Notifications.this
								.getSystemService(Context.NOTIFICATION_SERVICE);
						// Each element must have the keys Title, Message, photoURL and Serial. A
						// missing key throws JSONException, which ends this poll.
						for (int i = 0; i < jsa.length(); i++) {
							JSONObject jo = (JSONObject) jsa.get(i);
				
							Intent myIntent = new Intent(Notifications.this.getApplicationContext(), NotificationDesc.class);
							Notification myNotification = new Notification(R.drawable.ic_launcher, "Notification!",
									System.currentTimeMillis());
							Notifications.this.getApplicationContext();
							myIntent.putExtra("Title", jo.getString("Title"));
							myIntent.putExtra("Desc", jo.getString("Message"));
							myIntent.putExtra("photoURL", jo.getString("photoURL"));
							myIntent.putExtra("UsersSerial", jo.getString("Serial"));
							// A unique action makes each intent distinct, so FLAG_UPDATE_CURRENT
							// does not overwrite the extras held by the pending intent of an
							// earlier notification.
							myIntent.setAction("actionstring" + System.currentTimeMillis());
							PendingIntent pendingIntent = PendingIntent.getActivity(
									Notifications.this.getApplicationContext(), 0, myIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);
							// Plays the default sound, and the notification is removed when
							// tapped.
							myNotification.defaults |= Notification.DEFAULT_SOUND;
							myNotification.flags |= Notification.FLAG_AUTO_CANCEL;
							String s = "";

							// Custom layout showing the launcher icon and the title, prefixed with
							// two carriage returns.
							RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.customnotification);
							contentView.setImageViewResource(R.id.image, R.drawable.ic_launcher);
							contentView.setTextViewText(R.id.text, "\r\r" + jo.getString("Title"));
							s = "\r\r" + jo.getString("Title");
							myNotification.contentIntent = pendingIntent;
							myNotification.contentView = contentView;
							myIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
							// Posts under the current id, which is then incremented, so
							// notifications from later polls never reuse an id.
							notificationManager.notify(id, myNotification);
							// Tell the server the notification was delivered
							if (isNetworkConnected()) {
								// Falls back to a random UUID when no user is logged in, as in the
								// poll URL.
								UUID loginserial = UUID.randomUUID();
								try {

									if (Settings.getLoginUserSerial() != null) {
										loginserial = Settings.getLoginUserSerial();
									}
									// The URL carries the client, user and device, but not the
									// notification's Serial.
									URL url = new URL(Settings.getDTOServiceUrl() + "/Notifications__US_Notifications__SendNotifications__UpdateReadState/"
											+ getString(R.string.ClientID) + "/" + loginserial + "/" +android_id );
									StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
									StrictMode.setThreadPolicy(policy);
									URLConnection conn = url.openConnection();

									BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream()));
									String jsonResponse = null;
									// Each response line is parsed as a JSON array, and the
									// contents are not used. Any failure in this block is only
									// logged, and the remaining notifications are still posted.
									while ((jsonResponse = bfr.readLine()) != null) {
										JSONArray Json = new JSONArray(jsonResponse);
										for (int k = 0; k < Json.length(); k++) {
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Incremented whether or not the read-state request succeeds.
							id++;
						}
					}
				} catch (JSONException e) {
					// A JSON, URL or IO failure ends the current poll after logging, and the timer
					// runs again at the next minute.
					e.printStackTrace();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

		};

		// Check for new notifications every minute, starting right away.
		timer.schedule(hourlyTask, 1L, 60L * 1000L);
	}

	public long getNotificationPeriodMilliseconds() {
		long l = 0;
		// Same code-to-period mapping as the reminder service: for example, code 6 gives
		// 24*60*60*1000 = 86,400,000 ms, and any unknown code gives 0.
		switch (Settings.getNotificationPeriod()) {
		case 1:
			l = 1 * 60L * 1000L;
			break;

		case 2:
			l = 30 * 60L * 1000L;
			break;

		case 3:
			l = 60 * 60L * 1000L;
			break;

		case 4:
			l = 3 * 60 * 60L * 1000L;
			break;

		case 5:
			l = 6 * 60 * 60L * 1000L;
			break;

		case 6:
			l = 24 * 60 * 60L * 1000L;
			break;

		}
		return l;

	}

	protected String getResponse(HttpEntity entity) {
		String response = "";
		try {
			int length = (int) entity.getContentLength();
			// unknown or too small content length: read with a fixed buffer
			if (length < 2) {
				// A declared length of 10 gives a 10-char buffer and reads of at most 9 chars
				// each, with the loop repeating until the end of the stream. An unknown length
				// (-1) uses 4096.
				length = 4096;
			}
			StringBuffer sb = new StringBuffer(length);
			InputStreamReader isr = new InputStreamReader(entity.getContent(), "UTF-8");
			char buff[] = new char[length];
			int cnt;
			while ((cnt = isr.read(buff, 0, length - 1)) > 0) {
				sb.append(buff, 0, cnt);
			}
			response = sb.toString();
			isr.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return response;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when there is an active network that is both available and connected.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}
}
