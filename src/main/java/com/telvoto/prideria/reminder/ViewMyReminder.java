/*
 * Lists the user's reminders and lets them add a reminder, edit or delete one, or switch the
 * interface between two languages. onCreate applies the saved language before setContentView, so
 * the layout is inflated with the chosen locale's resources. It then builds the list header and
 * buttons, shows a progress dialog and starts ReminderDataLoader. That loader fills the static
 * reminders list and calls BindData and onFinishDataLoading, or closes the screen when there are
 * no reminders. The language is kept in the "language" preferences and in the static
 * Settings.CurrentLanguage; changing it saves both and restarts this screen with its own intent.
 */
package com.telvoto.prideria.reminder;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.telvoto.prideria.MainActivity;
import com.telvoto.prideria.R;
import com.telvoto.prideria.Reminder_Class;
import com.telvoto.prideria.helper_branches;

import java.util.List;
import java.util.Locale;

public class ViewMyReminder extends Activity {
	AlertDialog alertDialogStores;
	/**
	 * These defaults are replaced in onCreate by the R.string.L1 and R.string.L2 resources.
	 */
	public static String L1 = "en";
	public static String L2 = "ar";
	
	private helper_branches help_branch;
	public ProgressDialog progDailog;

	ListView listViewItems = null;

	/**
	 * Static, so it is filled by ReminderDataLoader and read by BindData.
	 */
	public static List<Reminder_Class> reminders;

	/**
	 * Set to the newest instance in onCreate, which lets other code reach this screen through
	 * getInstance.
	 */
	protected static ViewMyReminder instance = null;
	public static Context baseContext;
	public static boolean isRunning = false;
	
	public boolean languageChanged = false;

	public static ViewMyReminder getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Falls back to "en" when no language has been chosen yet, and sets that as the default
		// locale.
		String lang = Settings.CurrentLanguage;
		if (lang==null){lang = "en";}
        Locale locale = new Locale(lang); 
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

		instance = this;
		isRunning=true;

		Settings.baseContext = getBaseContext();


		// The two codes are read from resources before initializeLanguage switches the locale, so
		// they come from the locale that was current at that point.
		L1= getString(R.string.L1);
		L2 = getString(R.string.L2);
		
		
		// Must run before setContentView so that the layout and strings inflate in the saved
		// language.
		initializeLanguage();
		
		// Same as getBaseContext(), because instance was set to this activity earlier in onCreate.
		baseContext = ViewMyReminder.getInstance().getBaseContext();
		
		setContentView(R.layout.activity_view_my_reminder);
		
		setHelp_branch(new helper_branches(this));

		TextView title = (TextView)findViewById(R.id.txt_title);
		
		title.setTypeface(MainActivity.tf);
		
		listViewItems = (ListView)findViewById(R.id.list_myreminder);
		
		
		View header = (View)getLayoutInflater().inflate(R.layout.myreminder_listview__listheader, null);
		
		TextView txt_reset = (TextView)header.findViewById(R.id.txt_reset);
		TextView txt_edit = (TextView)header.findViewById(R.id.txt_edit);
		TextView txt_delete = (TextView)header.findViewById(R.id.txt_delete);
		
		txt_reset.setTypeface(MainActivity.tf2);
		txt_edit.setTypeface(MainActivity.tf2);
		txt_delete.setTypeface(MainActivity.tf2);
		
		TextView PowerdByTestView = (TextView)findViewById(R.id.PowerdByTestView);
		Button langugaeButton = (Button)findViewById(R.id.langugaeButton);
		
		// In Arabic the powered-by label takes tf4 and the language button takes tf; otherwise the
		// two typefaces are swapped.
		if (Settings.CurrentLanguage!=null && Settings.CurrentLanguage.compareToIgnoreCase("ar")==0)
		{
			PowerdByTestView.setTypeface(MainActivity.tf4);
			langugaeButton.setTypeface(MainActivity.tf);

		}else{
			PowerdByTestView.setTypeface(MainActivity.tf);
			langugaeButton.setTypeface(MainActivity.tf4);

		}
		// The header is added here, before BindData sets the adapter, which older ListView
		// versions require.
		listViewItems.addHeaderView(header);
		
