/*
 * Shows the subcategories of one category as swipeable tabs in English or Arabic. onCreate
 * restores the saved language, sets typefaces, and, if a network is present, calls LoadData, which
 * opens a progress dialog and starts a CategoriesDataLoader for the Serial extra. BindData builds
 * a SectionsPagerAdapter from the headers, serials and child data, styles the tab strip, and
 * attaches the adapter to the ViewPager. Switching language saves the choice and restarts the
 * activity with the same intent, and back always leads to ProductsExpandableListActivity.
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
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ProductsSubTabActivity extends FragmentActivity {

	SectionsPagerAdapter mSectionsPagerAdapter;

	public static Context baseContext;
	public static String L1 = "en";
	public static String L2 = "ar";
	/**
	 * Most recently created activity, set in onCreate and returned by getInstance.
	 */
	protected static ProductsSubTabActivity instance = null;

	public static boolean isRunning = false;
	public boolean languageChanged = false;

	ViewPager mViewPager;

	public static List<nestedcategorysettings> categorysettings = null;
	TextView TextView_promotion_title_productsubactivity;
	TextView PowerdByTestView;
	Button language_button;
	Button search_button;

	public static ProductsSubTabActivity getInstance() {
		return instance;
	}

	public ProgressDialog progDailog;
	int width;
	/**
	 * Category serial, read from the Serial extra in onCreate before LoadData uses it.
	 */
	String Cat_Serial = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String lang = Settings.CurrentLanguage;
		if (lang == null)
			lang = "en";

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		instance = this;
		isRunning = true;
		Settings.baseContext = this.getBaseContext();

		// Must come before initializeLanguage, since getCurrentLanguage falls back to L1.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);

		initializeLanguage();

		baseContext = getInstance().getBaseContext();
		// Has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.products_sub_tab_activity);

		TextView_promotion_title_productsubactivity = (TextView) this
				.findViewById(R.id.TextView_promotion_title_productsubactivity);
		Cat_Serial = getIntent().getExtras().getString("Serial");
		PowerdByTestView = (TextView) this
				.findViewById(R.id.PowerdByTestView_productsubactivity);
		language_button = (Button) this
				.findViewById(R.id.language_button_productsubactivity);
		search_button = (Button) this
				.findViewById(R.id.search_button_productsubactivity);

		language_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the current language equals L1, ignoring case, switch to L2, otherwise to
				// L1; the restarted instance sets its own typefaces in onCreate.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {

					ProductsSubTabActivity.this.changeLanguage(
							ProductsSubTabActivity.this, L2);
					PowerdByTestView.setTypeface(MainActivity.tf3);
					language_button.setTypeface(MainActivity.tf3);
					search_button.setTypeface(MainActivity.tf3);
				} else {
					ProductsSubTabActivity.this.changeLanguage(
							ProductsSubTabActivity.this, L1);
					PowerdByTestView.setTypeface(MainActivity.tf4);
					language_button.setTypeface(MainActivity.tf4);
					search_button.setTypeface(MainActivity.tf4);
				}
			}
		});

		// In L1 all four views get tf3, otherwise tf4; here the title uses tf3 where
		// ProductsListActivity uses tf.
		if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
			PowerdByTestView.setTypeface(MainActivity.tf3);
			language_button.setTypeface(MainActivity.tf3);
			search_button.setTypeface(MainActivity.tf3);
			TextView_promotion_title_productsubactivity
					.setTypeface(MainActivity.tf3);

		} else {
			PowerdByTestView.setTypeface(MainActivity.tf4);
			language_button.setTypeface(MainActivity.tf4);
			search_button.setTypeface(MainActivity.tf4);
			TextView_promotion_title_productsubactivity
					.setTypeface(MainActivity.tf4);
		}
		// With no connection, only an OK dialog is shown and no data is requested.
		if (!isNetworkConnected()) {
			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			View dialoglayout = inflater.inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string
					.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setPositiveButton(getString(R.string.Msg_OK),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}
					});
			adb.setIcon(R.drawable.ic_launcher);
			AlertDialog ad = adb.create();
			ad.setView(dialoglayout, 0, 0, 0, 0);
			ad.show();
		} else {
			LoadData();
		}
	}

	/**
	 * True only when an active network exists and is both available and connected.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	public void initializeLanguage() {
		loadClientLanguages();
		getCurrentLanguage();
		applyLanguageToActivity(this, Settings.CurrentLanguage);

	}

	public String getCurrentLocalLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Null is ignored; commit() writes synchronously, so the restart in changeLanguage reads the
	 * new value.
	 */
	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
			SharedPreferences languagepref = activity
					.getSharedPreferences("language",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage = language;
		}
	}

	/**
	 * Reads "languageToLoad" from the private "language" preferences, defaulting to the current
	 * L1, and copies it into Settings.CurrentLanguage.
	 */
	public String getCurrentLanguage() {
		SharedPreferences languagepref = this.getSharedPreferences("language",
				Context.MODE_PRIVATE);
		String savedLanguage = languagepref.getString("languageToLoad",
				L1);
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
		activity.getBaseContext().getResources()
				.updateConfiguration(config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());
	}

	/**
	 * Relaunches with the same intent, so the new instance keeps the Serial extra.
	 */
	public void changeLanguage(Activity activity, String language) {
		if (language != null) {

			this.setCurrentLanguage(activity, language);
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}
	}

	public void onStartDataLoading() {
		progDailog = ProgressDialog.show(this, "", getString(R.string.Loading),
				true, true);
	}

	/**
	 * Call only after onStartDataLoading; before that progDailog is null.
	 */
	public void onFinishDataLoading() {
		progDailog.dismiss();
	}

	/**
	 * Passes the current mViewPager field, which is first assigned in BindData, together with
	 * Cat_Serial.
	 */
	public void LoadData() {

		onStartDataLoading();
		CategoriesDataLoader dataLoader = new CategoriesDataLoader(this,
				mViewPager, Cat_Serial);
		dataLoader.execute(new Void[] {});
	}

	/**
	 * Each call builds a new pager adapter from the three collections and finds the pager and tab
	 * strip in the layout.
	 */
	public void BindData(List<enar> listDataHeader, List<String> Serials,
			HashMap<enar, List<serialNameIsparent>> listChildData) {

		mSectionsPagerAdapter = new SectionsPagerAdapter(getBaseContext(),
				getSupportFragmentManager(), listDataHeader, Serials,
				listChildData);

		mViewPager = (ViewPager) findViewById(R.id.pager_productsubactivity);

		PagerTabStrip pagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip_productsubactivity);

		// Tab indicator colour; each TextView child of the strip gets tf3 in L1 or tf4 otherwise,
		// but only the children that exist when this runs.
		pagerTabStrip.setTabIndicatorColor(Color.parseColor("#003e7e"));

		for (int i = 0; i < pagerTabStrip.getChildCount(); ++i) {
			View nextChild = pagerTabStrip.getChildAt(i);
			if (nextChild instanceof TextView) {
				TextView textViewToConvert = (TextView) nextChild;
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
					textViewToConvert.setTypeface(MainActivity.tf3);
				} else {
					textViewToConvert.setTypeface(MainActivity.tf4);
				}
			}
		}

		// The adapter is attached last, after the tab strip is styled.
		mViewPager.setAdapter(mSectionsPagerAdapter);
	}

	public void search(View v) {
		Intent intent = new Intent(this, SearchProducts.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {

		// super is not called; with CLEAR_TOP, if ProductsExpandableListActivity is already in the
		// task, this activity and any others above it are finished, otherwise a new instance is
		// stacked on top.
		Intent i = new Intent(this, ProductsExpandableListActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}
}
