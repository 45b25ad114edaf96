/*
 * Shows one entry of NewSettings.livewells: a title, a description, an optional link and an
 * optional photo banner. The first entry comes from intent extras. After that, swipes or the arrow
 * images move NewSettings.current through the list, and Fill redraws the views from the selected
 * object. The language button saves the other language and restarts the activity with its intent.
 * Fill keeps that intent's extras in step with the entry on screen. Back returns to
 * LivewellCategories and home returns to MainActivity. NewSettings.current,
 * Settings.CurrentLanguage and the MainActivity typefaces are static state shared with other
 * screens.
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
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cach.LinearlayoutLoader;

import java.util.Locale;

/**
 * The SimpleGestureFilter built in onCreate reports gestures back through onSwipe and onDoubleTap.
 */
public class Livewell extends Activity implements SimpleGestureFilter.SimpleGestureListener  {
	public static Context baseContext;
	 private SimpleGestureFilter detector;
	protected static Livewell instance = null;
	TextView txt_aboutus_title,txt_check,txt_link;
	ImageView imgannouncements_Detail__Photo_Above;
	View view_check;
	TextView poweredby;
	public ProgressDialog progDailog;
	/**
	 * Holds the link of the entry on screen. The link listener reads this field at click time, so
	 * after Fill it opens the new entry's link.
	 */
	String Link = "";
	public static Livewell getInstance() {
		return instance;
	}

	boolean loadingFinished = true;
	boolean redirect = false;

	public static boolean isRunning = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String lang = Settings.CurrentLanguage;
		if (lang == null)
			lang = "en";
		Locale locale = new Locale(lang);

		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;

		// Set before the getInstance() call below, which would otherwise return null.
		instance = this;
		isRunning = true;
		Settings.baseContext=getBaseContext();
		// Read before initializeLanguage, because getCurrentLanguage uses L1 as its fallback.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);
		initializeLanguage();
		baseContext = getInstance().getBaseContext();

		// Has to come before setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_livewell);
		 // The detector is fed from dispatchTouchEvent, so it must exist before any touch arrives.
		 detector = new SimpleGestureFilter(this,this);
		  txt_check = (TextView)findViewById(R.id.txt_check);
		  view_check = (View)findViewById(R.id.view_check);
		 poweredby= (TextView) findViewById(R.id.PowerdByTestView);
		txt_link= (TextView) findViewById(R.id.txt_link);
		txt_aboutus_title= (TextView) findViewById(R.id.txt_aboutus_title);
		imgannouncements_Detail__Photo_Above =(ImageView) findViewById(R.id.imgannouncements_Detail__Photo_Above);
		Button languageButton = (Button) findViewById(R.id.langugaeButton);

		languageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles between the two languages: if L1 is current, switch to L2, otherwise to
				// L1. Settings.CurrentLanguage is non-null here because initializeLanguage has
				// already set it.
				if (Settings.CurrentLanguage
						.compareToIgnoreCase(L1) == 0) {

					changeLanguage(Livewell.this, L2);
					poweredby.setTypeface(MainActivity.tf3);
					 txt_aboutus_title.setTypeface(MainActivity.tf);

				} else {
					changeLanguage(Livewell.this, L1);

					poweredby.setTypeface(MainActivity.tf4);
					 txt_aboutus_title.setTypeface(MainActivity.tf4);
				}
			}
		});
		// Fonts are chosen by comparing with L1, while FillAboutUs and Fill check the literal
		// "ar".
		if(Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0)
		{
			poweredby.setTypeface(MainActivity.tf3);
			 txt_aboutus_title.setTypeface(MainActivity.tf);
			 txt_check.setTypeface(MainActivity.tf5);
		}
		else
		{
			poweredby.setTypeface(MainActivity.tf4);
			 txt_aboutus_title.setTypeface(MainActivity.tf4);
			 txt_check.setTypeface(MainActivity.tf6);
		}
	
		// Runs after every view field above has been looked up, since it writes into them.
		FillAboutUs();
		Toast toast= Toast.makeText(this,getString(R.string.swipe_livewell), Toast.LENGTH_LONG);
		toast.show();
		ImageView img_next =(ImageView) findViewById(R.id.img_next);
		ImageView img_prev =(ImageView) findViewById(R.id.img_prev);
		// The arrows show where the opened entry has a next or a previous one.
		int length = NewSettings.livewells.size();
		// The arrows are only ever made visible here. For example, with 3 entries and current 0,
		// img_next is shown and img_prev keeps its layout visibility.
		if (NewSettings.current < length - 1)
			img_next.setVisibility(View.VISIBLE);
		if (NewSettings.current > 0)
			img_prev.setVisibility(View.VISIBLE);
		img_next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSwipeLeft();
				
			}
		});
		img_prev.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSwipeRight();
				
			}
		});

	}
	/**
	 * True only when an active network exists and is both available and connected. The active
	 * network is queried afresh for each test.
	 */
	public boolean isNetworkConnected() {
		
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		return(cm.getActiveNetworkInfo() != null && 
			       cm.getActiveNetworkInfo().isAvailable() && 
			       cm.getActiveNetworkInfo().isConnected());

	}
	public void onStartDataLoading() {
		progDailog = ProgressDialog.show(Livewell.this, "",
				getString(R.string.Loading), true, true);
	}

	/**
	 * progDailog is assigned only in onStartDataLoading, so that call must come first.
	 */
	public void onFinishDataLoading() {
		progDailog.dismiss();
	}
	
	
	@SuppressLint("SetJavaScriptEnabled")
	public void FillAboutUs() {
		// Expects the launching intent to carry extras. Link and photURL must be non-null because
		// equalsIgnoreCase is called on them below.
		String Name = getIntent().getExtras().getString("Name");
		String Name_ar = getIntent().getExtras().getString("Name_ar");
		String Description = getIntent().getExtras().getString("Description");
		Link = getIntent().getExtras().getString("Link");
		String Description_ar = getIntent().getExtras().getString(
				"Description_ar");
		String photURL = getIntent().getExtras().getString("photURL");
		// An empty link hides the label, the separator view and the link text together.
		if(Link.equalsIgnoreCase(""))
		{
			txt_check.setVisibility(View.GONE);
				view_check.setVisibility(View.GONE);
				txt_link.setVisibility(View.GONE);
		}
		else
		{	txt_check.setVisibility(View.VISIBLE);
		view_check.setVisibility(View.VISIBLE);
		txt_link.setVisibility(View.VISIBLE);}
		TextView webView = (TextView) findViewById(R.id.txtbodyText);
		
		// Arabic text is shown only for "ar" in any case; a null or any other language gets the
		// English fields and font.
		if (Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
			webView.setText(Description_ar);
			 txt_aboutus_title.setText(Name_ar);
				webView.setTypeface(MainActivity.tf4);
		} else {

			  webView.setText(Description);
			 txt_aboutus_title.setText(Name);
				webView.setTypeface(MainActivity.tf3);
		} 
		RelativeLayout ads=(RelativeLayout)findViewById(R.id.ads);
		// The banner spans the device width, and its height is 43% of that width, cut to an int: a
		// width of 1080 gives a height of 464. The image URL is Settings.getImageUrl() followed by
		// photURL.
		if (!photURL.equalsIgnoreCase("")) {
			
			ads.setVisibility(View.VISIBLE);
			int Devicewidth=NewSettings.GetDevicewidth();
			ads.getLayoutParams().height=(int) (Devicewidth*0.43);
			ads.getLayoutParams().width=Devicewidth;
			LinearlayoutLoader loa = new LinearlayoutLoader(App.getContext());
			loa.DisplayImage(Settings.getImageUrl()
					+
					photURL, ads);
	  		 }
	 		else {
	 			ads.setVisibility(View.GONE);
	 
	 		}
		 txt_link.setText(Link);
		 // The listener reads the Link field, not a local copy.
		 txt_link.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Link));
					startActivity(browserIntent);
					
				}
			});
	}

	public String GetClient() {
		return getString(R.string.ClientID);
	}
	/**
	 * With no network, a dialog with the no-connection message is shown, and MainActivity is
	 * started either way.
	 */
	public void home(View v){
		if (!this.isNetworkConnected()) {

			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

			View dialoglayout = inflater.inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string
					.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			alert.setIcon(com.telvoto.prideria.R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			// Zero spacing lets the inflated popup layout fill the dialog.
			dialog.setView(dialoglayout, 0, 0, 0, 0);

			dialog.show();
		}
		Intent myIntent = new Intent(this, MainActivity.class);
		// With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
		// activities above it are closed.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		this.startActivity(myIntent);
		
	}
	/**
	 * Replaces the default back action: super is not called, and LivewellCategories is brought to
	 * the top with CLEAR_TOP instead.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, LivewellCategories.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
    	startActivity(i);
		

	
	}


	/**
	 * Overwritten in onCreate from the L1 and L2 string resources.
	 */
	public String L1 = "en", L2 = "ar";
	public boolean languageChanged = false;

	/**
	 * Reads the saved language into Settings.CurrentLanguage and then applies it;
	 * applyLanguageToActivity would fail with a null language.
	 */
	public void initializeLanguage() {
		loadClientLanguages();
		getCurrentLanguage();
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}

	public String getCurrentLocalLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * A null language is ignored. Otherwise the choice is saved synchronously with commit() and
	 * copied to Settings.CurrentLanguage.
	 */
	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
			SharedPreferences languagepref = activity.getSharedPreferences("language", Context.MODE_PRIVATE); // saves
																							// language
																							// data
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage = language;
		}
	}

	/**
	 * Returns L1 when no language has been saved.
	 */
	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language", Context.MODE_PRIVATE); // saves
																				// language
																				// data
		String savedLanguage = languagepref.getString("languageToLoad", L1);
		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;
	}

	public void loadClientLanguages() {

	}

	public void applyLanguageToActivity(Activity activity, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext()
				.getResources()
				.updateConfiguration(config,
						activity.getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Restarting with this activity's intent reopens the same entry, because Fill keeps the extras
	 * current.
	 */
	public void changeLanguage(Activity activity, String language) {
		if (language != null) {
			setCurrentLanguage(activity, language);
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}
	}
	/**
	 * Every touch goes to the gesture detector before normal dispatch, so swipes are noticed over
	 * child views too. Returning super's result keeps taps and clicks working.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent me){
		// Call onTouchEvent of SimpleGestureFilter class
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}
	/*
	 *  Implement SimpleGestureListener interface
	 */
	@Override
	public void onSwipe(int direction) {
		// Only left and right swipes act; any other value is ignored.
		switch (direction) {
		
		case SimpleGestureFilter.SWIPE_LEFT : 
			 	onSwipeLeft();
			  	break;
		case SimpleGestureFilter.SWIPE_RIGHT :  
			onSwipeRight();
			  break;
		}
	}
	 
	/**
	 * Double taps have no effect.
	 */
	@Override
	public void onDoubleTap() {
		
		
	}
	
	/**
	 * Steps back one entry. If that would go below zero, the index is restored: from 0 it goes to
	 * -1 and back to 0, with nothing redrawn. From 2 it goes to 1, entry 1 is filled and both
	 * arrows are shown.
	 */
	public void onSwipeRight() {

		NewSettings.current--;
		if (NewSettings.current >= 0) {

			Livewell_class b = NewSettings.livewells
					.get(NewSettings.current);

			if (b != null)

				Fill(b);

			ImageView img_prev = (ImageView) findViewById(R.id.img_prev);
			ImageView img_next = (ImageView) findViewById(R.id.img_next);
			// At the first entry only the next arrow remains.
			if (NewSettings.current == 0) {
				img_prev.setVisibility(View.GONE);
				img_next.setVisibility(View.VISIBLE);
			} else {
				img_prev.setVisibility(View.VISIBLE);
				img_next.setVisibility(View.VISIBLE);
			}

		} else
			NewSettings.current++;

	}

	/**
	 * Steps forward one entry and undoes the step if it leaves the list. With 3 entries and
	 * current 2, the index goes to 3, fails the length check and returns to 2.
	 */
	public void onSwipeLeft() {
		int length = NewSettings.livewells.size();
		NewSettings.current++;
		if (NewSettings.current < length && NewSettings.current > 0) {
			Livewell_class b = NewSettings.livewells
					.get(NewSettings.current);

			if (b != null)

				Fill(b);

			ImageView img_next = (ImageView) findViewById(R.id.img_next);
			ImageView img_prev = (ImageView) findViewById(R.id.img_prev);
			// At the last entry only the previous arrow remains.
			if (NewSettings.current == length - 1) {
				img_next.setVisibility(View.GONE);
				img_prev.setVisibility(View.VISIBLE);
			} else {
				img_next.setVisibility(View.VISIBLE);
				img_prev.setVisibility(View.VISIBLE);
			}
		} else
			NewSettings.current--;

	}
	/**
	 * Draws an entry object the same way FillAboutUs draws intent extras, and also updates the
	 * shared Link field. getLink() and getphotURL() must be non-null, since equalsIgnoreCase is
	 * called on both.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void Fill(Livewell_class live) {
		String Name = live.getName_en();
		String Name_ar = live.getName_ar();
		String Description =live.getDescription_en();
		Link =live.getLink();
		String Description_ar = live.getDescription_ar();
		String photURL = live.getphotURL();
		// A language switch restarts this screen from its intent, so it keeps the entry shown.
		getIntent().putExtra("Name", Name).putExtra("Name_ar", Name_ar).putExtra("Description", Description)
				.putExtra("Link", Link).putExtra("Description_ar", Description_ar).putExtra("photURL", photURL);

		if(Link.equalsIgnoreCase(""))
		{
			txt_check.setVisibility(View.GONE);
				view_check.setVisibility(View.GONE);
				txt_link.setVisibility(View.GONE);
		}
		else
		{	txt_check.setVisibility(View.VISIBLE);
		view_check.setVisibility(View.VISIBLE);
		txt_link.setVisibility(View.VISIBLE);}
		TextView webView = (TextView) findViewById(R.id.txtbodyText);
		
		if (Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
			webView.setText(Description_ar);
			 txt_aboutus_title.setText(Name_ar);
				webView.setTypeface(MainActivity.tf4);
		} else {

			  webView.setText(Description);
			 txt_aboutus_title.setText(Name);
				webView.setTypeface(MainActivity.tf3);
		} 
		RelativeLayout ads=(RelativeLayout)findViewById(R.id.ads);
		if (!photURL.equalsIgnoreCase("")) {
			
			ads.setVisibility(View.VISIBLE);
			int Devicewidth=NewSettings.GetDevicewidth();
			// Same banner sizing as FillAboutUs: height is 0.43 times the device width, cut to an
			// int.
			ads.getLayoutParams().height=(int) (Devicewidth*0.43);
			ads.getLayoutParams().width=Devicewidth;
			LinearlayoutLoader loa = new LinearlayoutLoader(App.getContext());
			loa.DisplayImage(Settings.getImageUrl()
					+
					photURL, ads);
	  		 }
	 		else {
	 			ads.setVisibility(View.GONE);
	 
	 		}
		 txt_link.setText(Link);
		 txt_link.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Link));
					startActivity(browserIntent);
					
				}
			});
		
	}
}
