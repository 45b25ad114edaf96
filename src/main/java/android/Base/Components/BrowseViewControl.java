/*
 * A compound field that shows a read-only value beside a button that opens a chooser activity. A
 * click records this control on the hosting DetailedViewActivityBase as activeBrowseViewControl
 * and then starts browseViewActivityClass with request code 0, so the record of which control
 * asked is in place before the result arrives.
 */
package android.Base.Components;

import android.Base.Activities.DetailedViewActivityBase;
import android.Base.R;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.UUID;

public class BrowseViewControl extends LinearLayout {
	public Class browseViewActivityClass = null;	
	private EditText valueElement;
	private String value;
	private Button Browse;
	private UUID serial;
	
	
	public UUID getSerial() {
		return serial;
	}

	public BrowseViewControl(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    View.inflate(context, R.layout.browseviewcontrol, this);
	}
	
	public void setSerial(UUID serial) {
		this.serial = serial;
	}
		
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		valueElement = (EditText)this.findViewById(R.id.ValueElementDisplay);
		// Disabled so the value can only be set through setValue, not typed in.
		valueElement.setEnabled(false);
		Browse = (Button)this.findViewById(R.id.pickKeyElement);
		Browse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {                
            	// The hosting context must be a DetailedViewActivityBase, and the button must sit
            	// exactly two levels below this control, or these casts fail.
            	DetailedViewActivityBase activity=(DetailedViewActivityBase)v.getContext();
            	activity.activeBrowseViewControl =  (BrowseViewControl)v.getParent().getParent();
            	Intent intent = new Intent(v.getContext(), browseViewActivityClass);
                activity.startActivityForResult(intent, 0);
            }
        });
	}
	
	public String getValue()
	{
		// Reads the shown text, not the value field.
		return valueElement.getText().toString();
	}
	
	public void setValue(String value)
	{
		this.value = value;
		valueElement.setText(value);
	}
}
