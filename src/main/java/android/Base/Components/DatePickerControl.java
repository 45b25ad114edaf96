/*
 * A date field with a button that opens DatePickerControlActivity. A click records this control on
 * the hosting DetailedViewActivityBase as activeDatePickerControl and starts the picker with
 * request code 1, which differs from the browse control's 0, so the host can tell the two kinds of
 * result apart.
 */
package android.Base.Components;

import android.Base.Activities.DatePickerControlActivity;
import android.Base.Activities.DetailedViewActivityBase;
import android.Base.R;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DatePickerControl extends LinearLayout {
	private TextView DateText;
	private Button SelectDate;
	private String date;

	public DatePickerControl(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    View.inflate(context, R.layout.datepickercontrol, this);
	}
		
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		DateText = (TextView)this.findViewById(R.id.dateDisplay);
		SelectDate = (Button)this.findViewById(R.id.pickDate);
		SelectDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {                
            	// As in BrowseViewControl, the context must be a DetailedViewActivityBase and the
            	// button must sit two levels below this control.
            	DetailedViewActivityBase activity=(DetailedViewActivityBase)v.getContext();
            	activity.activeDatePickerControl =  (DatePickerControl)v.getParent().getParent();
            	Intent intent = new Intent(v.getContext(), DatePickerControlActivity.class);
                activity.startActivityForResult(intent, 1);
            }
        });
	}
	
	public String getDate()
	{
		// Returns the displayed text, which setDate keeps equal to the date field.
		return DateText.getText().toString();
	}
	
	public void setDate(String value)
	{
		this.date = value;
		DateText.setText(value);
	}
}
