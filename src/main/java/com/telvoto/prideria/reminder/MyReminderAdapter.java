/*
 * Fills each list row with a reminder's name and delete, edit and reset buttons, reusing row views
 * through a holder kept in the row's tag. Each button carries the reminder's serial as its own
 * tag, so a click reads the serial from the clicked view. Delete removes the record through the
 * hosting ViewMyReminder's helper, then restarts that screen with its own intent so it reloads.
 * Edit and reset both open Reminder_main in "Edit" mode with the serial and close the list.
 * getView reads data and activity, which only the four-argument constructor sets.
 */
package com.telvoto.prideria.reminder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telvoto.prideria.MainActivity;
import com.telvoto.prideria.R;
import com.telvoto.prideria.Reminder_Class;

import java.util.List;

public class MyReminderAdapter extends ArrayAdapter<Reminder_Class>{


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		myreminder_ListViewHolder holder = null;

		if(row == null)
		{
			// The cast requires the adapter to be built with an Activity context.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new myreminder_ListViewHolder();
			holder.txtName = (TextView)row.findViewById(R.id.txt_medicinename);
			holder.btn_delete = (Button)row.findViewById(R.id.btn_delete);
			holder.btn_edit = (Button)row.findViewById(R.id.btn_edit);
			holder.btn_reset = (Button)row.findViewById(R.id.btn_reset);

			holder.txtName.setTypeface(MainActivity.tf);
			row.setTag(holder);
		}
		else
		{
			// A recycled row already has its views looked up, so the holder from its tag is reused
			// instead.
			holder = (myreminder_ListViewHolder)row.getTag();
		}

		Reminder_Class reminder = data.get(position);
		holder.txtName.setText(reminder.getName_en());

		// Tags are reset on every bind because a recycled row still carries the serial of the
		// reminder it showed before.
		holder.btn_delete.setTag(reminder.getSerial());
		holder.btn_edit.setTag(reminder.getSerial());
		holder.btn_reset.setTag(reminder.getSerial());

		// Listeners are also replaced on every bind, so each one acts on the serial tagged onto
		// its own button.
		holder.btn_delete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				activity.getHelp_branch().deletereminder(String.valueOf(v.getTag()));
				// Restarting with the activity's own intent runs its onCreate again, which starts
				// a fresh load of the reminders.
				Intent intent = activity.getIntent();
				activity.startActivity(intent);
				activity.finish();
			}
		});

		holder.btn_edit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			 
				Intent intent = new Intent(activity, Reminder_main.class);
				
				intent.putExtra("Mode", "Edit");
				intent.putExtra("Serial", String.valueOf(v.getTag()));
				    
				activity.startActivity(intent);
				activity.finish();
			}
		});
		

		// Reset sends the same "Edit" request as the edit button.
		holder.btn_reset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				 
				Intent intent = new Intent(activity, Reminder_main.class);
				
				intent.putExtra("Mode", "Edit");
				intent.putExtra("Serial", String.valueOf(v.getTag()));
				    
				activity.startActivity(intent);
				activity.finish();
			}
		});



		return row;
	}




	Context context;
	int layoutResourceId;
	List<Reminder_Class> data = null;
	ViewMyReminder activity = null;

	/**
	 * This constructor leaves data and activity null, while getView dereferences both.
	 */
	public MyReminderAdapter(Context context, int layoutResourceId) 
	{
		super(context, layoutResourceId);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
	}


	public MyReminderAdapter(Context context, int layoutResourceId, List<Reminder_Class> data, ViewMyReminder activity) {

		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;
		this.context = context;

		this.data = data;
		this.activity = activity;
	}


	/**
	 * Holds the looked-up child views of one row so recycled rows skip findViewById.
	 */
	static class myreminder_ListViewHolder
	{
		TextView txtName;
		Button btn_delete, btn_edit,btn_reset;
	}

}
