/*
 * Screen that lists the branches nearest to the device. onCreate applies the saved language and
 * styles the controls. If a network is connected and GPS is enabled, it uses the last known GPS
 * fix, then the network fix, and otherwise waits for live updates through CallGPS. Any fix starts
 * a NearestBranchesDataLoader, which fills the static branches list and then calls BindData and
 * onFinishDataLoading. The language button saves the other language and restarts the activity.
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
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class NearestBranches extends Activity implements AdapterView.OnItemClickListener {

private helper_branches help_branch;
private ListView listView;

/**
 * activityContext is assigned only when a network is connected. The location listener later uses
 * it to show its waiting dialog.
 */
public static Context baseContext=null,activityContext=null;
public ProgressDialog progDailog;
/**
 * The data loader fills this before BindData runs. onItemClick indexes it by the tapped position,
 * so it must be the same list the adapter shows.
 */
public static List<Branches_class> branches;

/**
 * Set to this activity in onCreate and returned by getInstance.
 */
protected static NearestBranches instance = null;
public static boolean isRunning=false;

Button languageButton;
TextView TextView_branche_title;
Button RefreshData;
Button search_button;
TextView poweredby;
/**
 * Shown while a location fix is awaited. It is dismissed by the first fix, or by CallGPS when a
 * new request replaces the old one.
 */
public ProgressDialog LocationDailog;
public Boolean loadingData=false;

