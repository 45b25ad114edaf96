/*
 * Shows Live Well articles grouped into expandable categories in English or Arabic, and opens a
 * chosen article in Livewell. onCreate first fixes the language from stored preferences, then
 * builds the view, picks typefaces by language and places the group indicator. Only when a network
 * is available does it start LivewellCategoriesdataloader, which fills the list and the static
 * categorysettings before calling onFinishDataLoading. A child click looks up categorysettings by
 * group position, so that list must keep the same order as the list headers. Switching language
 * stores the choice, then finishes and restarts this activity so onCreate runs again with the new
 * locale.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The Class LivewellCategories.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LivewellCategories extends Activity {

	// Adapter for the Expandable List
	/** The list adapter. */
	ExpandableListAdapter listAdapter;
	
	/** The exp list view. */
	ExpandableListView expListView;
	
	/** The list data header. */
	List<String> listDataHeader;
	
	/** The list data child. */
	HashMap<String, List<String>> listDataChild;

	/** The width. */
	int width;
	
	/** The prog dailog. */
	public ProgressDialog progDailog;
	
	/** The languageChanged. */
	public boolean languageChanged = false;
	
	/** The categorysettings. */
	public static List<livewellcategoriessettings> categorysettings = null;
	
	/** The L1. */
	public static String L1 = "en";
	
	/** The L2. */
	public static String L2 = "ar";
	
	/** The metrics. */
	DisplayMetrics metrics;
	
	/** The text view_promotions_exp_title. */
	TextView TextView_promotions_exp_title;
	
	/** The search_button_exp. */
	Button search_button_exp;
	
	/** The language_button_exp. */
	Button language_button_exp;
	
	TextView PowerdByTestView;
	public static Context baseContext;
	/**
	 * Set in each onCreate, so getInstance returns the most recently created screen; onDestroy
	 * does not clear it.
	 */
	protected static LivewellCategories instance =null;
	public static boolean isRunning = false;
	
	public static LivewellCategories getInstance()
	{
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// lang only feeds the default Locale set just below; initializeLanguage then sets the
		// default Locale again from the stored preference.
		String lang = Settings.CurrentLanguage;
		if (lang==null) lang = "en";

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		instance = this;
		isRunning = true;
		Settings.baseContext = this.getBaseContext();

		// These must be read before initializeLanguage, because getCurrentLanguage falls back to
		// L1 when no language has been stored yet.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);

		initializeLanguage();
		
		// Same as this.getBaseContext(), since instance was set to this above.
		baseContext = getInstance().getBaseContext();
		
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_livewell_categories);
		TextView_promotions_exp_title = (TextView) findViewById(R.id.TextView_promotions_exp_title_expandable);
		search_button_exp = (Button) findViewById(R.id.search_button_exp_expandable);
		language_button_exp = (Button) findViewById(R.id.language_button_exp_expandable);
		PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView_expandable);
		language_button_exp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button toggles between the two languages: L1, matched without case, switches
				// to L2, and any other value switches back to L1.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0)
				{
					changeLanguage(LivewellCategories.this, L2);
					TextView_promotions_exp_title.setTypeface(MainActivity.tf);
					search_button_exp.setTypeface(MainActivity.tf3);
					language_button_exp.setTypeface(MainActivity.tf3);
					PowerdByTestView.setTypeface(MainActivity.tf3);
				}
				else
				{
					changeLanguage(LivewellCategories.this, L1);
					TextView_promotions_exp_title.setTypeface(MainActivity.tf4);

					search_button_exp.setTypeface(MainActivity.tf4);
					language_button_exp.setTypeface(MainActivity.tf4);
					PowerdByTestView.setTypeface(MainActivity.tf4);
				}

			}
		});
		// get the listview
		expListView = (ExpandableListView) findViewById(R.id.lvExp_expandable);
		// The same typeface choice as in the button handler, applied at startup from the stored
		// language.
		if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0)
		{
			TextView_promotions_exp_title.setTypeface(MainActivity.tf);

			search_button_exp.setTypeface(MainActivity.tf3);
			language_button_exp.setTypeface(MainActivity.tf3);
			PowerdByTestView.setTypeface(MainActivity.tf3);
		}
		else
		{
			TextView_promotions_exp_title.setTypeface(MainActivity.tf4);

			search_button_exp.setTypeface(MainActivity.tf4);
			language_button_exp.setTypeface(MainActivity.tf4);
			PowerdByTestView.setTypeface(MainActivity.tf4);
		}
		// place the group indicator at the right edge of the screen
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;

		// On API 18 and up the bounds are start and end relative to layout direction, so the
		// indicator follows right-to-left layouts; older versions take fixed left and right.
		// Example: width 1080 at density 3 gives 1080-150=930 to 1080-30=1050, a 120-pixel band at
		// the edge.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) 
		{
			expListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
		} 
		else 
		{
			expListView.setIndicatorBoundsRelative(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
		} 
		// Listview Group click listener
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning false lets the list perform its default expand or collapse.
				return false;
			}
		});
		// Listview Group expanded listener
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});

		// Listview Group collasped listener
		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});

		// Listview on child click listener
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				
				 // groupPosition indexes categorysettings directly, which works because the loader
				 // appends one entry per category in the same order it adds list headers.
				 livewellcategoriessettings nest =   categorysettings.get(groupPosition);

				 List<Livewell_class> sername = nest.getValue();
				 // The whole category list goes into a NewSettings static field for the Livewell
				 // screen, while the Bundle below carries the opened article's own texts in both
				 // languages.
				 NewSettings.livewells = sername;
				 // Livewell swipes through this category from the opened article on.
				 NewSettings.current = childPosition;
				 Livewell_class livewell = sername.get(childPosition);
					Intent targetIntent = new Intent(LivewellCategories.this, Livewell.class);
					Bundle bundle = new Bundle();
					bundle.putString("Name", livewell.getName_en());
				  	bundle.putString("Name_ar", livewell.getName_ar());
				  	bundle.putString("Description", livewell.getDescription_en());
				  	bundle.putString("Description_ar", livewell.getDescription_ar());
				  	bundle.putString("photURL", livewell.getphotURL());
				  	bundle.putString("Link", livewell.getLink());
					targetIntent.putExtras(bundle);
					startActivity(targetIntent);

				// Returning false reports the click as not handled, after the new activity has
				// already been started.
				return false;
			}
		});

		// preparing list data
		if (!isNetworkConnected()) {
			
			View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout.findViewById(R.id.txt_string);
			txt_string.setText(LivewellCategories.this.getString(R.string.NoInterNetConnnectionDetialMessage));
			AlertDialog.Builder alert = new AlertDialog.Builder(LivewellCategories.this);
			alert.setPositiveButton(LivewellCategories.this.getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
		} 
		else 
		{
			LoadData();
		}
	}

	/**
	 * Gets the pixel from dips.
	 *
	 * @param pixels the pixels
	 * @return the pixel from dips
	 */
	public int GetPixelFromDips(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * Initialize language.
	 */
	public void initializeLanguage() {
		// Order matters: the stored language is read into Settings.CurrentLanguage before it is
		// applied to this activity's resources; loadClientLanguages is empty.
		loadClientLanguages();
		getCurrentLanguage();
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}

	/**
	 * Change language.
	 *
	 * @param activity the activity
	 * @param language the language
	 */
	public void changeLanguage(Activity activity, String language) {
		// A null language leaves the preference, the flag and the screen unchanged.
		if (language != null) {
			setCurrentLanguage(activity, language);
			// The same intent is reused so the restarted screen gets the original extras; its
			// onCreate then applies the newly stored language.
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}
	}
	
	/**
	 * Load data.
	 */
	public void LoadData() {

		// The progress dialog must exist before the task starts, because the task's onPostExecute
		// calls onFinishDataLoading, which dismisses it.
		onStartDataLoading();
		LivewellCategoriesdataloader dataLoader = new LivewellCategoriesdataloader(LivewellCategories.this,expListView);
		dataLoader.execute();
	}

	/**
	 * On start data loading.
	 */
	public void onStartDataLoading() {
		// Indeterminate and cancelable, so back can close it while loading continues.
		progDailog = ProgressDialog.show(this, "", getString(R.string.Loading), true, true);
	}

	/**
	 * On finish data loading.
	 */
	public void onFinishDataLoading() {
		// Throws NullPointerException if called without a prior onStartDataLoading, since
		// progDailog is only set there.
		progDailog.dismiss();
	}
	
	/**
	 * Gets the current local language.
	 *
	 * @return the current local language
	 */
	public String getCurrentLocalLanguage(){
	        return Locale.getDefault().getLanguage();
	}

	/**
	 * Sets the current language.
	 *
	 * @param activity the activity
	 * @param language the language
	 */
	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
			// The file "language" and key "languageToLoad" are the ones getCurrentLanguage reads;
			// commit writes synchronously, so the restarted activity sees the new value.
			SharedPreferences languagepref = activity.getSharedPreferences(
					"language", Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();

			languageChanged = true;
			Settings.CurrentLanguage = language;
		}
	}

	/**
	 * Load client languages.
	 */
	public void loadClientLanguages() {

	}

	/**
	 * Apply language to activity.
	 *
	 * @param activity the activity
	 * @param language the language
	 */
	public void applyLanguageToActivity(Activity activity, String language) {
		// Replaces the locale on this activity's base context resources, so later getString calls
		// and layouts inflated afterwards use the chosen language; it must run before
		// setContentView to affect the layout.
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext().getResources().updateConfiguration(config,
				activity.getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Gets the current language.
	 *
	 * @return the current language
	 */
	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language",
				Context.MODE_PRIVATE);

		// Falls back to L1 when nothing has been stored, as on first launch, and also makes the
		// result the app-wide current language through Settings.
		String savedLanguage = languagepref.getString("languageToLoad", L1);

		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;
	}

	/**
	 * Search.
	 *
	 * @param v the v
	 */
	public void search(View v) {
		
		// No extras are passed to the search screen.
		Intent intent = new Intent(this, SearchProducts.class);
		startActivity(intent);
	
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // A dialog still showing is cancelled so it is not left attached to a destroyed activity.
	    if ((progDailog != null) && progDailog.isShowing())
	  	  progDailog.cancel();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
	    // super is not called, so back does not simply finish this screen; with
	    // FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task everything above it,
	    // this screen included, is closed, otherwise a new MainActivity opens on top.
	    Intent i = new Intent(this, MainActivity.class);
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(i);
	}
	
	/**
	 * Checks if is network connected.
	 *
	 * @return true, if is network connected
	 */
	public boolean isNetworkConnected() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The terms short-circuit, so a null active network returns false before isAvailable or
		// isConnected is called.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * setting the indicator position here
	 */
	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Reapplies the indicator bounds on every focus change, using the width measured in
	    // onCreate and the same version split.
	    expListView = (ExpandableListView) findViewById(R.id.lvExp_expandable);
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			expListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
		} else {
			expListView.setIndicatorBoundsRelative(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
		}
	}
}
