/*
 * Background service that checks the stored reminders every 30 minutes and opens a refill popup
 * for tablet reminders that are running low. onCreate builds the helper that reads the reminders.
 * onStart swaps any running timer for a new one whose task reads a fresh reminder list on each
 * run, and onDestroy cancels that timer. The period mapping, response reader and connectivity
 * check are standalone helpers that the timer task does not call.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;

public class Notification_Service extends Service {
	/**
	 * Owned by the service: onStart replaces it and onDestroy cancels it.
	 */
	private Timer timer;

	@Override
	public void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
	private helper_branches help_branch;

	public Notification_Service(){

	}
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {


		super.onCreate();
		 help_branch = new helper_branches (this);
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);


		// A new start replaces the earlier timer, so only one polling loop runs.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		TimerTask hourlyTask = new TimerTask () {
			@Override
			public void run () {				
				// Runs on the Timer's background thread, and each run reads the whole reminder
				// list again.
				List< Reminder_Class> AllReminder= getHelp_branch().getAllreminders();
				for(int i=0 ; i<AllReminder.size(); i++) {
					Reminder_Class curr=AllReminder.get(i);
					
					// Only reminders with one of the two tablet type labels are checked, and only
					// when both quantity strings are non-empty, because parseFloat throws on an
					// empty string.
					if((curr.getType_en().equalsIgnoreCase("Tablets") || curr.getType_en().equalsIgnoreCase("أقراص") )&& !curr.getTotalQuantity().equalsIgnoreCase("") && !curr.getNotifyDate().equalsIgnoreCase("") ){
						// parseBoolean returns true only for "true" in any letter case, and false
						// for anything else, including null.
						boolean ShowRefillMessage= Boolean.parseBoolean(curr.getShowRefillMessage());
						if(ShowRefillMessage){
							Float TotalQuantity=Float.parseFloat(curr.getTotalQuantity());
							// The notify-date field is read here as the quantity still available.
							Float availablequantity=Float.parseFloat(curr.getNotifyDate());
							// With a total of 30, ref is 3: an available quantity of 2 opens the
							// popup, while 3 does not.
							Float ref=TotalQuantity/10;
							// Ask for a refill once less than a tenth of the quantity is left
							if(availablequantity<ref){
								Intent intentone = new Intent(App.getContext().getApplicationContext(),
										Reminderrefillpopup.class);
								intentone.putExtra("Name", curr.getName_en());
								intentone.putExtra("Serial", curr.getSerial());
								intentone.putExtra("DosageTime", curr.getDosage());
								intentone.putExtra("ReminderID", curr.getReminderID());
								// NEW_TASK is needed because the activity is started from the
								// application context rather than from an activity.
								intentone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								App.getContext().startActivity(intentone);
							}
						}
					}
				}
			}
		};
		
		// The first run comes after 1 ms, and the task then repeats every 30 minutes.
		timer.schedule(hourlyTask,1,30*60L*1000L);
	}

	public helper_branches getHelp_branch(){
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch){
		this.help_branch = help_branch;
	}
	
	public long getNotificationPeriodMilliseconds() {
		long l = 0;
		// Maps setting codes 1 to 6 to 1 minute, 30 minutes, 1 hour, 3 hours, 6 hours and 24
		// hours. Any other code leaves 0. For example, code 4 gives 3*60*60*1000 = 10,800,000 ms.
		switch (Settings.getNotificationPeriod()) {
		case 1:
			l = 1*60L*1000L;
			break;
		case 2:
			l = 30*60L*1000L;
			break;
		case 3:
			l = 60*60L*1000L;
			break;
			 
		case 4:
			l = 3*60*60L*1000L;
			 break;			 
		case 5:
			l = 6*60*60L*1000L;
			 break;
		case 6:
			l = 24*60*60L*1000L;
			 break;
		}
		return l;
	}
	protected String getResponse(HttpEntity entity) {
		String response = "";
		try {
			int length = (int)entity.getContentLength();
			// unknown or too small content length: read with a fixed buffer
			if (length < 2) {
				length = 4096;
			}
			StringBuffer sb = new StringBuffer(length);
			InputStreamReader isr = new InputStreamReader(entity.getContent(), "UTF-8");
			char buff[] = new char[length];
			int cnt;
			// Each call reads at most length-1 chars, and the loop runs until read returns -1 at
			// the end of the stream.
			while ( (cnt = isr.read(buff, 0, length - 1)) > 0 ) {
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
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when there is an active network that is both available and connected.
		return cm.getActiveNetworkInfo()!=null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}
}
