/*
 * Shows an HTML hint page before the AR video player starts. When offline it only shows a
 * no-connection dialog. When online it fetches hint HTML through
 * Excution_Methods.GetJSONArrayData, picks the English or other-language entry, and loads it into
 * a transparent WebView. The skip button opens VideoPlayback once the "VideoVersion" preferences
 * record a finished download. Until then it shows the stored download percentage and offers
 * Cancel, which leaves. The back key and back press both finish the activity.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.qualcomm.vuforia.samples.VideoPlayback.app.VideoPlayback.VideoPlayback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ARVideo_Hint_Activity extends Activity{

	 WebView webviewdata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arvideo_hint_activity);
		webviewdata=(WebView)findViewById(R.id.hintInfoHTML);
	    // A fully transparent colour lets the layout background show behind the HTML.
	    webviewdata.setBackgroundColor(0x00000000);
	    // Passing true clears disk files as well, so images referenced by the hint page are
	    // fetched again.
	    webviewdata.clearCache(true);
	    // The OK handler is empty, and GetWebViewData is not called on this path, so the WebView
	    // stays blank.
	    if(!isNetworkConnected())
	    {
			View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
						
				}
			});
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			// Zero spacing lets the custom layout fill the dialog without padding.
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
	    }
	    else
	    {
	    	GetWebViewData();
	    }
	    
	    Button btnSkip=(Button)findViewById(R.id.btnSkip);
	    btnSkip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences shared =getSharedPreferences("VideoVersion", MODE_PRIVATE);
				// The download counts as finished only when the value is exactly "1". A missing
				// key reads as "", which counts as not downloaded.
				if (shared.getString("hasDownloaded", "").equals("1")) {
					Intent AR_Intent = new Intent(ARVideo_Hint_Activity.this, VideoPlayback.class);
					startActivity(AR_Intent);
				} else {
					SharedPreferences shared2 =getSharedPreferences("VideoVersion", MODE_PRIVATE);
					// A missing percentage reads as "", so the message ends in just "%".
					String percentage = (shared2.getString("percentage", ""));
					View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout, null);
					TextView txt_string = (TextView) dialoglayout.findViewById(R.id.txt_string);

					txt_string.setText(getString(R.string.msgDownloadVideo)+percentage+"%");
					// Every language other than "en" gets the Arabic text; no language counts as "en".
					if(Settings.CurrentLanguage != null && !Settings.CurrentLanguage.equals("en"))
					{
					 txt_string.setText(getString(R.string.msgDownloadVideo_ar)+percentage+"%");
						
					}

					AlertDialog.Builder alert = new AlertDialog.Builder(ARVideo_Hint_Activity.this);
					alert.setPositiveButton(getString(R.string.Msg_OK),new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					
					// Cancel closes this screen. OK only dismisses the dialog and leaves the user
					// here.
					alert.setNegativeButton(R.string.Msg_Cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					alert.setIcon(R.drawable.ic_launcher);
					AlertDialog dialog = alert.create();
					dialog.setView(dialoglayout, 0, 0, 0, 0);

					dialog.show();

				}
				
			}
		});
	    
	}
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network at all, so the later calls on the network
		// info cannot hit null.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventProcessed = false;
		// Above API 5, only the first back press (repeat count 0) goes to onBackPressed. Repeats
		// from a held key and all other keys get the default handling.
		if (Integer.parseInt(Build.VERSION.SDK) > 5
				&& keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
			{
				Log.d("CDA", "onKeyDown Called");
				onBackPressed(); 
				eventProcessed = true;
			}
			else 
			{
				// call default keydown method for processing all other events
				eventProcessed = super.onKeyDown(keyCode, event);
			}
			return eventProcessed;
	}
		@Override
	public void onBackPressed() {
		Log.d("CDA", "onBackPressed Called");
		finish();
	}
	/**
	 * A null language is treated as English. Index 0 of the server array holds the English HTML
	 * and index 1 the other language.
	 */
	public void GetWebViewData()
	{
		String lang = Settings.CurrentLanguage;
		if (lang == null) {
			lang = "en";
		}
		JSONArray arJsonArray = new JSONArray();		
		 JSONObject msg = new JSONObject();
		 
		 try 
 		 {
 			 arJsonArray=Excution_Methods.GetJSONArrayData("EZ_Feature__EZ_AugmentedReality_GetHintsData");
 			
 			 
 			 // A null array leaves the WebView blank.
 			 if (arJsonArray!=null) 
 			 {
 				 // Index 0 is read even for other languages. A missing index makes getString throw
 				 // JSONException, which is caught below.
 				 String data=arJsonArray.getString(0);
				if(!lang.equals("en"))
				{
					data=arJsonArray.getString(1);
				
					// Prefixes every src=" attribute with the server URL so relative image paths
					// resolve, e.g. src="img/a.png" becomes src=" followed by the server URL and
					// img/a.png.
					data=data.replaceAll("src=\"","src=\""+Settings.getServerURL());
					webviewdata.getSettings().setJavaScriptEnabled(true);
					// Empty base and history URLs.
					webviewdata.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
				}
				else
				{
					
					data=data.replaceAll("src=\"","src=\""+Settings.getServerURL());
					webviewdata.getSettings().setJavaScriptEnabled(true);
					webviewdata.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
				}
			}
			 
 		} 
 		catch (ParseException e)
 		{
 			// Failures are only printed, and the page stays blank.
 			e.printStackTrace();
 		} 
 		catch (JSONException e)
 		{
 			e.printStackTrace();
 		}
 		catch (java.text.ParseException e) 
 		{      		
 			e.printStackTrace();
 		}
 		 
	}
	
	
}