		Button AddButton = (Button)findViewById(R.id.AddButton);
		
		AddButton.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
			 
				// Opens the editor in "New" mode with an empty serial; unlike the row's edit
				// button, this screen stays open.
				Intent intent = new Intent(ViewMyReminder.this, Reminder_main.class);
				
				intent.putExtra("Mode", "New");
				
				intent.putExtra("Serial", "");
				startActivity(intent);
			}
		});
		
		
		

		Button languageToggle = (Button)findViewById(R.id.langugaeButton);
		languageToggle.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				
	
				// Toggles between the two codes: if L1 is "en" and the current language is "EN",
				// the match ignores case and the screen switches to L2.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1)==0)
				{
					changeLanguage(ViewMyReminder.this, L2);
					
				}else
				{
					
					changeLanguage(ViewMyReminder.this, L1);
					
				}
				
			}
		});
		

		// The dialog must exist before the loader starts, because onPostExecute dismisses it.
		onStartDataLoading();
		ReminderDataLoader loader = new ReminderDataLoader(this);
		loader.execute();
		
	}

	
	public void BindData()
	{	
		// Builds a new adapter over the static reminders list each time it is called.
		MyReminderAdapter adapter = new MyReminderAdapter(listViewItems.getContext(),R.layout.myreminder_listview__listitem, reminders,this);
		listViewItems.setAdapter(adapter);
		
		
		
	}
	public void onStartDataLoading() {
		// Shows an indeterminate dialog that the user can cancel, with an empty title.
		progDailog = ProgressDialog.show(ViewMyReminder.this, "",getString(R.string.Loading), true,true);
	}
	
	public void onFinishDataLoading() {
		progDailog.dismiss();
	}


	public helper_branches getHelp_branch() {
		return help_branch;
	}


	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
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
	
	
	/**
	 * Saves the code with commit(), which writes synchronously, so a restart straight after reads
	 * the new value.
	 */
	public void setCurrentLanguage(Activity activity, String languageToLoad) {

		if (languageToLoad!=null)
		{
			SharedPreferences languagepref = activity.getSharedPreferences("language", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", languageToLoad);
			editor.commit();
			this.languageChanged = true;
			Settings.CurrentLanguage = languageToLoad;
		}

	}
	
	/**
	 * Returns L1 when no language has been saved yet, and mirrors the result into
	 * Settings.CurrentLanguage.
	 */
	public String getCurrentLanguage() {

		SharedPreferences languagepref = this.getSharedPreferences("language", Context.MODE_PRIVATE);
		String languageLoaded = languagepref.getString("languageToLoad", L1);

		Settings.CurrentLanguage = languageLoaded;
		return languageLoaded;

	}
	
	
	public void loadClientLanguages()
	{
		
		
		
		
	}
	
	/**
	 * Applies the locale to this activity's resources, so later string and layout lookups use it.
	 */
	public void applyLanguageToActivity(Activity activity, String languageToLoad)
	{
		Locale locale = new Locale(languageToLoad); 
		 Locale.setDefault(locale);
		 Configuration config = new Configuration();
		 config.locale = locale;
		 activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
		
	}
	
	/**
	 * A null code is ignored; otherwise the code is saved and the screen restarts, so the new
	 * onCreate applies it.
	 */
	public void changeLanguage(Activity activity, String languageToLoad)
	{

		if (languageToLoad!=null)
		{
			setCurrentLanguage(activity, languageToLoad);

			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);

		}
	}
	
	
/**
 * Goes to startup_reminder with CLEAR_TOP instead of the default back handling, and does not
 * finish this screen itself.
 */
public void onBackPressed() {
		
		Intent i = new Intent(this, startup_reminder.class);
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(i);
	}
	
	
	
/**
 * The start and stop calls are paired so analytics records how long this screen is shown.
 */
public void onStart() {
    super.onStart();
    EasyTracker.getInstance(this).activityStart(this);
}

public void onStop() {
    super.onStop();
    EasyTracker.getInstance(this).activityStop(this);
}



}
