/*
 * Screen for one reminder, identified by the Serial and titled with the Name taken from the
 * launching intent's extras. It offers to reopen the reminder for editing or to delete it.
 */
package com.telvoto.prideria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvoto.prideria.reminder.Reminder_main;

public class Reminder_exceed extends Activity {

	Button btn_reset, btn_delete;
	String ReminderID = "", Serial = "";
	private helper_branches help_branch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder_exceed);
		btn_reset = (Button) findViewById(R.id.btn_reset);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_reset.setTypeface(MainActivity.tf);
		btn_delete.setTypeface(MainActivity.tf);
		// The launching intent must carry extras, since both Serial and Name are read from them.
		Serial = getIntent().getExtras().getString("Serial");
		setHelp_branch(new helper_branches(this));
		TextView txt_header = (TextView) findViewById(R.id.txt_header);
		String Name = getIntent().getExtras().getString("Name");
		txt_header.setText(Name);
	}

	/**
	 * Opens Reminder_main in Edit mode for the same Serial, then finishes so this screen does not
	 * stay on the back stack.
	 */
	public void reset(View v) {

		Intent intent = new Intent(this, Reminder_main.class);
		intent.putExtra("Mode", "Edit");
		intent.putExtra("Serial", Serial);
		startActivity(intent);
		finish();
	}

	/**
	 * Deletes the reminder by Serial through helper_branches and closes the screen.
	 */
	public void delete(View v) {

		getHelp_branch().deletereminder(Serial);
		finish();
	}

	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}
}
