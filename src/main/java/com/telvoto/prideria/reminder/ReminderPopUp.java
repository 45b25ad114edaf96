/*
 * Shows the name, dosage time and dosage that ReminderAlarm passes in, and keeps the serial and
 * ReminderID for the button handlers. ok starts okreminderDataloader with the serial and
 * ReminderID. dismiss and snooze do the same thing: each cancels the notification whose id is
 * ReminderID and closes the screen. The helper_branches instance created in onCreate is exposed
 * through getHelp_branch.
 */
package com.telvoto.prideria.reminder;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvoto.prideria.App;
import com.telvoto.prideria.R;
import com.telvoto.prideria.helper_branches;

public class ReminderPopUp extends Activity {

	private helper_branches help_branch;
	String ReminderID="";
	String Serial="";
	String DosageTime="";
	String Dosage ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder_pop_up);

		setHelp_branch(new helper_branches(this));

		TextView txt_header = (TextView)findViewById(R.id.txt_header);
		TextView txt_time = (TextView)findViewById(R.id.txt_time);
		TextView txt_right = (TextView)findViewById(R.id.txt_dosage_right);

		// getExtras() is non-null only when the starting intent carries extras, as the one from
		// ReminderAlarm does.
		String Name = this.getIntent().getExtras().getString("Name");
		ReminderID = this.getIntent().getExtras().getString("ReminderID");
		Serial = this.getIntent().getExtras().getString("Serial");
		DosageTime = this.getIntent().getExtras().getString("DosageTime");
		Dosage = this.getIntent().getExtras().getString("Dosage");


		txt_header.setText(Name);
		txt_time.setText(DosageTime);
		txt_right.setText(Dosage);




	}

	/**
	 * ok, dismiss and snooze each have the public void name(View) form that android:onClick
	 * handlers need.
	 */
	public void ok (View v)

	{

		okreminderDataloader loader = new okreminderDataloader(this,Serial,ReminderID);
		loader.execute();
	}

	public void dismiss (View v)
	{
		NotificationManager nm = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);


		// ReminderID must be a numeric string, or parseInt throws; ReminderAlarm fills it from the
		// notification id, so cancelling it removes that same notification.
		int reminderid = Integer.parseInt(ReminderID);
		nm.cancel(reminderid);

		finish();

	}

	public void snooze (View v)
	{
		NotificationManager nm = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

		int reminderid = Integer.parseInt(ReminderID);
		nm.cancel(reminderid);

		finish();

	}



	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}
}
