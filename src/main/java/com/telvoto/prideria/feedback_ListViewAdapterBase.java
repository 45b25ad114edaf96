/*
 * Binds feedback_class items to list rows that hold a name, a rating label, a hidden position
 * field and a RatingBar. Each rating the user gives is recorded in the shared
 * NewSettings.serial_rate array at the item's position. Rows are recycled through a view holder:
 * getView writes the position into the hidden TextView, and the rating listener reads it back to
 * find both the data item and the array slot. The array entry also restores a row's stars when the
 * row is reused.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

public class feedback_ListViewAdapterBase extends ArrayAdapter<feedback_class> {
	static class feedback_ListViewHolder {
		TextView txtName;
		TextView txtrate;
		TextView ratehidden;
		RatingBar rat;
	}

	/**
	 * This constructor leaves data null, but getView reads data, so rows can only be drawn when
	 * the three-argument constructor is used.
	 */
	public feedback_ListViewAdapterBase(Context context, int layoutResourceId) {
		super(context, layoutResourceId);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
	}

	public feedback_ListViewAdapterBase(Context context, int layoutResourceId,
			List<feedback_class> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		feedback_ListViewHolder holder = null;

		if (row == null) {
			// The context must be an Activity, since the inflater comes from it.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new feedback_ListViewHolder();

			holder.txtName = (TextView) row
					.findViewById(R.id.txtfeedback_ListView__Name);
			holder.txtrate = (TextView) row.findViewById(R.id.rate2);
			holder.ratehidden = (TextView) row.findViewById(R.id.ratehidden);
			holder.rat = (RatingBar) row.findViewById(R.id.ratingBar2);
			// The typeface is chosen only when a row is inflated, so a reused row keeps the font
			// of the language that was active at that time.
			if (Settings.CurrentLanguage != null
					&& Settings.CurrentLanguage
							.compareToIgnoreCase("ar") == 0) {

				holder.txtName.setTypeface(MainActivity.tf4);
				holder.txtrate.setTypeface(MainActivity.tf4);
				holder.ratehidden.setTypeface(MainActivity.tf4);

			} else {

				holder.txtName.setTypeface(MainActivity.tf3);
				holder.txtrate.setTypeface(MainActivity.tf3);
				holder.ratehidden.setTypeface(MainActivity.tf3);

			}

			// Keeps the RatingBar from taking focus away from the list row.
			holder.rat.setFocusable(false);
			row.setTag(holder);
		} else {
			holder = (feedback_ListViewHolder) row.getTag();
		}
		// Every bind installs a new listener in place of the old one. The listener finds the row's
		// views through the RatingBar's direct parent, so rate2 and ratehidden must sit under that
		// parent.
		holder.rat.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				
				 String rate =String.valueOf(rating);
				 final View row = (View) ratingBar.getParent();
				 TextView text = (TextView) row.findViewById(R.id.rate2);
				 // the hidden view holds the item position of this row
				 TextView textratehidden = (TextView) row.findViewById(R.id.ratehidden);
				 // The rating's text form picks the label. For example, 3.0 on the row at position
				 // 2 shows Good and stores serrate(data.get(2).getSerial(), "3.0") in
				 // serial_rate[2]. Any other value, such as 0.0 or 2.5, clears the label but is
				 // still stored.
				 if(String.valueOf(rating).equals("1.0")){
					 text.setText(R.string.poor);
					 
					 NewSettings.serial_rate[Integer.valueOf(textratehidden.getText().toString())] =new serrate(data.get(Integer.valueOf(textratehidden.getText().toString())).getSerial(),String.valueOf(rating));
				 }else if(String.valueOf(rating).equals("2.0")){
					 text.setText(R.string.Fair);
					 NewSettings.serial_rate[Integer.valueOf(textratehidden.getText().toString())] =new serrate(data.get(Integer.valueOf(textratehidden.getText().toString())).getSerial(),String.valueOf(rating));
				 }else 	if(String.valueOf(rating).equals("3.0")){
					 text.setText(R.string.Good);
					 NewSettings.serial_rate[Integer.valueOf(textratehidden.getText().toString())] =new serrate(data.get(Integer.valueOf(textratehidden.getText().toString())).getSerial(),String.valueOf(rating));
				 }else 	if(String.valueOf(rating).equals("4.0")){
					 text.setText(R.string.Very_Good);
					 NewSettings.serial_rate[Integer.valueOf(textratehidden.getText().toString())] =new serrate(data.get(Integer.valueOf(textratehidden.getText().toString())).getSerial(),String.valueOf(rating));
				 }else 	if(String.valueOf(rating).equals("5.0")){
					 text.setText(R.string.Excellent);
					 NewSettings.serial_rate[Integer.valueOf(textratehidden.getText().toString())] =new serrate(data.get(Integer.valueOf(textratehidden.getText().toString())).getSerial(),String.valueOf(rating));
				 }else{
					 text.setText("");
					 NewSettings.serial_rate[Integer.valueOf(textratehidden.getText().toString())] =new serrate(data.get(Integer.valueOf(textratehidden.getText().toString())).getSerial(),String.valueOf(rating));
				 }
			}
			
		});
		

		feedback_class AD_feedback = (feedback_class) data.get(position);
		
		holder.txtName.setText(AD_feedback.getName());
		// Written before setRating so that any rating callback for this row reads the current
		// position, not the one the row held before it was recycled. serial_rate needs at least as
		// many slots as data has items.
		holder.ratehidden.setText(Integer.valueOf(position).toString());
		// A recycled row shows this item's own stars (none if unrated), not the previous item's.
		holder.rat.setRating(NewSettings.serial_rate[position] == null ? 0 : Float.parseFloat(NewSettings.serial_rate[position].getrate()));

		return row;
	}

	Context context;
	int layoutResourceId;
	List<feedback_class> data = null;

}
