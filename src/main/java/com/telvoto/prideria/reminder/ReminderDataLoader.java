/*
 * Loads all reminders on a background thread through the screen's helper, then, back on the main
 * thread, either closes the screen when none exist or stores the list in the static
 * ViewMyReminder.reminders field and binds it. Either way the progress dialog is dismissed.
 */
package com.telvoto.prideria.reminder;

import android.os.AsyncTask;

import com.telvoto.prideria.Reminder_Class;

import java.util.List;

public class ReminderDataLoader extends AsyncTask<Void, Void, List<Reminder_Class>> {
	
	private ViewMyReminder activity = null;
	
	public ReminderDataLoader(ViewMyReminder activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected List<Reminder_Class> doInBackground(Void... params) {		
		return activity.getHelp_branch().getAllreminders();
	}
	
	@Override
    protected void onPostExecute(List<Reminder_Class> result) {
		
		// getAllreminders must return a list rather than null.
		if(result.size() == 0)
		{
			activity.onFinishDataLoading();
			activity.finish();
		}
		else
		{
			// The static list is set before BindData because BindData builds its adapter from that
			// field.
			ViewMyReminder.reminders = result;
			activity.BindData();
			activity.onFinishDataLoading();
		}
	   
	}

}
