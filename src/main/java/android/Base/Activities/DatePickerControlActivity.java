/*
 * Lets the user pick a date and returns it to the caller as a "Date" string extra.
 */
package android.Base.Activities;

import android.Base.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

public class DatePickerControlActivity extends Activity  {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.datepickeractivitylayout);
	}


	public void Finish(View v)
	{
		Intent myIntent = new Intent();

		DatePicker dateSelector = (DatePicker)this.findViewById(R.id.DatePickerSelector);
		
		StringBuilder date = new StringBuilder();
		// getMonth is zero-based, hence the +1; the parts are unpadded and end with a space, so
		// month index 0 and day 7 give "1-7-" followed by the year and a space.
		date.append(dateSelector.getMonth() + 1).append("-");
		date.append(dateSelector.getDayOfMonth()).append("-");
		date.append(dateSelector.getYear()).append(" ");
		
		myIntent.putExtra("Date", date.toString());

        setResult(RESULT_OK, myIntent);            
        finish();
	}
	
}
