/*
 * Shows the details of one branch, found by the "serial" intent extra, in the language saved in
 * shared preferences, and offers call, directions and share actions. onCreate reads the saved
 * language and applies it to the resources before it inflates the layout. It then picks typefaces
 * by language and fills the title, address, phone, web links and a badge image from the branch
 * record. The language button saves the other language and restarts this activity with its own
 * intent, so onCreate runs again and rebuilds the screen. Static fields (instance, isRunning,
 * baseContext, L1, L2) expose state to other classes, and Back goes to the list screen named by
 * the "Mode" extra.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cach.ImageLoader;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Locale;

public class BranchesDetailsActivity extends Activity 
{
	/**
	 * Set to this activity in onCreate and returned by getInstance; this class never clears it, so
	 * it can still point to a finished activity.
	 */
	protected static BranchesDetailsActivity instance = null;
	String serial;
	Button language_button_branches_details;
	Button shareButton;
	Button callButton;
	Button driveButton;
	Button search_button;
	/**
	 * Copied from the branch record in onCreate so the click listener can read them later for
	 * sharing and directions.
	 */
	String Address, Address_ar, Description, Description_ar, FulLocation, LocationLatitude, LocationLongitude, Name, Name_ar, Phone;
	List<String> Badges ;
	/**
	 * Set true by setCurrentLanguage when a new language is stored.
	 */
	public boolean languageChanged = false;
	public static Context baseContext;
	/**
	 * These defaults are replaced in onCreate by the R.string.L1 and R.string.L2 values, and the
	 * language button toggles between the two.
	 */
	public static String L1 = "en";
	public static String L2 = "ar";
	/**
	 * Set true in onCreate; this class never resets it.
	 */
	public static boolean isRunning = false;
    public static BranchesDetailsActivity getInstance()
    {
	      return instance;
	}
    private helper_branches help_branch;
	//************************************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
        String lang = Settings.CurrentLanguage;    		
        // Settings.CurrentLanguage may still be null before any language has been loaded, so "en"
        // is the fallback here.
        if(lang == null)
        	lang = "en";
        
        Locale locale = new Locale(lang); 
        Locale.setDefault(locale);
        Configuration config = new Configuration();              
        config.locale = locale;
		
		instance = this;
		isRunning = true;
		Settings.baseContext = getBaseContext();
		
	    // Must be read before initializeLanguage, because getCurrentLanguage falls back to L1 when
	    // no language has been saved.
	    L1 = getString(R.string.L1);
	    L2 = getString(R.string.L2);
        
	    // Runs before setContentView so the inflated layout resolves its strings under the saved
	    // language's locale.
	    initializeLanguage();        	   
    	
	    // Needs a live MainActivity; if getInstance returns null this line throws.
	    baseContext = MainActivity.getInstance().getBaseContext();
	    // Must come before setContentView, otherwise Android throws when the feature is requested.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		setContentView(R.layout.branches_details_activity);
		
		// The helper is bound to this activity and is used below to look up the branch by serial.
		setHelp_branch(new helper_branches(this));
		
		

		language_button_branches_details = (Button) findViewById(R.id.language_button_branches_details);
		
		TextView TextView_branches_title=(TextView) findViewById(R.id.TextView_branches_title);
		
		TextView TextView_address_content=(TextView) findViewById(R.id.TextView_address_content);
		
		TextView TextView_phone1_content=(TextView) findViewById(R.id.TextView_phone1_content);
		TextView TextView_phone2_content=(TextView) findViewById(R.id.TextView_phone2_content);
		
		TextView TextView_other_title=(TextView) findViewById(R.id.TextView_other_title);
		TextView TextView_phone_title=(TextView) findViewById(R.id.TextView_phone_title);
		TextView TextView_address_title=(TextView) findViewById(R.id.TextView_address_title);
		
		TextView PowerdByTestView=(TextView) findViewById(R.id.PowerdByTestView);
		
		TextView TextView_facebook_title=(TextView) findViewById(R.id.TextView_facebook_title);
		TextView TextView_website_title=(TextView) findViewById(R.id.TextView_website_title);
		
		TextView TextView_website_content=(TextView) findViewById(R.id.TextView_website_content);
		TextView TextView_facebook_content=(TextView) findViewById(R.id.TextView_facebook_content);
		
		
		// The website and Facebook text come only from the first ContactUs entry; a null list, an
		// empty list or a null first entry leaves the layout's own text.
		if(NewSettings.ContactUs!=null && NewSettings.ContactUs.size()>0 && NewSettings.ContactUs.get(0)!=null)
		{
			
			TextView_website_content.setText(NewSettings.ContactUs.get(0).getWebsite());
			TextView_facebook_content.setText(NewSettings.ContactUs.get(0).getFacebook());
			
		}

		
		
		callButton = (Button) findViewById(R.id.button_call_branch);
		driveButton = (Button) findViewById(R.id.button_drive_branch);
		shareButton = (Button) findViewById(R.id.button_share_branch);
		search_button = (Button) findViewById(R.id.search_button);
		
		// CurrentLanguage is non-null here because getCurrentLanguage assigned it from
		// preferences, defaulting to L1. A case-insensitive match with L1 picks the first typeface
		// set; any other value uses tf4 for every view.
		if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0)
		{
			callButton.setTypeface(MainActivity.tf);
			driveButton.setTypeface(MainActivity.tf);
			shareButton.setTypeface(MainActivity.tf);
			search_button.setTypeface(MainActivity.tf3);
			
			
			language_button_branches_details.setTypeface(MainActivity.tf3);
			
			TextView_branches_title.setTypeface(MainActivity.tf);
			
			TextView_address_title.setTypeface(MainActivity.tf);
			TextView_other_title.setTypeface(MainActivity.tf);
			TextView_phone_title.setTypeface(MainActivity.tf);
			
			TextView_facebook_title.setTypeface(MainActivity.tf);
			TextView_website_title.setTypeface(MainActivity.tf);
			
			
			TextView_phone2_content.setTypeface(MainActivity.tf3);
			TextView_phone1_content.setTypeface(MainActivity.tf3);
			TextView_address_content.setTypeface(MainActivity.tf3);
			TextView_website_content.setTypeface(MainActivity.tf3);
			TextView_facebook_content.setTypeface(MainActivity.tf3);
			PowerdByTestView.setTypeface(MainActivity.tf3);
			
		}
		else
		{
			
			callButton.setTypeface(MainActivity.tf4);
			driveButton.setTypeface(MainActivity.tf4);
			shareButton.setTypeface(MainActivity.tf4);
			search_button.setTypeface(MainActivity.tf4);
			
			language_button_branches_details.setTypeface(MainActivity.tf);
			
			TextView_branches_title.setTypeface(MainActivity.tf4);
			
			TextView_address_title.setTypeface(MainActivity.tf4);
			TextView_other_title.setTypeface(MainActivity.tf4);
			TextView_phone_title.setTypeface(MainActivity.tf4);
			
			TextView_facebook_title.setTypeface(MainActivity.tf4);
			TextView_website_title.setTypeface(MainActivity.tf4);
			
			
			TextView_phone2_content.setTypeface(MainActivity.tf4);
			TextView_phone1_content.setTypeface(MainActivity.tf4);
			TextView_address_content.setTypeface(MainActivity.tf4);
			TextView_website_content.setTypeface(MainActivity.tf4);
			TextView_facebook_content.setTypeface(MainActivity.tf4);
			PowerdByTestView.setTypeface(MainActivity.tf4);
			
			
		}
		
		language_button_branches_details.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Only an exact L1 match switches to L2, so any other current value switches to
				// L1.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0)
					changeLanguage(BranchesDetailsActivity.this, L2);
				else
					changeLanguage(BranchesDetailsActivity.this, L1);
			}
			
		});
		
				
		// One shared listener serves all three buttons and dispatches on the view id;
		// search_button gets no listener here.
		callButton.setOnClickListener(onClickListener);
		driveButton.setOnClickListener(onClickListener);
		shareButton.setOnClickListener(onClickListener);
		
		// The activity must be started with extras holding "serial"; a null bundle throws here.
		Bundle bundle = getIntent().getExtras();
		serial = bundle.getString("serial");

		
		ImageView img_badge_one = (ImageView) findViewById(R.id.img_badge_one);
		ImageView img_badge_two= (ImageView) findViewById(R.id.img_badge_two);
		ImageView img_badge_three= (ImageView) findViewById(R.id.img_badge_three);
		
		// The result is used without a null check, so the serial must match a stored branch.
		Branches_class branche = getHelp_branch().getbranch(serial);
		
		// An empty lookup value hides the badge; a null value would throw on equalsIgnoreCase.
		if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("") ) 
		{
			img_badge_one.setVisibility(View.GONE);
		} else {

			// The badge is sized from the device width: 20% wide and 10% high, so a 720 px wide
			// device gives a 144 x 72 px badge.
			int Devicewidth = NewSettings.GetDevicewidth();

			img_badge_one.getLayoutParams().height = (int) (Devicewidth * 0.10);
			img_badge_one.getLayoutParams().width = (int) (Devicewidth * 0.20);
			
			img_badge_one.setVisibility(View.VISIBLE);

			// Listed lookup values map to bundled drawables, and two of them have _en and _ar
			// variants. The test is against the literal "en", not L1, so every other language
			// takes the Arabic branch. Unlisted values are logged at error level with a language
			// suffix and then loaded from Settings.getImageUrl() + value + "_en.jpg".
			if (Settings.CurrentLanguage.compareToIgnoreCase("en") == 0) {
				if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("400E6D3A-04D7-4280-865B-76EC6DB48608")) {
					img_badge_one.setImageResource(R.drawable.c);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("DC6F1297-4719-4E17-B9CF-7BCDCB5E872E")) {
					img_badge_one.setImageResource(R.drawable.a);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("0361359B-5409-4EC5-9D78-A1A2751F3709")) {
					img_badge_one.setImageResource(R.drawable.b);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("304A388E-C8EF-4AC6-B356-E7D1E96B9672")) {
					img_badge_one.setImageResource(R.drawable.e);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("F13CBFB2-0D37-459F-A431-FA16A594E06E")) {
					img_badge_one.setImageResource(R.drawable.d);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("E1EC98D6-87A0-4F9D-A5AC-8C7D6D7A06DF")) {
					img_badge_one.setImageResource(R.drawable.f_en);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("826ADBED-1842-4E5F-8DFB-8CB06EED1B7E")) {
					img_badge_one.setImageResource(R.drawable.g_en);
				} else if(branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("A675C985-589E-47B1-B524-7034DE7A1336"))
				{
					img_badge_one.setImageResource(R.drawable.list24h);
				}
				else {
					Log.e("Badges", branche.getBranchSizeSerial_LookupData()+"en");
					// The loader takes the built URL and the target view and sets the image
					// itself.
					ImageLoader loader=new ImageLoader(this);
					loader.DisplayImage(Settings.getImageUrl()+branche
							.getBranchSizeSerial_LookupData()+"_en.jpg", img_badge_one);
				}
			} else {
				

				// Same mapping as the English branch except for the _ar drawables; an unlisted
				// value loads value + "_ar.jpg" from the image URL.
				if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("400E6D3A-04D7-4280-865B-76EC6DB48608")) {
					img_badge_one.setImageResource(R.drawable.c);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("DC6F1297-4719-4E17-B9CF-7BCDCB5E872E")) {
					img_badge_one.setImageResource(R.drawable.a);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("0361359B-5409-4EC5-9D78-A1A2751F3709")) {
					img_badge_one.setImageResource(R.drawable.b);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("304A388E-C8EF-4AC6-B356-E7D1E96B9672")) {
					img_badge_one.setImageResource(R.drawable.e);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("F13CBFB2-0D37-459F-A431-FA16A594E06E")) {
					img_badge_one.setImageResource(R.drawable.d);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("E1EC98D6-87A0-4F9D-A5AC-8C7D6D7A06DF")) {
					img_badge_one.setImageResource(R.drawable.f_ar);
				} else if (branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("826ADBED-1842-4E5F-8DFB-8CB06EED1B7E")) {
					img_badge_one.setImageResource(R.drawable.g_ar);
				}else if(branche
						.getBranchSizeSerial_LookupData()
						.equalsIgnoreCase("A675C985-589E-47B1-B524-7034DE7A1336"))
				{
					img_badge_one.setImageResource(R.drawable.list24h);
				} else {
					Log.e("Badges", branche.getBranchSizeSerial_LookupData()+"ar");
					ImageLoader loader=new ImageLoader(this);
					loader.DisplayImage(Settings.getImageUrl()+branche
							.getBranchSizeSerial_LookupData()+"_ar.jpg", img_badge_one);
				}
			}
		}

		
		// Kept in fields because the click listener is an instance field that reads them after
		// onCreate has returned.
		Address = branche.getAddress();
		Address_ar = branche.getAddress_ar();
		Description= branche.getDescription();
		Description_ar= branche.getDescription_ar();
		FulLocation= branche.getFulLocation();
		LocationLatitude = branche.getLocationLatitude();
		LocationLongitude = branche.getLocationLongitude();
		Name = branche.getName();
		Name_ar = branche.getName_ar();
		Phone =branche.getPhone();
		Badges = branche.getBadges();
		
		// Arabic name and address are shown only for "ar"; any other value shows the English
		// fields. The phone text is the same in both branches.
		if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) 
		{
			
			TextView_phone1_content.setText(Phone);
			TextView_address_content.setText(Address_ar);
			TextView_branches_title.setText(Name_ar);
			
			
		}
		else 
		{
			TextView_phone1_content.setText(Phone);
			TextView_address_content.setText(Address);
			TextView_branches_title.setText(Name);
			
		}
	
		
	}
	
	//************************************************************************
	
	View.OnClickListener onClickListener = new OnClickListener() {
		public void onClick(View v)
		{

			switch(v.getId())
			{
			case R.id.button_share_branch:
				
				// Sharing is handed to SecondActivity with the extras "Serial", "Name",
				// "Description" and "Feature"; note the capital S, unlike the "serial" key this
				// activity reads.
				Intent myIntent = new Intent(BranchesDetailsActivity.this,
						SecondActivity.class);

				String sharedName;
				String sharedDescription;
				
				if (Settings.CurrentLanguage != null
						&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) 
				{
						
						sharedName = Name_ar;
						sharedDescription = Description_ar;
					
				}
				else
				{
					sharedName = Name;
					sharedDescription = Description;
				}

				myIntent.putExtra("Serial", serial);
				myIntent.putExtra("Name", sharedName);
				myIntent.putExtra("Description", sharedDescription);
				myIntent.putExtra("Feature", "branches");
				startActivity(myIntent);
				
				break;
				
			case R.id.button_drive_branch:

				// Directions need Google Maps; otherwise a toast is shown and no intent is sent.
				if(NewSettings.isGoogleMapsInstalled())
				{

			
					// FulLocation must be "latitude,longitude". For "30.05,31.23" commaIndex is 5,
					// lati is "30.05" and longi is "31.23". With no comma, indexOf gives -1 and
					// substring throws, and non-numeric parts make Double.valueOf throw
					// NumberFormatException.
					int commaIndex = FulLocation.indexOf(",");

					String lati = FulLocation.substring(0, commaIndex);
					String longi = FulLocation.substring(commaIndex + 1, FulLocation.length());
	
					double latitude = Double.valueOf(lati);
					double longitude = Double.valueOf(longi);
	
					String locationName;
	
					if (Settings.CurrentLanguage != null
							&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0)
						locationName = Name_ar;
					else
					{
	
						locationName = Name;
					
					}
	
					// Clean Location name
					locationName = locationName.replace("(", "");
					// The name becomes the label inside parentheses in the geo query, so
					// parentheses inside the name would end or nest the label early.
					locationName = locationName.replace(")", "");
					// Builds a query such as "geo:0,0?q=30.05,31.23 (Name)", which places a
					// labelled pin at the coordinates.
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
							Uri.parse("geo:0,0?q=" + latitude + "," + longitude + " (" + locationName + ")"));
	
					startActivity(intent);
				
				} else {
					
					// The toast uses App.getContext() rather than this activity's context.
					Toast.makeText(App.getContext(),
							getString(R.string.googlemapinstall), Toast.LENGTH_LONG)
							.show();
					
				}
	
				break;
			case R.id.button_call_branch:
					
				// ACTION_DIAL opens the dialer with the number filled in and places no call; the
				// number is fixed and does not use the branch's Phone field.
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:19600"));
				startActivity(callIntent);
				break;
				
			}
				
		}
		
	};
	@Override
	public void onStart() {
		
		super.onStart();
		
		// Paired with activityStop in onStop so the analytics tracker sees the span in which this
		// screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
		
	}
	
	@Override
	public void onStop() {
		
		super.onStop();
		
		EasyTracker.getInstance(this).activityStop(this);
		
	}
	// *******************************************************************************************************
		// Language Settings
		// *******************************************************************************************************

		public void initializeLanguage() 
		{
			// The order matters: the saved language is read into Settings.CurrentLanguage before
			// it is applied to the resources.
			loadClientLanguages();
			getCurrentLanguage();
			applyLanguageToActivity(BranchesDetailsActivity.this, Settings.CurrentLanguage);
		}

		// ********************************************************************
		// applications default local language (phone language)
		// ********************************************************************

		public String getCurrentLocalLanguage() 
		{
			// applyLanguageToActivity resets the default locale, so after onCreate this returns
			// the app's saved language rather than the phone's.
			return Locale.getDefault().getLanguage();
		}

		// ********************************************************************

		public void setCurrentLanguage(Activity activity, String language) 
		{
			// A null language is ignored, and nothing is stored or changed.
			if (language != null) 
			{

				SharedPreferences languagepref = activity.getSharedPreferences(
						"language", Context.MODE_PRIVATE);

				Editor editor = languagepref.edit();

				// Same preference file and key that getCurrentLanguage reads, so the next onCreate
				// picks this value up.
				editor.putString("languageToLoad", language);

				// commit writes synchronously, so the value is saved before changeLanguage
				// restarts the activity.
				editor.commit();

				languageChanged = true;
				
				Settings.CurrentLanguage = language;

			}

		}

		// ********************************************************************

		public String getCurrentLanguage() 
		{
			SharedPreferences languagepref = getSharedPreferences("language",
					Context.MODE_PRIVATE);

			// When nothing has been saved yet the result is L1, which also becomes the global
			// current language.
			String savedLanguage = languagepref.getString("languageToLoad", L1);
			
			Settings.CurrentLanguage = savedLanguage;

			return savedLanguage;
		}

		// ********************************************************************

		public void loadClientLanguages() 
		{			

		}

		// ********************************************************************

		public void applyLanguageToActivity(Activity activity, String language) 
		{
			// Sets the JVM default locale and updates the base context's resource configuration,
			// so later getString calls and inflation use this language.
			Locale locale = new Locale(language); 
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();              
	        config.locale = locale;
	        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
			
		}

		// ********************************************************************

		public void changeLanguage(Activity activity, String language) 
		{
			if (language != null) 
			{
				// The language is stored first. The activity then finishes and starts again with
				// its own intent, so the serial and Mode extras carry over and onCreate rebuilds
				// the screen.
				setCurrentLanguage(activity, language);

				Intent intent = activity.getIntent();

				finish();
				startActivity(intent);

			}

		}	

		// ********************************************************************
		public helper_branches getHelp_branch() {
			return help_branch;
		}
		// ********************************************************************
		

		public void setHelp_branch(helper_branches help_branch) {
			this.help_branch = help_branch;
		}
		
		@Override
		public void onBackPressed() 
		{
			// The "Mode" extra is required; a missing value throws on equalsIgnoreCase. "ALL"
			// returns to BranchesActivity, "NEAREST" to NearestBranches, and any other value uses
			// the default Back behaviour.
			String Mode = getIntent().getExtras().getString("Mode");
			
			if(Mode.equalsIgnoreCase("ALL"))
			{
				Intent i= new Intent(BranchesDetailsActivity.this, BranchesActivity.class);

			    // CLEAR_TOP reuses an existing instance of the target further down the stack and
			    // clears the activities above it, this one included.
			    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(i);
			}
			else if(Mode.equalsIgnoreCase("NEAREST"))
			{
				Intent i= new Intent(BranchesDetailsActivity.this, NearestBranches.class);

			    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(i);
			}
			else
				super.onBackPressed();
		}
		
		public void site(View v) 
		{

			Intent myIntent = new Intent(this, OpenURL.class);
			myIntent.putExtra("url", "http://" + ((TextView)v).getText().toString());
			startActivity(myIntent);
		}
}
