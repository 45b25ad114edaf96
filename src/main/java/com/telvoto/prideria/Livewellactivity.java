/*
 * Shows a list of entries loaded from the network, opens a detail screen for the tapped one, and
 * offers a button that switches the interface between two languages. onCreate reads the stored
 * language and applies it to the resources before inflating the layout, then picks typefaces for
 * that language. It then either shows an offline popup or shows a progress dialog and starts
 * LivewellDataLoader. BindData fills the list and keeps the data so onItemClick can look entries
 * up by position. The language is held both in the "language" preferences file and in
 * Settings.CurrentLanguage, and changing it restarts the activity so onCreate applies it.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Locale;

public  class Livewellactivity extends Activity implements AdapterView.OnItemClickListener {

	private ListView listView; 
	private helper_branches help_branch;
	public static List<Branches_class> branches;	 
	public ProgressDialog progDailog;  
	public static Context baseContext;
	/**
	 * Defaults only; onCreate replaces both from the L1 and L2 string resources before any
	 * language logic runs.
	 */
	static public String L1 ="en",L2="ar";
	public boolean languageChanged = false; 
	TextView TextView_branche_title,poweredby;
    Button languageButton;
	static public boolean isRunning = false;
	/**
	 * Assigned in onCreate and returned by getInstance; it stays null until the first onCreate.
	 */
	protected static Livewellactivity instance = null;

	public static Livewellactivity getInstance() {
		return instance;
	}

	/**
	 * Holds the list passed to BindData; onItemClick indexes it by the tapped row, so it must be
	 * the same list the adapter shows.
	 */
	List<Livewell_class> livewell_data = null;

	@Override	
	protected void onCreate(Bundle savedInstanceState) {  

		super.onCreate(savedInstanceState);

		// set language         
		String s= Settings.CurrentLanguage; 
		// Settings.CurrentLanguage can still be null here because getCurrentLanguage has not run
		// yet, so "en" is the fallback.
		if(s==null)
			s="en";
		Locale locale = new Locale(s);
		Locale.setDefault(locale);      	 
		Configuration config = new Configuration();
		config.locale = locale;
		// Must be assigned before the later line that reaches the base context through
		// getInstance().
		instance = this; 
		isRunning = true;   
		Settings.baseContext = getBaseContext();
		// get languages	 
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);      
		// Runs before setContentView so the layout and strings are loaded with the stored
		// language's resources.
		initializeLanguage();	  

		Livewellactivity.baseContext = getInstance().getBaseContext();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView( R.layout.activity_livewellactivity);

		TextView_branche_title = (TextView) findViewById (R.id.TextView_branche_title);
		languageButton = (Button) findViewById(R.id.language_button_branche);
		poweredby = (TextView) findViewById(R.id.PowerdByTestView);

		// Relies on initializeLanguage having set a non-null language. L1 gets tf for the title
		// and tf3 for the footer; any other language gets tf4 for both.
		if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0) {

			TextView_branche_title.setTypeface(MainActivity.tf);
			poweredby.setTypeface(MainActivity.tf3);

		} 

		else {


			TextView_branche_title.setTypeface(MainActivity.tf4);
			poweredby.setTypeface(MainActivity.tf4);

		}

		languageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// switch from L1 to L2
				if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0) {

					changeLanguage(Livewellactivity.this,L2);

				} 
				// switch back to L1
				else{

					changeLanguage(Livewellactivity.this,L1);
				}
			}
		});

		// check for network 
		if(isNetworkConnected()==false) {

			// get LayoutInflater object
			LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
			View dialoglayout = layoutInflater.inflate(R.layout.popup_layout, null);

			TextView txt_string =(TextView) dialoglayout.findViewById(R.id.txt_string) ;
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			// build AlertDialog
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
				  
				}
			}
					); 

			alertDialogBuilder.setIcon(R.drawable.ic_launcher);

			AlertDialog dialog=alertDialogBuilder.create(); 
			dialog.setView(dialoglayout,0,0,0,0);
			dialog.show();
		}
		else {
			// The progress dialog is shown first so that onFinishDataLoading has a dialog to
			// dismiss.
			onStartDataLoading();
			LivewellDataLoader Loader = new LivewellDataLoader(this);
			Loader.execute();
		} 
	}

	// network connection check

	public boolean isNetworkConnected() {
		// getActiveNetworkInfo returns null when there is no active network, so the null test must
		// come first; the result is true only when a network is both available and connected.
		ConnectivityManager cm = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	public void onStartDataLoading()  { 

		// Show Loading  
		progDailog = ProgressDialog.show(this, "", getString(R.string.Loading), true, true);  

	}

	/**
	 * Must follow onStartDataLoading, because progDailog is null before that call.
	 */
	public void onFinishDataLoading() {

		// Dismiss Loading 
		progDailog.dismiss();

	}


	public void BindData(List<Livewell_class> data) {

		this.livewell_data = data;

		listView = (ListView)findViewById(R.id.branches_list);
		LivewellCustomListViewAdapter adapter = new LivewellCustomListViewAdapter(this,R.layout.branche_list_item,data,this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


		Livewell_class livewell = livewell_data.get(position);

		Intent targetIntent = new Intent(this,Livewell.class);

		Bundle bundle = new Bundle(); 	

		// Both English and Arabic fields are passed, under keys the Livewell screen must read with
		// the same names.
		bundle.putString("Name", livewell.getName_en());
		bundle.putString("Name_ar", livewell.getName_ar());
		bundle.putString("Description", livewell.getDescription_en());
		bundle.putString("Description_ar", livewell.getDescription_ar());
		bundle.putString("photURL", livewell.getphotURL());
		bundle.putString("Link", livewell.getLink());   	 

		targetIntent.putExtras(bundle);
		startActivity(targetIntent);
	}

	// handle language

	public void initializeLanguage() {
		// loadClientLanguages does nothing; getCurrentLanguage then loads the stored choice into
		// Settings.CurrentLanguage, which the next call applies.
		loadClientLanguages();
		getCurrentLanguage();
		applyLanguageToActivity(this,Settings.CurrentLanguage);
	}

	public String getCurrentLocalLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * A null language is ignored. commit writes synchronously, so the value is stored before
	 * changeLanguage restarts the activity and getCurrentLanguage reads it back.
	 */
	public void setCurrentLanguage(Activity activity,String newLanguage) {
		if(newLanguage != null) {    
			SharedPreferences languagepref = activity.getSharedPreferences("language", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit(); 
			editor.putString("languageToLoad", newLanguage);    
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage = newLanguage;       
		}
	}

	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language",Context.MODE_PRIVATE);
		// With no stored choice, L1 is used.
		String language = languagepref.getString("languageToLoad", L1);	  
		Settings.CurrentLanguage  = language;
		return language;  
	}

	public void loadClientLanguages() {


	}	

	public void applyLanguageToActivity(Activity activity,String language) {  
		Locale locale = new Locale(language);
		Locale.setDefault(locale); 
		Configuration config = new Configuration();
		config.locale = locale; 
		// Updates the base context's resources so later getString calls and layout inflation use
		// this locale.
		activity.getBaseContext().getResources().updateConfiguration(config,activity.getBaseContext().getResources().getDisplayMetrics());	    
	}

	public void changeLanguage(Activity activity,String newLanguage) {
		if(newLanguage != null) { 
			setCurrentLanguage(activity,newLanguage); 
			// Reuses this activity's own intent, so after finish the same screen starts again and
			// its onCreate applies the new language.
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent); 
		}
	}
	
	@Override
	public void onBackPressed() { 
		// Does not call super; CLEAR_TOP brings an existing MainActivity forward and removes the
		// activities above it.
		Intent i = new Intent(this,MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);       
	}
	
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics tracks when this screen is visible.
		EasyTracker.getInstance(this).activityStart(this); 
	}        
 
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
