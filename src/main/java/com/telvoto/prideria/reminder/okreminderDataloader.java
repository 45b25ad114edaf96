/*
 * Runs off the UI thread after a reminder popup is confirmed. It looks up the reminder by serial
 * and, when the reminder tracks a quantity, stores it again with one dose subtracted. It then
 * cancels the reminder's notification and closes the popup. If no reminder matches the serial,
 * nothing is changed.
 */
package com.telvoto.prideria.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.telvoto.prideria.App;
import com.telvoto.prideria.Reminder_Class;

public class okreminderDataloader extends AsyncTask<Void, Void, Void> {
	private ReminderPopUp activity;
	private String Serial;
	private String ReminderID;

	public okreminderDataloader(ReminderPopUp activity,
			String Serial, String ReminderID) {
		this.activity = activity;
		this.Serial = Serial;
		this.ReminderID = ReminderID;
		
	}

	@Override
	protected Void doInBackground(Void... params) {

		Reminder_Class reminder = activity.getHelp_branch().getreminder(Serial);
		if (reminder != null) {
			//refill
			if(!reminder.getTotalQuantity().equals("") && !reminder.getNotifyDate().equalsIgnoreCase("")){
				
				Float dosage = Float.parseFloat(reminder.getDosage());
				Float totalQuantity =Float.parseFloat(reminder.getTotalQuantity());
				Float availableQuantity = Float.parseFloat( reminder.getNotifyDate());
				// For example, a stored value of "10" and a dosage of "2" give 8.0, which is saved
				// as the string "8.0".
				availableQuantity = availableQuantity - dosage ;
				// The record is deleted and added again with every field copied, except the
				// decremented amount, which goes in the argument after getNotify().
				activity.getHelp_branch().deletereminder(reminder.getSerial());
				activity.getHelp_branch().addreminders(new Reminder_Class(
						reminder.getSerial(), reminder.getVersion(),
						reminder.getName_en(), reminder.getDosageFrequency_en(),
						reminder.getType_en(), reminder.getDosage(),
						reminder.getStartDate(), reminder.getStartTime(),
						reminder.getDosageRepeat(),
						reminder.getDosageRepeatEvery(),
						reminder.getRepeatFor(),
						reminder.getNotify(), 
						String.valueOf(availableQuantity),
						reminder.getRefillNotificatio(), reminder.getAlarmTone(), reminder.getReminderID(),reminder.getTotalQuantity(),reminder.getShowRefillMessage(),reminder.getMedicinesSerial(),reminder.getrepeatforuntildate(),reminder.getrepeat_mo(),reminder.getrepeatforuntiltype()));
			
			
			}
			
			NotificationManager mNotificationManager = (NotificationManager) App.getContext().getSystemService(
				    Context.NOTIFICATION_SERVICE);
			// ReminderID must parse as an int, because it is used as the notification id.
			mNotificationManager.cancel(Integer.parseInt(ReminderID));

			
			
			activity.finish();
		}

		return null;
	}

}
