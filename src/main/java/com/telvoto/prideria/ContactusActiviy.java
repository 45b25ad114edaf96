/*
 * Shows the contact-us screen. onCreate restores the saved UI language, picks fonts by language
 * and wires the dial and language-toggle buttons. It then fills the contact rows from the cached
 * NewSettings.ContactUs list or, when that list is null and the device is online, shows a progress
 * dialog and starts ContactUsDataLoade with this activity. The language is kept in the "language"
 * shared preferences and in Settings.CurrentLanguage; changing it saves the value and restarts the
 * activity, so onCreate applies it before inflating the layout. email and website take their
 * target from the clicked view's tag, which FillContactUsData sets.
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
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Locale;

public class ContactusActiviy extends Activity {
	/**
	 * Set to true in onCreate; together with instance it exposes the live activity through static
	 * state.
	 */
	public static boolean isRunning = false;
	public static Context baseContext;
	/**
	 * Assigned in onCreate, so getInstance returns null until an instance has been created.
	 */
	protected static ContactusActiviy instance = null;
	public static ContactusActiviy getInstance() {
		return instance;
	}
	public ProgressDialog progDailog;
	/**
	 * onCreate replaces these defaults with the R.string.L1 and R.string.L2 resources. L1 is also
	 * the fallback when no language is saved, and the toggle switches between the two.
	 */
	public String L1 = "en";
	public String L2 = "ar";
	/**
	 * Set by setCurrentLanguage whenever a non-null language is stored.
	 */
	public boolean languageChanged = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String lang = Settings.CurrentLanguage;
	      // Defaults to English when no language has been chosen yet, because new Locale(null)
	      // would throw.
	      if( lang == null){
	    	  lang = "en";
	      }
	       Locale locale = new Locale(lang); 
	       Locale.setDefault(locale);
	       Configuration config = new Configuration();
	       config.locale = locale;
	       instance = this;
		   isRunning = true;
	       Settings.baseContext = getBaseContext();
	       // L1 must be read before initializeLanguage, because getCurrentLanguage falls back to
	       // L1 when nothing is saved.
	       L1 = getString(R.string.L1);
	       L2 = getString(R.string.L2);
	       // Applies the saved language to this activity's resources. It has to run before
	       // setContentView so the layout and strings inflate in that language.
	       initializeLanguage();
		// Reads MainActivity's static instance, so MainActivity must have been created before this
		// screen opens.
		baseContext = MainActivity.getInstance().getBaseContext();
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactus_activity);
		TextView TextView_feedback_title = (TextView) findViewById(R.id.TextView_feedback_title);
		Button languageButton = (Button)findViewById(R.id.langugaeButton);
		TextView PowerdByTestView = (TextView)findViewById(R.id.PowerdByTestView);

		// For Arabic, the title and footer use tf4 and the language button uses tf. Any other
		// language, including a null one, swaps these, with the footer on tf3.
		if ((Settings.CurrentLanguage != null) && Settings.CurrentLanguage
				.compareToIgnoreCase("ar") == 0) {
			TextView_feedback_title
					.setTypeface(MainActivity.tf4);
			TextView_feedback_title
					.setTypeface(MainActivity.tf4);
			languageButton.setTypeface(MainActivity.tf);
			PowerdByTestView
					.setTypeface(MainActivity.tf4);
			
		} else {
			TextView_feedback_title.setTypeface(MainActivity.tf);
			TextView_feedback_title.setTypeface(MainActivity.tf);
			languageButton.setTypeface(MainActivity.tf4);
			PowerdByTestView.setTypeface(MainActivity.tf3);


        }
		languageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any current language other than L1 switches to L1, so an unexpected saved value
				// goes back to L1. CurrentLanguage is non-null here because initializeLanguage
				// stored a value during onCreate.
				if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0)
				{
					changeLanguage(ContactusActiviy.this,L2);
				}
				else
				{
					changeLanguage(ContactusActiviy.this,L1);
				}
				
			}
		});
		ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // ACTION_DIAL only opens the dialer pre-filled with the number and the user
				 // places the call, so no call permission is needed.
				 Intent callIntent = new Intent(Intent.ACTION_DIAL);
		            callIntent.setData(Uri.parse("tel:" + "15550"));
		            startActivity(callIntent);
				
			}
		});
		ImageView imageView_call_number_image = (ImageView) findViewById(R.id.imageView_call_number_image);
		imageView_call_number_image
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						// Same dial action as the other icon, so both images open the dialer with
						// the same number.
						callIntent.setData(Uri.parse("tel:15550"));
						startActivity(callIntent);

					}
				});
		
		// When offline, a dialog is shown whose OK button only closes it. No loading is attempted
		// and the contact rows are not filled.
		if (isNetworkConnected() == false) {
			// The dialog body is inflated from popup_layout with no parent and attached through
			// setView with zero padding.
			View dialoglayout = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.popup_layout, null);

			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string
					.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setPositiveButton(getString(R.string.Msg_OK),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
						}
					});
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();

			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
		} else{
			// The list is cached in NewSettings, so once it is loaded, reopening the screen fills
			// the rows without another request.
			if (NewSettings.ContactUs == null) {
				if (isNetworkConnected()) {
					// The progress dialog is shown before the loader runs. It is stored in
					// progDailog, which onFinishDataLoading later dismisses.
					onStartDataLoading();
					ContactUsDataLoade loader = new ContactUsDataLoade(this);
					loader.execute();
				}
			}
			else FillContactUsData();
		}
	}
	
	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected; with no active network it returns false.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	public void onStartDataLoading() {

		// The dialog is indeterminate and cancelable, so the user can dismiss it with back. The
		// empty title leaves only the loading message.
		progDailog = ProgressDialog.show(this, "", getString(R.string.Loading),
				true, true);
		
	}

	public void onFinishDataLoading() {
		// onStartDataLoading must have run first, since progDailog is only assigned there.
		progDailog.dismiss();
	}

	
	/**
	 * Uses only the first ContactUs entry. A null or empty list leaves every row as it is, and
	 * top_top is made visible only when at least one entry exists.
	 */
	public void FillContactUsData() {
		if(NewSettings.ContactUs != null)
		{
			if (NewSettings.ContactUs.size() > 0) {
				TextView txt_facebook = (TextView) findViewById(R.id.txt_facebook);
				TextView txt_email = (TextView) findViewById(R.id.txt_email);
				TextView txt_twitter = (TextView) findViewById(R.id.txt_twitter);
				TextView txt_website = (TextView) findViewById(R.id.txt_website);
				TextView txt_instgram = (TextView) findViewById(R.id.txt_instgram);
				TextView txt_youtube = (TextView) findViewById(R.id.txt_youtube);
				ImageView img_facebook = (ImageView) findViewById(R.id.img_facebook);
				ImageView img_email = (ImageView) findViewById(R.id.img_email);
				ImageView img_twitter = (ImageView) findViewById(R.id.img_twitter);
				ImageView img_website = (ImageView) findViewById(R.id.img_website);
				ImageView img_instgram = (ImageView) findViewById(R.id.img_instgram);
				ImageView img_youtube = (ImageView) findViewById(R.id.img_youtube);
				View  view_facebook = (View) findViewById(R.id.view_facebook);
				View  view_website = (View) findViewById(R.id.view_website);
				View  view_twitter = (View) findViewById(R.id.view_twitter);
				View  view_email = (View) findViewById(R.id.view_email);
				View  view_instgram = (View) findViewById(R.id.view_instgram);
				View  view_youtube = (View) findViewById(R.id.view_youtube);
				
				
				
				if (NewSettings.ContactUs.get(0).getFacebook()
						.equalsIgnoreCase("")) {
					txt_facebook.setVisibility(View.GONE);
					img_facebook.setVisibility(View.GONE);
					view_facebook.setVisibility(View.GONE);
				}
				else
				{
					txt_facebook.setVisibility(View.VISIBLE);
					img_facebook.setVisibility(View.VISIBLE);
					view_facebook.setVisibility(View.VISIBLE);
					txt_facebook.setTag("http://"+NewSettings.ContactUs.get(0).getFacebook());
					txt_facebook.setText(NewSettings.ContactUs.get(0).getFacebook());
					img_facebook.setTag("http://"+NewSettings.ContactUs.get(0).getFacebook());

				}
				if (NewSettings.ContactUs.get(0).getEmail()
						.equalsIgnoreCase("")) {
					txt_email.setVisibility(View.GONE);
					img_email.setVisibility(View.GONE);
					view_email.setVisibility(View.GONE);
				}
				else
				{
				txt_email.setVisibility(View.VISIBLE);
				img_email.setVisibility(View.VISIBLE);
				view_email.setVisibility(View.VISIBLE);
				txt_email.setTag(NewSettings.ContactUs.get(0).getEmail());
				txt_email.setText(NewSettings.ContactUs.get(0).getEmail());
				img_email.setTag(NewSettings.ContactUs.get(0).getEmail());
				}
				if (NewSettings.ContactUs.get(0).getTwitter()
						.equalsIgnoreCase("")) {
					txt_twitter.setVisibility(View.GONE);
					img_twitter.setVisibility(View.GONE);
					view_twitter.setVisibility(View.GONE);
				}
				else
				{
					txt_twitter.setVisibility(View.VISIBLE);
					img_twitter.setVisibility(View.VISIBLE);
					view_twitter.setVisibility(View.VISIBLE);
					txt_twitter.setTag("http://"+NewSettings.ContactUs.get(0).getTwitter());
					txt_twitter.setText(NewSettings.ContactUs.get(0).getTwitter());
					img_twitter.setTag("http://"+NewSettings.ContactUs.get(0).getTwitter());
				}
				
				if (NewSettings.ContactUs.get(0).getWebsite()
						.equalsIgnoreCase("")) {
					txt_website.setVisibility(View.GONE);
					img_website.setVisibility(View.GONE);
					view_website.setVisibility(View.GONE);
				}
				else
				{
					txt_website.setVisibility(View.VISIBLE);
					img_website.setVisibility(View.VISIBLE);
					view_website.setVisibility(View.VISIBLE);
					txt_website.setTag("http://"+NewSettings.ContactUs.get(0).getWebsite());
					img_website.setTag("http://"+NewSettings.ContactUs.get(0).getWebsite());
					txt_website.setText(NewSettings.ContactUs.get(0).getWebsite());
				}
				
				
				if (NewSettings.ContactUs.get(0).getinstagram()
						.equalsIgnoreCase("")) {
					txt_instgram.setVisibility(View.GONE);
					img_instgram.setVisibility(View.GONE);
					view_instgram.setVisibility(View.GONE);
				}
				else
				{
					txt_instgram.setVisibility(View.VISIBLE);
					img_instgram.setVisibility(View.VISIBLE);
					view_instgram.setVisibility(View.VISIBLE);
					txt_instgram.setTag("http://"+NewSettings.ContactUs.get(0).getinstagram());
					img_instgram.setTag("http://"+NewSettings.ContactUs.get(0).getinstagram());
					txt_instgram.setText(NewSettings.ContactUs.get(0).getinstagram());
				}
				
				if (NewSettings.ContactUs.get(0).getYoutube()
						.equalsIgnoreCase("")) {
					txt_youtube.setVisibility(View.GONE);
					img_youtube.setVisibility(View.GONE);
					view_youtube.setVisibility(View.GONE);
				}
				else
				{
					txt_youtube.setVisibility(View.VISIBLE);
					img_youtube.setVisibility(View.VISIBLE);
					view_youtube.setVisibility(View.VISIBLE);
					txt_youtube.setTag("http://"+NewSettings.ContactUs.get(0).getYoutube());
					img_youtube.setTag("http://"+NewSettings.ContactUs.get(0).getYoutube());
					txt_youtube.setText(NewSettings.ContactUs.get(0).getYoutube());
				}
				// Made visible only after all six rows have been configured.
				LinearLayout top_top = (LinearLayout) findViewById(R.id.top_top);
				top_top.setVisibility(View.VISIBLE);
			}
		}
			
	}
	
	
	/**
	 * Picks the first activity that can receive the send intent and whose package or class name
	 * contains "mail". It pins the intent to that package and uses the clicked view's tag as the
	 * only recipient, with an empty subject and body. If no activity matches, or none can handle
	 * the intent at all, nothing is launched.
	 */
	public void email(View v) {

		String type = "mail";
		Intent share = new Intent(
				android.content.Intent.ACTION_SEND,
				 Uri.fromParts("mailto", "user@mail.example", null) 
				);
		share.setType("text/html");

		boolean found = false;
		// gets the list of activities that can handle the intent
		List<ResolveInfo> resInfo = getPackageManager()
				.queryIntentActivities(share, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				if (info.activityInfo.packageName.toLowerCase().contains(type)
						|| info.activityInfo.name.toLowerCase().contains(type)) {
					String[] aEmailList = { v.getTag().toString() };
					
					share.putExtra(Intent.EXTRA_EMAIL, aEmailList);
					
					share.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"");
					share.putExtra(Intent.EXTRA_TEXT,
							"");
					
					share.setPackage(info.activityInfo.packageName);
					found = true;
					break;
				}
			}
			if (!found)
			{
				return;
			}

			// The chooser wraps an intent that is already pinned to one package.
			startActivity(Intent.createChooser(share, "Send email..."));
		}

	}
	public void invitefriend(View v)
	{
		Intent myIntent = new Intent(this, Invitefriend.class);
		startActivity(myIntent);
	}
	public void website(View v)
	{
		Intent myIntent = new Intent(this, OpenURL.class);
		myIntent.putExtra("url", v.getTag().toString());
		startActivity(myIntent);
	}
	

	/**
	 * Reads the saved language into Settings.CurrentLanguage, then applies it to this activity's
	 * resources.
	 */
	public void initializeLanguage() {
		loadClientLanguages();
		getCurrentLanguage();
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}

	/**
	 * Returns the language last passed to Locale.setDefault, which both onCreate and
	 * applyLanguageToActivity set.
	 */
	public String getCurrentLocalLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * A null language is ignored. commit() writes synchronously, so the value is stored before
	 * changeLanguage restarts the activity and getCurrentLanguage reads it back.
	 */
	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
			SharedPreferences languagepref = activity.getSharedPreferences(
					"language", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			this.languageChanged = true;
			Settings.CurrentLanguage = language;
		}

	}

	/**
	 * Falls back to L1 when nothing is saved, and overwrites Settings.CurrentLanguage with the
	 * result.
	 */
	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language",
				Activity.MODE_PRIVATE);
		String savedLanguage = languagepref.getString("languageToLoad", L1);
		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;
	}

	public void loadClientLanguages() {

	}

	/**
	 * Updates the resources of the given activity's base context, so strings and layouts loaded
	 * afterwards use the new locale. Views that are already inflated are not changed.
	 */
	public void applyLanguageToActivity(Activity activity, String language) {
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

	/**
	 * Saves the language, then finishes and restarts this activity with its own intent, so
	 * onCreate runs again and inflates everything in the new language. A null language does
	 * nothing.
	 */
	public void changeLanguage(Activity activity, String language) {
		if (language != null) {
			ContactusActiviy.this.setCurrentLanguage(activity, language);
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}
	}
	/**
	 * Instead of finishing, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. That flag removes
	 * the activities above an existing MainActivity in the task, including this one.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(ContactusActiviy.this,
				MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public void onStart() {
		super.onStart();
		// activityStart and activityStop are paired in onStart and onStop so that Analytics
		// records the time this screen is visible.
		EasyTracker easyTracker = EasyTracker.getInstance(ContactusActiviy.this);
		easyTracker.activityStart(ContactusActiviy.this);
	}
	 @Override
	    public void onStop() {
	        super.onStop();
	        EasyTracker easyTracker = EasyTracker.getInstance(ContactusActiviy.this);
	        easyTracker.activityStop(ContactusActiviy.this);
	    }
}
