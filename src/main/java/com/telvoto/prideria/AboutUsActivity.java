/*
 * Shows the client's About Us HTML in a WebView, with a button that switches between two
 * languages. onCreate reads the saved language from the "language" preferences into
 * Settings.CurrentLanguage and applies it to the resources before inflating the layout, so strings
 * load in that language. When online it shows a progress dialog and runs AboutUsDataLoader, which
 * calls back FillAboutUs and onFinishDataLoading. Switching language saves the new code and
 * restarts the activity with its own intent. Back and home both return to MainActivity with the
 * activities above it cleared.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import prideria.MobileAdvertiser.AdvertiserSystem.DTOs.ADSY_Clients__AboutUs_Detailed_ViewsDTO;

import java.util.Locale;

public class AboutUsActivity extends Activity  
{
	/**
	 * Assigned in onCreate, so it points to the most recently created instance.
	 */
	protected static AboutUsActivity instance = null;
	public static boolean isRunning = false;
	public ProgressDialog progDailog = null;		//progress dialog used during data loading
	public static Context  baseContext;
	
	TextView poweredby;
	TextView txt_aboutus_title;
	/**
	 * These defaults are replaced in onCreate from R.string.L1 and R.string.L2.
	 */
	public String L1="en";
	public String L2="ar";
	public boolean languageChanged = false;
	boolean loadingFinished = true;
	boolean redirect = false;
 public static AboutUsActivity getInstance() {
  return instance;
	    }

 @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String lang = Settings.CurrentLanguage;
		if(lang==null)
		{
			lang="en";
		}
		Locale locale = new Locale(lang);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
		config.locale = locale;
    
		instance = this;
		isRunning = true;
		Settings.baseContext = this.getBaseContext();
		// L1 must be read before initializeLanguage, because getCurrentLanguage falls back to L1
		// when nothing is saved.
		L1=getString(R.string.L1);
		    
		L2=getString(R.string.L2);
		// Must run before setContentView so the layout inflates with resources in the saved
		// locale.
		initializeLanguage();
		
		baseContext = getInstance().getBaseContext();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
		poweredby=(TextView)findViewById(R.id.PowerdByTestView);
		txt_aboutus_title=(TextView)findViewById(R.id.txt_aboutus_title);
		
		// Offline, no loader runs, so the page stays empty apart from the dialog.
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
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
        }
        else
        {
        // The progress dialog must exist before the loader finishes, because onFinishDataLoading
        // dismisses it without a null check.
        onStartDataLoading();
    	AboutUsDataLoader objinsAboutUsDataLoader = new AboutUsDataLoader(this);
		objinsAboutUsDataLoader.execute();
        }
		
		 Button languageButton=(Button)findViewById(R.id.langugaeButton);
		    languageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// When the current language equals L1 (case ignored) it switches to L2; any
					// other value switches to L1.
					if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0)
					{
				    	changeLanguage(AboutUsActivity.this, L2);
			    	     poweredby.setTypeface(MainActivity.tf3);
			    	     txt_aboutus_title.setTypeface(MainActivity.tf);
			    	   
				    }
					else
				    {
						changeLanguage(AboutUsActivity.this, L1);
						poweredby.setTypeface(MainActivity.tf4);
						 txt_aboutus_title.setTypeface(MainActivity.tf4);
				    }
					
				}
			});
			// Fonts use the same L1 test: tf3 and tf for L1, tf4 for both views otherwise.
			if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0)
			{
				poweredby.setTypeface(MainActivity.tf3);
			    txt_aboutus_title.setTypeface(MainActivity.tf);
			   
			
			}
			else
			{
				
				poweredby.setTypeface(MainActivity.tf4);
				 txt_aboutus_title.setTypeface(MainActivity.tf4);
				
			}
	}
 
 public boolean isNetworkConnected() {
	  ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	  return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	 }

 @SuppressLint("SetJavaScriptEnabled")
 public void FillAboutUs(ADSY_Clients__AboutUs_Detailed_ViewsDTO dto)
	{
    	WebView webView=(WebView)findViewById(R.id.txtbodyText);
    	webView.setBackgroundColor(0x00000000);
		// Only "ar" (case ignored) picks the Arabic font asset as base URL; any other or null
		// language uses the other font. Relative references in the HTML resolve against that
		// assets folder.
		if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) 
		{
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadDataWithBaseURL("file:///android_asset/fonts/PalatinoSansArabic-Regular_0.ttf", dto.AboutUs__Get(), "text/html", "UTF-8", "");
		}
		else
		{
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadDataWithBaseURL("file:///android_asset/fonts/MetaNormalCyr-Roman.otf", dto.AboutUs__Get(), "text/html", "UTF-8", "");
		}
		// Each link click opens OpenURL with the link in the "url" extra. Returning true stops the
		// WebView from loading the link itself.
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{

				Intent myIntent = new Intent(AboutUsActivity.this, OpenURL.class);
				myIntent.putExtra("url",url);
				startActivity(myIntent);
			    return true;
			}
		});
	}
 
 public String GetClient()
 {
	 // Must be a UUID string, because AboutUsDataLoader parses it with UUID.fromString.
	 return getString(R.string.ClientID);
 }

 public void onStartDataLoading()
 {
	 // Indeterminate and cancelable, so back can dismiss it while loading.
	 progDailog = ProgressDialog.show(this, "", getString(R.string.Loading), true,true); 
	 
 }
 
 public void onFinishDataLoading()
 {
	 // progDailog starts null, so this relies on onStartDataLoading having run first.
	 progDailog.dismiss();
 }
 
 public void home(View v)
	{
	   // The offline dialog does not stop navigation; MainActivity is started either way.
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
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
      }
		Intent myIntent = new Intent(this, MainActivity.class);
		// CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
		// stacking another copy.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(myIntent);
	}
 
 @Override
	public void onBackPressed() {
		// Closes this screen by returning to MainActivity with CLEAR_TOP when MainActivity sits
		// below it, rather than calling finish.
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
 public void initializeLanguage()
	{
		// Order matters: the saved language must be loaded into Settings before it is applied.
		loadClientLanguages();
	   getCurrentLanguage();
		applyLanguageToActivity(this,Settings.CurrentLanguage);
	}
	
	public String getCurrentLocalLanguage()
	{
		return  Locale.getDefault().getLanguage();
	}
	
	/*set and save current language*/
	public void setCurrentLanguage(Activity activity,String language)
	{
		// A null language leaves both preferences and Settings unchanged. commit writes
		// synchronously, so the value is saved before the restart.
		if(language!=null)
		{
			SharedPreferences languagepref= activity.getSharedPreferences("language", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage=language;
		}
		
	}
	
	
	/*get current language*/
	public String getCurrentLanguage()
	{
		SharedPreferences languagepref= getSharedPreferences("language", Context.MODE_PRIVATE);
		// Falls back to L1 when no language has been saved.
		String savedLanguage=languagepref.getString("languageToLoad", L1);
		Settings.CurrentLanguage=savedLanguage;
		return savedLanguage;
	}

	public void loadClientLanguages()
	{
	}
	
	public void applyLanguageToActivity(Activity activity, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
	    Configuration config = new Configuration();	   
	    config.locale = locale;
	    // Updating the base context's resources makes later getString calls and inflated layouts
	    // use this locale.
	    activity.getBaseContext().getResources().updateConfiguration(config, 
	    		activity.getBaseContext().getResources().getDisplayMetrics());
	}
	
	/*change language*/
	public void changeLanguage(Activity activity,String language)
	{
		if(language!=null)
		{
			setCurrentLanguage(activity,language);	
			// The restart reuses the intent that launched this activity, so its extras carry over.
			Intent intent = activity.getIntent();		
			finish();						
			startActivity(intent);		
		}
		
	}
	@Override
    public void onStart() {
        super.onStart(); 
        // Analytics start and stop are paired with the activity's onStart and onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();       
        EasyTracker.getInstance(this).activityStop(this);
    }
}
