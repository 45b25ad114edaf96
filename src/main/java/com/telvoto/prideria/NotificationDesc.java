/*
 * Shows one pushed notification on its own screen. The title and message text come from the
 * launching intent's extras. When a photo name is given, a square photo sized to 70% of the device
 * width is fetched in the background; otherwise the photo view is removed from the layout.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class NotificationDesc extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses a transparent window background and no title bar; both are set before
		// setContentView.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notificationdesc);
		ImageView imgannouncements_Detail__Photo_Above =(ImageView) findViewById(R.id.imgannouncements_Detail__Photo_Above);
		int Devicewidth= NewSettings.GetDevicewidth();
		// The same value is used for height and width, so the photo box is square: a width of 1080
		// px gives 756 px on each side.
		double  ImageHight=Devicewidth*0.7;
		imgannouncements_Detail__Photo_Above.getLayoutParams().height=(int)ImageHight;
		imgannouncements_Detail__Photo_Above.getLayoutParams().width=(int)ImageHight;
		TextView tv1=(TextView)findViewById(R.id.TextView01);
		TextView tv=(TextView)findViewById(R.id.TextView02);
		tv.setText(getIntent().getStringExtra("Desc"));
		tv1.setText(getIntent().getStringExtra("Title"));
		String photoURL=getIntent().getStringExtra("photoURL");
		
		if (!photoURL.equalsIgnoreCase(""))
		{
			loadimagefromurl load= new loadimagefromurl(imgannouncements_Detail__Photo_Above);
			// The extra holds only the image name, which is appended to the notifications image
			// base URL.
			load.execute(Settings.getImageUrl_notifications()+photoURL);
		}
		else
			 imgannouncements_Detail__Photo_Above.setVisibility(View.GONE);
		}
	

}