public static boolean finishedLoading=false;
public int index=0, top = 0;

 /**
  * Both are set by CallGPS. A non-null listener means a location request may still be registered.
  */
 public LocationManager locationMangaer=null;
 public LocationListener locationListener=null;
 private Boolean flag= false;
 public boolean languageChanged=false;
 public static String L1="en";
 public static String L2="ar";
 
 /**
  * Set after the first fix, so later callbacks for the same request start no second load. CallGPS
  * resets it.
  */
 boolean isLocationReaded=false;

  public static NearestBranches getInstance() {
    return instance;
  }

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	  
	    // Sets the default locale from the current language, falling back to English when no
	    // language has been set yet.
	    String Lang=Settings.CurrentLanguage;
		 if(Lang==null)
			 Lang="en";
		 Locale new_locale=new Locale(Lang);
		 Locale.setDefault(new_locale);
		 Configuration conf=new Configuration();
		 conf.locale=new_locale;
		 
    instance=this;
    isRunning=true;
	Settings.baseContext=this.getBaseContext();
	// L1 and L2 are replaced by resource strings before initializeLanguage runs. Its preference
	// lookup defaults to L1.
	L1=getString(R.string.L1);
	L2=getString(R.string.L2);
    // Runs before setContentView, so the layout is inflated with resources for the saved language.
    initializeLanguage();
    baseContext=getInstance().getBaseContext();
    // Window features must be requested before setContentView is called.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
		
    setContentView(R.layout.activity_nearest_branches);
    setHelp_branch(new helper_branches(this));
    
    TextView_branche_title=(TextView)findViewById(R.id.TextView_branche_title);
    search_button=(Button)findViewById(R.id.search_button);
    languageButton=(Button)findViewById(R.id.language_button_branche);
    RefreshData=(Button)findViewById(R.id.RefreshData);
    poweredby=(TextView)findViewById(R.id.PowerdByTestView);
    
    // By this point initializeLanguage has set Settings.CurrentLanguage from preferences. L1
    // selects one set of typefaces, and any other language selects the second set.
    if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0)
     {
    	TextView_branche_title.setTypeface(MainActivity.tf);
    	search_button.setTypeface(MainActivity.tf3);
    	poweredby.setTypeface(MainActivity.tf3);
    	search_button.setTypeface(MainActivity.tf3);
    	languageButton.setTypeface(MainActivity.tf3);
    	RefreshData.setTypeface(MainActivity.tf3);
     }
    else
    {
    	TextView_branche_title.setTypeface(MainActivity.tf4);
    	search_button.setTypeface(MainActivity.tf4);
    	poweredby.setTypeface(MainActivity.tf4);
    	search_button.setTypeface(MainActivity.tf4);
    	languageButton.setTypeface(MainActivity.tf4);
    	RefreshData.setTypeface(MainActivity.tf4);
    	
    }
    languageButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Toggles between the two languages. Any value other than L1 switches to L1.
			if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0)
			NearestBranches.this.changeLanguage( NearestBranches.this,L2);
			else
			NearestBranches.this.changeLanguage( NearestBranches.this,L1);
			
		}
	});
    
   
  
    
    search_button.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 Intent i=new Intent(NearestBranches.this,SearchBranches.class);
			 NearestBranches.this.startActivity(i);
		}
	});
    
     // With no connection, only an information dialog is shown. The list is never loaded and
     // activityContext stays unset.
     if(!isNetworkConnected())  //no internet connection
  	 {
  		  View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout, null);
            TextView txt_string=(TextView)dialoglayout.findViewById(R.id.txt_string);
            txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
            AlertDialog.Builder alert=new AlertDialog.Builder(this);
            
            alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   //no thing to do here
               }
           });
            alert.setIcon(R.drawable.ic_launcher);
              
           AlertDialog dialog =alert.create();
           dialog.setView(dialoglayout, 0, 0, 0, 0);
           
           dialog.show();

  	  }
  	  else
  	  {
  		activityContext=this;
  	  listView = (ListView) findViewById(R.id.branches_list);

	
		// Requires the GPS provider to be enabled. Otherwise an alert offers to open the location
		// settings.
		if (displayGpsStatus()) 
		{
			LocationManager locManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
			
			// Prefers the last GPS fix, then the last network fix. Only when both are null does
			// CallGPS wait for a live update.
			Location location =locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if( location==null)
			{
				location =locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				
				if( location==null)
				{
					CallGPS();
					
				}
				else  //load data from server
				{
					NearestBranchesDataLoader dataLoader=new NearestBranchesDataLoader(this,String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));
				    //show loding dialog..
					this.onStartDataLoading();
				    dataLoader.execute();   //load data asyn
				}
				
			}
			else					
			{
				NearestBranchesDataLoader dataLoader=new NearestBranchesDataLoader(this,String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));
			    //show loding dialog..
				this.onStartDataLoading();
			    dataLoader.execute();   //load data asyn
			}//close else
	 } 
	 else 
	 {
		 alertbox(getString(R.string.Msg_GpsStatus),getString(R.string.Msg_GpsOff));

	 }
 }//close else
}// close  onCreate
  
  
   /**
    * Returns true only when an active network exists and reports itself as both available and
    * connected.
    */
   public boolean isNetworkConnected() {
	   ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

	   return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}
  
  public void onStartDataLoading()
  {
	 // The dialog is indeterminate and cancelable. It is kept in progDailog so that
	 // onFinishDataLoading can dismiss it.
	 progDailog= ProgressDialog.show(this,"",getString(R.string.Loading), true,true);
	
  }
  
  public void onFinishDataLoading() {
	    progDailog.dismiss();
	}

  public void BindData()
  {
	  // The loader's onPostExecute calls this on the UI thread. Each call builds a new adapter
	  // over the current static branches list.
	  listView = (ListView) findViewById(R.id.branches_list);
	  NearesBrancheCustomListViewAdapter adapter = new NearesBrancheCustomListViewAdapter(this,R.layout.branche_list_item,branches,this);
	  listView.setAdapter(adapter);	
	  listView.setOnItemClickListener(this);
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, final View view, int position,long id) {

	  // The tapped branch's serial is passed to the details screen together with the mode
	  // "NEAREST".
	  String ser=branches.get(position).getSerial();
	  
	  Intent targetIntent= new Intent(this,BranchesDetailsActivity.class);

	  Bundle bundle=new Bundle();
	    bundle.putString("serial", ser);
	    bundle.putString("Mode", "NEAREST");
	    targetIntent.putExtras(bundle);
	  this.startActivity(targetIntent);
	 
  }


  public void initializeLanguage(){
	  loadClientLanguages();
		
		getCurrentLanguage();
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}
	  
   public String getCurrentLocalLanguage() {
			return Locale.getDefault().getLanguage();
		}
		
		/* Set Current language */
	   public void setCurrentLanguage(Activity activity, String language){
	   		// A null language is ignored. Otherwise the language is saved under "languageToLoad".
	   		// commit writes synchronously, so the value is stored before changeLanguage restarts
	   		// the activity.
	   		if(language != null){

	   			//get a start a shared preference.
	   			SharedPreferences languagepref = activity.getSharedPreferences("language", Activity.MODE_PRIVATE);
	   			SharedPreferences.Editor editor = languagepref.edit();
	   			
	   			// Set selected language
	   			editor.putString("languageToLoad", language);
	   			//save
	   			editor.commit();
	   			languageChanged=true;
	   			Settings.CurrentLanguage=language;	   		
	   		}
	   	}
		
		/* Get the current set language */
	   public String getCurrentLanguage(){
			SharedPreferences languagepref = this.getSharedPreferences("language", Activity.MODE_PRIVATE);
			// Falls back to L1 when no language has been saved. The result is also copied into
			// Settings.CurrentLanguage.
			String languageToLoad = languagepref.getString("languageToLoad",L1); // L1 is the default language.
			
		    Settings.CurrentLanguage=languageToLoad;
			return languageToLoad;
		}
		
		/* Load Client Language */
	public void loadClientLanguages(){
		}
		
		/* Apply a language  to a specific activity */
   public void applyLanguageToActivity(Activity activity, String language){
			
			// Choose the required locale and change the resource.
			Locale locale = new Locale(language);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			// Updates the base context's resource configuration, so resources loaded afterwards
			// use the new locale.
			activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
		}
		
		/* change the displayed language */    
   public void changeLanguage(Activity activity, String language){
		
			if(language != null){
				// Set Language
				setCurrentLanguage(activity, language);
				
				// Restarts with the same intent, so onCreate reads the saved language again and
				// rebuilds the screen with it.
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
   
   
   void CallGPS()
  {
	locationMangaer = (LocationManager) getSystemService(LOCATION_SERVICE);
	// Proceeds only if the GPS provider is enabled. It then registers a fresh listener for
	// network-provider updates (at least 5000 ms or 10 m apart) and shows a waiting dialog. If GPS
	// is disabled, it shows the location-settings alert instead.
	flag = displayGpsStatus();
	// Reset so that the next fix triggers a new load.
	isLocationReaded=false;
	if (flag) 
	{
	new AlertDialog.Builder(this);
	// A refresh while still waiting stops the earlier request and its waiting dialog.
	if (locationListener != null) {
		locationMangaer.removeUpdates(locationListener);
		LocationDailog.dismiss();
	}
	locationListener = new MyLocationListener();

	locationMangaer.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,  5000, 10, locationListener);
	LocationDailog=ProgressDialog.show(this,"", getString(R.string.Msg_Waiting), true,true);

	} 
	else 
	{
	alertbox(getString(R.string.Msg_GpsStatus),getString(R.string.Msg_GpsOff));

	}
  }
  
  private class MyLocationListener implements LocationListener 
  {

		
		@Override
		public void onLocationChanged(Location loc) 
		{
			// Acts on the first fix only. It dismisses the waiting dialog, starts the loader with
			// a loading dialog, marks the fix as read and stops updates.
			if(!isLocationReaded)
			{
			 LocationDailog.dismiss();
			 NearestBranchesDataLoader dataLoader=new NearestBranchesDataLoader(NearestBranches.this,String.valueOf(loc.getLatitude()),String.valueOf(loc.getLongitude()));
			   //show loding dialog..
				NearestBranches.this.onStartDataLoading();
			    dataLoader.execute();   //load data asyn
			    
			    isLocationReaded=true;
			    locationMangaer.removeUpdates(locationListener);
			}
		}
		
		@Override
		public void onProviderDisabled(String provider)
		{
		}
		
		@Override
		public void onProviderEnabled(String provider)
		{
			// When a provider becomes enabled, GPS-provider updates are requested with the same
			// listener, and another waiting dialog is shown on activityContext.
			locationMangaer.requestLocationUpdates(LocationManager.GPS_PROVIDER,  5000, 10, locationListener);
			LocationDailog=ProgressDialog.show(activityContext,"", getString(R.string.Msg_Waiting), true,true);

		}
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) 
		{
		}
	}
  
 
  private Boolean displayGpsStatus() 
	 {
		 // Reads from the secure settings whether the GPS provider is enabled. Both branches below
		 // return that same value.
		 boolean gpsStatus = android.provider.Settings.Secure.isLocationProviderEnabled(getBaseContext().getContentResolver(),LocationManager.GPS_PROVIDER);
		 if (gpsStatus) 
		 {
		 return true;
		 } 
		 else 
		 {
		 return false;
		 }
	 }
  
  protected void alertbox(String title, String mymessage) 
  {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 
		 // The dialog cannot be dismissed by back or an outside tap. The positive button opens the
		 // system location-source settings, and the negative button only closes the dialog.
		 builder.setMessage(getString(R.string.Msg_GpsOff)).setCancelable(false).setTitle(getString(R.string.Msg_GpsStatus)).setPositiveButton(getString(R.string.Msg_GpsOn), new DialogInterface.OnClickListener() 
		{
			 public void onClick(DialogInterface dialog, int id) 
			 {
				 Intent myIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				 startActivity(myIntent);
				 dialog.cancel();
			}
		 })
		 .setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int id) 
		 {
		 dialog.cancel();
		 }
		 });
		 AlertDialog alert = builder.create();
		 alert.show();
  }

  public void Refresh_click(View v)
  {
  // Refreshing always asks for a new fix through CallGPS, even when a last known location exists.
  CallGPS();
	   
   }
  
  @Override
  protected void onDestroy() {
	// The location request would otherwise outlive this screen.
	if (locationListener != null)
		locationMangaer.removeUpdates(locationListener);
	super.onDestroy();
  }

  @Override
  public void onBackPressed() {
     // CLEAR_TOP brings an existing BranchesActivity forward and removes the activities above it.
     // This replaces the default behaviour of finishing this screen.
     Intent i=new Intent(NearestBranches.this,BranchesActivity.class);
     i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   	 NearestBranches.this.startActivity(i);
  }


}
