/*
 * Shows a screen with set and cancel buttons and returns RESULT_OK whichever path closes it. Set
 * sends an empty Intent, while cancel and the back key send a "result" extra holding an empty
 * string, so the caller tells them apart only by whether that extra is present.
 */
package com.telvoto.prideria.reminder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telvoto.prideria.MainActivity;
import com.telvoto.prideria.R;

public class Dosage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dosage);
		
		
		Button btn_set = (Button)findViewById(R.id.btn_set);
		// Uses the static typeface held by MainActivity, so that must be set before this screen
		// opens.
		btn_set.setTypeface(MainActivity.tf);

		btn_set.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent resultData = new Intent();
				setResult(RESULT_OK, resultData);
				finish();
			}
		});
		
		Button btn_cancel = (Button)findViewById(R.id.btn_cancel);
		btn_cancel.setTypeface(MainActivity.tf);

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent resultData = new Intent();
				resultData.putExtra("result", "");
				setResult(RESULT_OK, resultData);
				finish();
			}
		});

	}
	
	 /**
	  * Returns the same result as cancel rather than leaving the default back behaviour to set
	  * none.
	  */
	 @Override
	    public void onBackPressed() {
		 
		 
			Intent resultData = new Intent();
			resultData.putExtra("result", "");
			setResult(RESULT_OK, resultData);
			finish();
	    }
}
