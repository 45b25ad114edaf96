/*
 * Shows the reminder start screen. It restores the saved language, applies it to the resources,
 * then inflates the layout and picks fonts and intro text for that language. The start button
 * opens the reminder list when any reminder exists and otherwise the new-reminder form, while the
 * add button always opens that form. The language button toggles between the two codes loaded from
 * resources, stores the choice and restarts the screen with the same intent. The static instance
 * and baseContext fields expose the running screen to other code.
 */
package com.telvoto.prideria.reminder;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.telvoto.prideria.MainActivity;
import com.telvoto.prideria.MedicineName_Class;
import com.telvoto.prideria.R;
import com.telvoto.prideria.Reminder_Class;
import com.telvoto.prideria.helper_branches;

import java.util.List;
import java.util.Locale;

public class startup_reminder extends Activity {
	

	/**
	 * Set to true in onCreate and not cleared anywhere in this class.
	 */
	public static boolean isRunning = false;
	protected static startup_reminder instance = null;
	private helper_branches help_branch;
	public static Context baseContext;
	public  static startup_reminder getInstance() {
        return instance;
    }

	public String L1 = "en";
	public String L2 = "ar";
	public boolean languageChanged = false;


    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// default language en
		String lang = Settings.CurrentLanguage;
		if(lang == null)
		{
			lang = "en";
		}
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
        instance = this;	
        isRunning = true;

        
        Settings.baseContext = this.getBaseContext();

// L1 and L2 must be loaded before initializeLanguage, because getCurrentLanguage falls back to L1
// when no language has been saved.
L1 = this.getString(R.string.L1);
L2 = this.getString(R.string.L2);

        // The locale is applied before setContentView, so the layout and its strings are inflated
        // in the chosen language.
        this.initializeLanguage();
		baseContext = getInstance().getBaseContext();
		 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_startupreminder_main);
		setHelp_branch(new helper_branches(this));
		
		/*
		 * XML Elements 
		 */
		
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		TextView txt_desc  = (TextView) findViewById(R.id.txt_desc);
		Button btn_start   = (Button) findViewById(R.id.btn_start);
		Button AddButton   = (Button) findViewById(R.id.AddButton);
		TextView PowerdByTestView =(TextView) findViewById(R.id.PowerdByTestView);
		Button languageButton = (Button) findViewById(R.id.langugaeButton);
		
		
		// Arabic gets its own typeface set, while the language button uses MainActivity.tf in both
		// branches.
		if(Settings.CurrentLanguage!=null &&
				Settings.CurrentLanguage.compareToIgnoreCase("ar")==0)
		{
			txt_desc.setTypeface(MainActivity.tf4);
			btn_start.setTypeface(MainActivity.tf4);
			PowerdByTestView.setTypeface(MainActivity.tf4);
			txt_title.setTypeface(MainActivity.tf6);
			
			AddButton.setTypeface(MainActivity.tf4);
			languageButton.setTypeface(MainActivity.tf);
			
		}
		else
		{
			txt_desc.setTypeface(MainActivity.tf3);
			btn_start.setTypeface(MainActivity.tf3);
			PowerdByTestView.setTypeface(MainActivity.tf);
			
			txt_title.setTypeface(MainActivity.tf5);
			
			AddButton.setTypeface(MainActivity.tf3);
			languageButton.setTypeface(MainActivity.tf);
			
		}
		
		/*
		 * set setOnClickListener for Continue Button to navigate to Reminder List 
		 */
		btn_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				List<Reminder_Class> reminders = getHelp_branch().getAllreminders();
				
				
				// With at least one saved reminder the list screen opens. With none, the form
				// opens in New mode with an empty Serial.
				if(reminders.size() > 0){
					Intent intent = new Intent(startup_reminder.this,ViewMyReminder.class);
					startActivity(intent);
					
				}else{
					Intent intent = new Intent(startup_reminder.this,Reminder_main.class);
					intent.putExtra("Mode", "New");
					intent.putExtra("Serial", "");
					startActivity(intent);
				}
				
				 
			}
		});
		
		
		/*
		 * AddButton onClick to navigate to Reminder_main to Add new Reminder 
		 */
		AddButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(startup_reminder.this,Reminder_main.class);
				intent.putExtra("Mode", "New");
				intent.putExtra("Serial", "");
				startActivity(intent);

			}
		});


		
		/**
		 * onClick Event For SwitcherButton for change the language between ( arabic/English)
		 */
		languageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Any current language other than L1 switches to L1, so the button alternates
				// between exactly the two codes.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
					 	changeLanguage(startup_reminder.this, L2);
				} else {
					 changeLanguage(startup_reminder.this, L1);
				}

			}
		});
		
		List<MedicineName_Class> start = getHelp_branch().getAllstartup();
		// Only the first startup row is used. With no rows, the description keeps the text from
		// the layout.
		if(start.size() > 0) {
			if (Settings.CurrentLanguage != null &&
					Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
				txt_desc.setText(start.get(0).getName_ar());
			} else {
				txt_desc.setText(start.get(0).getName());
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, MainActivity.class);
		// CLEAR_TOP returns to an existing MainActivity in the task and closes the activities
		// above it, this one included.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}


	

	public void initializeLanguage()
	{
		loadClientLanguages();
		getCurrentLanguage();
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}

	public String getCurrentLocalLanguage()
	{
		return Locale.getDefault().getLanguage();
	}

	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
			SharedPreferences languagepref = activity.getSharedPreferences(
					"language", 0);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			// commit writes synchronously, so the restarted screen reads the new value in
			// getCurrentLanguage.
			languageChanged = true;
			Settings.CurrentLanguage = language;
		}
	}

	/**
	 * Reads the saved code, defaulting to L1, and mirrors it into the shared
	 * Settings.CurrentLanguage that the font and text choices check.
	 */
	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language", Context.MODE_PRIVATE);
		String currentLang = languagepref.getString("languageToLoad", L1);
		Settings.CurrentLanguage = currentLang;
		return currentLang;

	}

	public void loadClientLanguages()
	{
	}
	
	/**
	 * Changes the default locale and the base context's resource configuration, so later getString
	 * and layout calls on this activity resolve to that language's resources.
	 */
	public void applyLanguageToActivity(Activity activity, String language)
	{
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());
	}
	
	public void changeLanguage(Activity activity, String language) {
		if (language != null) {
			setCurrentLanguage(activity, language);
			// Reusing the current intent keeps its extras when the screen is finished and started
			// again to pick up the new locale.
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);

		}
	}

	public helper_branches getHelp_branch() {
		return help_branch;
	}
	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}
	

	
	@Override
	public void onStart() {
		super.onStart();
		// Reports the start of this screen to the analytics tracker, and onStop reports the
		// matching stop.
		EasyTracker.getInstance(this).activityStart(this); 
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); 

	}

}
