/*
 * On each alarm broadcast, reads the reminder's name, tone, serial, dosage details, end date and
 * "NotifyCount" from the intent extras, then looks up the stored reminder by serial. The stored
 * value from getNotifyDate is parsed as the quantity left. At zero or below, Reminder_exceed opens
 * instead of any notification. Otherwise a notification with the chosen tone is posted and
 * ReminderPopUp is opened, unless an end date is set and NewSettings.CheckDates on today's date
 * and that end date returns false. "NotifyCount" serves as the request code, the notification id
 * and the popup's ReminderID, which the popup later uses to cancel this notification.
 */
package com.telvoto.prideria.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telvoto.prideria.App;
import com.telvoto.prideria.NewSettings;
import com.telvoto.prideria.R;
import com.telvoto.prideria.Reminder_Class;
import com.telvoto.prideria.Reminder_exceed;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * ReminderAlarm.java This class is a BroadcastReceiver which receives reminder alarms
 */
public class ReminderAlarm extends BroadcastReceiver {
	/**
	 * Both fields are overwritten on every onReceive, so nothing carries over between alarms.
	 */
	private NotificationManager nm;
	private Notification notification;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Initialize the NotificationManager
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Get the notification ticker text
		CharSequence from = intent.getStringExtra("Name");
		// Tone is later parsed as a Uri for the notification sound.
		String Tone = intent.getStringExtra("Tone");
		String Serial = intent.getStringExtra("Serial");

		CharSequence DosageTime = intent.getStringExtra("DosageTime");
		String repeatforuntildate = intent.getStringExtra("repeatforuntildate");

		String Dosage = intent.getStringExtra("Dosage");
		//Get Reminder (no cater for error)
		Reminder_Class reminder = App.getHelp_branch().getreminder(Serial);
		// When no reminder exists for the serial, the broadcast is ignored.
		if (reminder!=null)
		{
			// The stored value must be a numeric string: for example "2.5" gives 2.5 and leads to
			// a notification, while "0" opens Reminder_exceed.
			Float availablequantity = Float.parseFloat(reminder.getNotifyDate());

			if (availablequantity<=0)
			{
				Intent intentone = new Intent(context.getApplicationContext(), Reminder_exceed.class);
				intentone.putExtra("Name", from);
				intentone.putExtra("Serial", Serial);


				// Starting an activity from a receiver's context requires a new task.
				intentone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentone);	
			}else
			{

				// An empty end date means the reminder repeats with no limit; the extra must be
				// present, because a null value cannot be compared.
				if (!repeatforuntildate.equalsIgnoreCase(""))
				{

					Calendar c = Calendar.getInstance();
					System.out.println("Current time => " + c.getTime());

					// Today's date is formatted as year-month-day before it is passed to
					// CheckDates with the stored end date.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String curr = df.format(c.getTime());

					// Notifies only when CheckDates returns true for today and the end date;
					// otherwise this alarm passes silently.
					if (NewSettings.CheckDates(curr,repeatforuntildate))	
					{
						// Tapping the notification re-broadcasts this same intent. The request code
						// is the reminder's NotifyCount, so each reminder keeps its own extras.
						PendingIntent contentIntent = PendingIntent.getBroadcast(context, Integer.parseInt(intent.getExtras().get("NotifyCount").toString()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
						// The ticker reads "Notification", and the reminder's name is used as both
						// the title and the text.
						notification = new Notification(R.drawable.ic_launcher, "Notification", System.currentTimeMillis());
						notification.setLatestEventInfo(context, from, from, contentIntent);
						notification.sound = Uri.parse(Tone);

						Intent intentone = new Intent(context.getApplicationContext(), ReminderPopUp.class);
						intentone.putExtra("Name", from);
						intentone.putExtra("Serial", Serial);
						intentone.putExtra("DosageTime", DosageTime);
						intentone.putExtra("Dosage", Dosage);
						// The id is passed on as a string, and ReminderPopUp parses it back to
						// cancel the notification.
						intentone.putExtra("ReminderID", intent.getExtras().get("NotifyCount").toString());

						intentone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intentone);	

						//Send the notification, giving the ID 
						nm.notify(Integer.parseInt(intent.getExtras().get("NotifyCount").toString()), notification);

					}



				}else
				{


						// With no end date, the same notification and popup are produced as in the
						// dated branch, but without the date check.
						PendingIntent contentIntent = PendingIntent.getBroadcast(context, Integer.parseInt(intent.getExtras().get("NotifyCount").toString()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
						notification = new Notification(R.drawable.ic_launcher, "Notification", System.currentTimeMillis());
						notification.setLatestEventInfo(context, from, from, contentIntent);
						notification.sound = Uri.parse(Tone);

						Intent intentone = new Intent(context.getApplicationContext(), ReminderPopUp.class);
						intentone.putExtra("Name", from);
						intentone.putExtra("Serial", Serial);
						intentone.putExtra("DosageTime", DosageTime);
						intentone.putExtra("Dosage", Dosage);
						intentone.putExtra("ReminderID", intent.getExtras().get("NotifyCount").toString());

						intentone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intentone);	

						//Send the notification, giving the ID 
						nm.notify(Integer.parseInt(intent.getExtras().get("NotifyCount").toString()), notification);
		
				}


			}

		}
	}
}
