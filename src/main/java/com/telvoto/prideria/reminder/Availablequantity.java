/*
 * Shows a screen with set and cancel buttons and always returns RESULT_OK to the caller. Set
 * returns an Intent with no extras. Cancel and the back key both return a "result" extra holding
 * an empty string, so the caller can only tell the two outcomes apart by whether that extra is
 * present.
 */
package com.telvoto.prideria.reminder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telvoto.prideria.MainActivity;
import com.telvoto.prideria.R;

public class Availablequantity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.availablequantity);

		Button btn_set = (Button)findViewById(R.id.btn_set);
		// MainActivity.tf is a static typeface shared across screens, so it must be loaded before
		// this screen opens.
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
	  * Replaces the default back handling with the same result that cancel sends, so the caller
	  * sees one outcome for both.
	  */
	 @Override
	    public void onBackPressed() {
		 
		 
			Intent resultData = new Intent();
			resultData.putExtra("result", "");
			setResult(RESULT_OK, resultData);
			finish();
	    }
	 

}
