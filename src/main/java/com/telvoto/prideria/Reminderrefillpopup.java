/*
 * Refill prompt for one reminder that shows the reminder's Name from the intent extras. When the
 * user confirms with the checkbox ticked, it stores the reminder again with ShowRefillMessage set
 * to "false".
 */
package com.telvoto.prideria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class Reminderrefillpopup extends Activity {

	String ReminderID = "", Serial = "", DosageTime = "";
	private helper_branches help_branch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminderrefillpopup);
		setHelp_branch(new helper_branches(this));
		TextView txt_header = (TextView) findViewById(R.id.txt_header);
		TextView txt_time = (TextView) findViewById(R.id.txt_time);
		String Name = getIntent().getExtras().getString("Name");
		ReminderID = getIntent().getExtras().getString("ReminderID");
		// Serial is the key that ok() uses to find, delete and re-add the reminder.
		Serial = getIntent().getExtras().getString("Serial");
		DosageTime = getIntent().getExtras().getString("DosageTime");

		txt_header.setText(Name);
	}

	/**
	 * Rebuilds the reminder rather than changing one field. It reads the stored copy first,
	 * deletes it, then adds a new Reminder_Class with every value copied except ShowRefillMessage.
	 * The read must come before the delete, or there would be nothing left to copy. With the box
	 * unticked the screen just closes.
	 */
	public void ok(View v) {
		CheckBox cb = (CheckBox) findViewById(R.id.checkBox1);
		if (cb.isChecked()) {
			Reminder_Class rem = getHelp_branch().getreminder(Serial);
			getHelp_branch().deletereminder(Serial);
			getHelp_branch().addreminders(
					new Reminder_Class(rem.getSerial(), rem.getVersion(), rem
							.getName_en(), rem.getDosageFrequency_en(), rem
							.getType_en(), rem.getDosage(), rem.getStartDate(),
							rem.getStartTime(), rem.getDosageRepeat(), rem
									.getDosageRepeatEvery(), rem.getRepeatFor(),
							rem.getNotify(), rem.getNotifyDate(), rem
									.getRefillNotificatio(), rem.getAlarmTone(),
							rem.getReminderID(), rem.getTotalQuantity(),
							"false", rem.getMedicinesSerial(), rem
									.getrepeatforuntildate(),
							rem.getrepeat_mo(), rem.getrepeatforuntiltype()));

		}
		finish();
	}

	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}

}
