/*
 * Shows one product's name, description, usage, price and image, in English or Arabic, from the
 * extras of the intent that opened the screen. onCreate reads the saved language into
 * Settings.CurrentLanguage, applies it to the resources, inflates the layout, picks typefaces and
 * texts for that language, and loads the image. Swipes seen by SimpleGestureFilter, or taps on the
 * prev/next arrows, step the static index NewSettings.current_products through
 * NewSettings.Products; Fill then redraws the screen and writes the product back onto the intent.
 * The language button saves the other language to the "language" shared preferences and restarts
 * the activity from that same intent. The "mode" extra decides where the back button goes.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cach.ImageLoader;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;

/**
 * Gets swipe callbacks through onSwipe and onDoubleTap from the SimpleGestureFilter built in
 * onCreate.
 */
public class ProductsDetailsActivity extends Activity implements
		SimpleGestureFilter.SimpleGestureListener {

	/**
	 * Created in onCreate; dispatchTouchEvent hands it every touch before normal dispatch.
	 */
	private SimpleGestureFilter detector;
	ImageView imageView_product_image_new;
	Button imageView_price_details, language_button_productdetailsactivity,
			search_button_productdetailsactivity,
			share_button_productdetailsactivity;
	TextView txtvw_product_name, description_textView, TextView_usage_content,
			PowerdByTestView, TextView_branches_title, txt_usage_title,
			txt_desc_titl;
	View view_desc, view_usage;
	/**
	 * Set in onCreate, so getInstance returns the most recently created screen, or null before the
	 * first onCreate.
	 */
	protected static ProductsDetailsActivity instance = null;
	/**
	 * These defaults are replaced in onCreate from string resources; the language button toggles
	 * between them.
	 */
	public static String L1 = "en";
	public static String L2 = "ar";
	static public Context baseContext;
	public boolean languageChanged = false;
	static public boolean isRunning = false;
	/**
	 * English texts here and Arabic ones in the _ar fields, loaded from the intent in onCreate and
	 * replaced by Fill; the listeners read them when clicked.
	 */
	String names = "";
	String desc = "";
	String DetailsimageURL = "";
	String price = "";
	String usage = "";
	String names_ar = "";
	String desc_ar = "";
	String price_ar = "";
	String usage_ar = "";

	public static ProductsDetailsActivity getInstance() {
		return instance;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A null language is treated as English here; initializeLanguage later overwrites
		// Settings.CurrentLanguage from preferences.
		String lang = Settings.CurrentLanguage;
		if (lang == null)
			lang = "en";

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);

		Configuration localConfiguration = new Configuration();
		localConfiguration.locale = locale;

		// Must be set before getInstance() is called a few lines below, or that call would return
		// null.
		instance = this;
		ProductsDetailsActivity.isRunning = true;
		Settings.baseContext = this.getBaseContext();
		// Read before initializeLanguage because getCurrentLanguage falls back to L1 when no
		// language has been saved.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);

		// Runs before setContentView, so the layout is inflated with strings for the saved locale.
		initializeLanguage();

		baseContext = getInstance().getBaseContext();

		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.productinfo);

		// detect swipe
		detector = new SimpleGestureFilter(this, this);

		// Image and text views
		imageView_product_image_new = (ImageView) findViewById(R.id.imageView_product_image_new);
		txtvw_product_name = (TextView) findViewById(R.id.txtvw_product_name);
		description_textView = (TextView) findViewById(R.id.txtVw_address_content);
		TextView_usage_content = (TextView) findViewById(R.id.TextView_usage_content);
		TextView_branches_title = (TextView) findViewById(R.id.TextView_branches_title);
		PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView);

		// Buttons
		search_button_productdetailsactivity = (Button) findViewById(R.id.search_button_productdetailsactivity);
		imageView_price_details = (Button) findViewById(R.id.imageView_price_details);
		language_button_productdetailsactivity = (Button) findViewById(R.id.language_button_productdetailsactivity);
		share_button_productdetailsactivity = (Button) findViewById(R.id.share_button_productdetailsactivity);

		txt_desc_titl = (TextView) findViewById(R.id.txt_desc_titl);
		txt_usage_title = (TextView) findViewById(R.id.txt_usage_title);

		view_desc = (View) findViewById(R.id.view_desc);
		view_usage = (View) findViewById(R.id.view_usage);

		language_button_productdetailsactivity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Any language other than L1 switches to L1. Example: CurrentLanguage "EN" with L1
				// "en" gives compareToIgnoreCase 0, so it switches to L2. changeLanguage finishes
				// this screen and starts it again, and the new instance picks its own typefaces in
				// onCreate.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
					changeLanguage(ProductsDetailsActivity.this, L2);
					txtvw_product_name.setTypeface(MainActivity.tf4);
					description_textView.setTypeface(MainActivity.tf4);
					TextView_usage_content.setTypeface(MainActivity.tf4);
					TextView_branches_title.setTypeface(MainActivity.tf4);
					PowerdByTestView.setTypeface(MainActivity.tf4);
					search_button_productdetailsactivity
							.setTypeface(MainActivity.tf4);
					imageView_price_details.setTypeface(MainActivity.tf4);
					language_button_productdetailsactivity
							.setTypeface(MainActivity.tf4);
				} else {
					changeLanguage(ProductsDetailsActivity.this, L1);
					txtvw_product_name.setTypeface(MainActivity.tf3);
					description_textView.setTypeface(MainActivity.tf3);
					TextView_usage_content.setTypeface(MainActivity.tf3);
					TextView_branches_title.setTypeface(MainActivity.tf);
					PowerdByTestView.setTypeface(MainActivity.tf3);
					search_button_productdetailsactivity
							.setTypeface(MainActivity.tf3);
					imageView_price_details.setTypeface(MainActivity.tf3);
					language_button_productdetailsactivity
							.setTypeface(MainActivity.tf3);
				}
			}

		});
		// Checks the literal "ar" rather than L2. tf4 is used for Arabic and tf3 otherwise, except
		// the branches title, which gets tf. A null language takes the non-Arabic branch.
		if (Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
			txtvw_product_name.setTypeface(MainActivity.tf4);
			description_textView.setTypeface(MainActivity.tf4);
			TextView_usage_content.setTypeface(MainActivity.tf4);
			TextView_branches_title.setTypeface(MainActivity.tf4);
			PowerdByTestView.setTypeface(MainActivity.tf4);
			search_button_productdetailsactivity
					.setTypeface(MainActivity.tf4);
			imageView_price_details.setTypeface(MainActivity.tf4);
			language_button_productdetailsactivity
					.setTypeface(MainActivity.tf4);
			share_button_productdetailsactivity.setTypeface(MainActivity.tf4);
			txt_desc_titl.setTypeface(MainActivity.tf4);
			txt_usage_title.setTypeface(MainActivity.tf4);
		} else {
			txtvw_product_name.setTypeface(MainActivity.tf3);
			description_textView.setTypeface(MainActivity.tf3);
			TextView_usage_content.setTypeface(MainActivity.tf3);
			TextView_branches_title.setTypeface(MainActivity.tf);
			PowerdByTestView.setTypeface(MainActivity.tf3);
			search_button_productdetailsactivity
					.setTypeface(MainActivity.tf3);
			imageView_price_details.setTypeface(MainActivity.tf3);
			language_button_productdetailsactivity
					.setTypeface(MainActivity.tf3);
			share_button_productdetailsactivity.setTypeface(MainActivity.tf3);
			txt_desc_titl.setTypeface(MainActivity.tf3);
			txt_usage_title.setTypeface(MainActivity.tf3);
		}
		// Bundle extra
		Bundle bundle = getIntent().getExtras();
		// These keys are the same ones Fill writes back, so a restarted screen reads the product
		// last shown.
		names = bundle.getString("names");
		desc = bundle.getString("desc");
		DetailsimageURL = bundle.getString("DetailsimageURL");
		price = bundle.getString("price");
		usage = bundle.getString("usage");

		names_ar = bundle.getString("names_ar");
		desc_ar = bundle.getString("desc_ar");
		price_ar = bundle.getString("price_ar");
		usage_ar = bundle.getString("usage_ar");

		// Setting Text
		if (Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {

			// An empty description hides both its title and its divider view. An empty usage hides
			// only its title, and the usage text view itself stays visible.
			txtvw_product_name.setText(names_ar);
			description_textView.setText(desc_ar);
			TextView_usage_content.setText(usage_ar);
			imageView_price_details.setText(price_ar);

			// txt_desc_titl
			if (desc_ar.equalsIgnoreCase("")) {
				txt_desc_titl.setVisibility(View.GONE);
				view_desc.setVisibility(View.GONE);
			} else {
				txt_desc_titl.setVisibility(View.VISIBLE);
				view_desc.setVisibility(View.VISIBLE);
			}

			// txt_usage_title

			if (usage_ar.equalsIgnoreCase("")) {
				txt_usage_title.setVisibility(View.GONE);
			} else {
				txt_usage_title.setVisibility(View.VISIBLE);
			}

		} else {
			txtvw_product_name.setText(names);
			description_textView.setText(desc);
			TextView_usage_content.setText(usage);
			imageView_price_details.setText(price);
			if (desc.equalsIgnoreCase("")) {
				txt_desc_titl.setVisibility(View.GONE);
				view_desc.setVisibility(View.GONE);
			} else {
				txt_desc_titl.setVisibility(View.VISIBLE);
				view_desc.setVisibility(View.VISIBLE);
			}

			// txt_usage_title

			if (usage.equalsIgnoreCase("")) {
				txt_usage_title.setVisibility(View.GONE);
			} else {
				txt_usage_title.setVisibility(View.VISIBLE);
			}
		}

		// Fixing the Image Size Here
		int Devicewidth = NewSettings.GetDevicewidth();
		// The image is a square 70% of the device width, truncated by the int cast. Example: 720
		// gives 504.0, which is 504 px; 411 gives 287.7, which is 287 px.
		double ImageHight = Devicewidth * 0.7;
		imageView_product_image_new.getLayoutParams().height = (int) ImageHight;
		imageView_product_image_new.getLayoutParams().width = (int) ImageHight;

		ImageLoader loa = new ImageLoader(App.getContext());
		// The URL is the Settings.getImageUrl() prefix followed by the relative path taken from
		// the extras.
		loa.DisplayImage(Settings.getImageUrl() + DetailsimageURL,
				imageView_product_image_new);

		// SharingButton
		share_button_productdetailsactivity
				.setOnClickListener(new OnClickListener() {

					public void onClick(View view) {

						Intent myIntent = new Intent(
								ProductsDetailsActivity.this,
								SecondActivity.class);
						// Serial comes from the intent, which Fill keeps on the product shown.
						myIntent.putExtra("Serial", getIntent()
								.getStringExtra("Serial"));
						// Sends the English name and description whatever language is on screen.
						myIntent.putExtra("Name", names);
						myIntent.putExtra("Description", desc);
						myIntent.putExtra("Feature", "products");
						startActivity(myIntent);

					}
				});

		// Button
		search_button_productdetailsactivity
				.setOnClickListener(new OnClickListener() {

					public void onClick(View view) {

						Intent intent = new Intent(
								com.telvoto.prideria.ProductsDetailsActivity.this,
								SearchProducts.class);
						startActivity(intent);

					}
				});

		// Shown on every onCreate, including the restart after a language change.
		Toast.makeText(this, getString(R.string.swipe_pro), Toast.LENGTH_LONG)
				.show();
		// The arrows call the same handlers as swipes. Their visibility is changed only in
		// onSwipeLeft and onSwipeRight, so both keep the layout's visibility until the first step.
		ImageView img_next = (ImageView) findViewById(R.id.img_next);
		ImageView img_prev = (ImageView) findViewById(R.id.img_prev);

		img_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onSwipeLeft();
			}
		});
		img_prev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onSwipeRight();
			}
		});
	}

	/**
	 * Order matters: getCurrentLanguage loads the saved value into Settings.CurrentLanguage before
	 * applyLanguageToActivity uses it.
	 */
	public void initializeLanguage() {

		// Load languages defined on client
		loadClientLanguages();

		// check current language specified by user
		getCurrentLanguage();

		// Change the language of the GUI
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}

	public String getCurrentLocalLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * A null language is ignored. commit writes synchronously, so the choice is stored before
	 * changeLanguage restarts the screen and reads it back.
	 */
	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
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
	 * Returns the saved language, or L1 when none is stored, and also overwrites
	 * Settings.CurrentLanguage.
	 */
	public String getCurrentLanguage() {
		SharedPreferences languagepref = this.getSharedPreferences("language",
				Context.MODE_PRIVATE);
		String savedLanguage = languagepref.getString("languageToLoad", L1);
		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;
	}

	public void loadClientLanguages() {}

	/**
	 * Sets the default locale and updates the base context's resource configuration. Only
	 * resources looked up afterwards change; views already inflated keep their text, which is why
	 * changeLanguage restarts the activity.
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
	 * Restarting from getIntent() reuses the extras that Fill keeps current. The new instance's
	 * onCreate reads the saved language through initializeLanguage.
	 */
	public void changeLanguage(Activity activity, String language) {
		if (language != null) {
			this.setCurrentLanguage(activity, language);
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);

		}
	}

	/**
	 * Opens SearchProducts like the search button's listener; the View parameter matches the
	 * signature Android uses for onClick handlers declared in layouts.
	 */
	public void search(View view) {

		Intent intent = new Intent(ProductsDetailsActivity.this,
				SearchProducts.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {

		// "products" returns to ProductsListActivity for the subcategory stored in NewSettings,
		// and "search" returns to SearchProducts. FLAG_ACTIVITY_CLEAR_TOP removes the activities
		// above an existing instance of the target. Any other mode uses the default back
		// behaviour.
		if (getIntent().getExtras().getString("mode")
				.equalsIgnoreCase("products")) {
			Intent i = new Intent(this, ProductsListActivity.class);
			i.putExtra("Serial", NewSettings.sub_cat_serial);
			i.putExtra("Cat_Name", NewSettings.sub_cat_name);
			i.putExtra("Cat_Name_ar", NewSettings.sub_cat_name_ar);

			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		} else if (getIntent().getExtras().getString("mode")
				.equalsIgnoreCase("search")) {
			Intent i = new Intent(this, SearchProducts.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Starting and stopping the tracker in onStart and onStop records this activity's visible
		// time in analytics.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// The detector sees each event first. Returning the superclass result keeps normal clicks
		// and scrolling working.
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	public void onSwipe(int direction) {
		// A left swipe shows the next product and a right swipe the previous one. Any other
		// direction is ignored.
		switch (direction) {

		case SimpleGestureFilter.SWIPE_LEFT:
			onSwipeLeft();
			break;
		case SimpleGestureFilter.SWIPE_RIGHT:
			onSwipeRight();
			break;

		}
	}

	@Override
	public void onDoubleTap() {}

	/**
	 * Moves the index down first and undoes the change if it drops below 0. Example: at 0 it
	 * becomes -1 and is put back to 0, so nothing changes. Reaching 0 hides the previous arrow.
	 */
	public void onSwipeRight() {
		NewSettings.current_products--;
		if (NewSettings.current_products >= 0) {
			Products_Class b = NewSettings.Products
					.get(NewSettings.current_products);
			if (b != null)
				Fill(b);

			ImageView img_prev = (ImageView) findViewById(R.id.img_prev);
			ImageView img_next = (ImageView) findViewById(R.id.img_next);
			if (NewSettings.current_products == 0) {
				img_prev.setVisibility(View.INVISIBLE);
				img_next.setVisibility(View.VISIBLE);
			} else {
				img_prev.setVisibility(View.VISIBLE);
				img_next.setVisibility(View.VISIBLE);

			}

		} else {
			NewSettings.current_products++;
		}
	}

	/**
	 * Moves the index up and keeps the change only when 0 < index < size. Example with 5 products:
	 * at 4 it becomes 5, fails the size check and goes back to 4; an empty list always reverts.
	 * Reaching the last index hides the next arrow.
	 */
	public void onSwipeLeft() {
		int length = NewSettings.Products.size();

		NewSettings.current_products++;

		if (NewSettings.current_products < length
				&& NewSettings.current_products > 0) {
			Products_Class b = NewSettings.Products
					.get(NewSettings.current_products);
			if (b != null)
				Fill(b);

			ImageView img_next = (ImageView) findViewById(R.id.img_next);
			ImageView img_prev = (ImageView) findViewById(R.id.img_prev);
			if (NewSettings.current_products == length - 1) {
				img_next.setVisibility(View.INVISIBLE);
				img_prev.setVisibility(View.VISIBLE);

			} else {
				img_next.setVisibility(View.VISIBLE);
				img_prev.setVisibility(View.VISIBLE);
			}

		} else {
			NewSettings.current_products--;
		}
	}

	/**
	 * Copies the product into the fields and onto the intent, then redraws the screen with the
	 * same language, visibility and image steps as onCreate. It registers new share and search
	 * listeners, which also read the fields when clicked.
	 */
	public void Fill(Products_Class product) {
		names = product.getName();
		desc = product.getDescription();
		DetailsimageURL = product.getDetailsimageURL();
		// The share button reads Serial from the intent at click time, so it follows the product
		// shown.
		getIntent().putExtra("Serial", product.getSerial());
		price = product.getPrice();
		usage = product.getUsage();
		names_ar = product.getName_ar();
		desc_ar = product.getDescription_ar();
		price_ar = product.getPrice_ar();
		usage_ar = product.getUsage_ar();
		// A language switch restarts this screen from its intent, so it keeps the product shown.
		getIntent().putExtra("names", names).putExtra("desc", desc).putExtra("DetailsimageURL", DetailsimageURL)
				.putExtra("price", price).putExtra("usage", usage).putExtra("names_ar", names_ar)
				.putExtra("desc_ar", desc_ar).putExtra("price_ar", price_ar).putExtra("usage_ar", usage_ar);

		// A null language takes the English branch, as in onCreate.
		if (Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {

			txtvw_product_name.setText(names_ar);
			description_textView.setText(desc_ar);
			TextView_usage_content.setText(usage_ar);
			imageView_price_details.setText(price_ar);

			// txt_desc_titl
			if (desc_ar.equalsIgnoreCase("")) {
				txt_desc_titl.setVisibility(View.GONE);
				view_desc.setVisibility(View.GONE);
			} else {
				txt_desc_titl.setVisibility(View.VISIBLE);
				view_desc.setVisibility(View.VISIBLE);
			}

			// txt_usage_title

			if (usage_ar.equalsIgnoreCase("")) {
				txt_usage_title.setVisibility(View.GONE);
			} else {
				txt_usage_title.setVisibility(View.VISIBLE);
			}

		} else {
			txtvw_product_name.setText(names);
			description_textView.setText(desc);
			TextView_usage_content.setText(usage);
			imageView_price_details.setText(price);
			if (desc.equalsIgnoreCase("")) {
				txt_desc_titl.setVisibility(View.GONE);
				view_desc.setVisibility(View.GONE);
			} else {
				txt_desc_titl.setVisibility(View.VISIBLE);
				view_desc.setVisibility(View.VISIBLE);
			}

			// txt_usage_title

			if (usage.equalsIgnoreCase("")) {
				txt_usage_title.setVisibility(View.GONE);
			} else {
				txt_usage_title.setVisibility(View.VISIBLE);
			}
		}

		// Fixing the Image Size Here
		int Devicewidth = NewSettings.GetDevicewidth();
		// Recomputed on every Fill with the same 70% rule, so the image size does not depend on
		// the product.
		double ImageHight = Devicewidth * 0.7;
		imageView_product_image_new.getLayoutParams().height = (int) ImageHight;
		imageView_product_image_new.getLayoutParams().width = (int) ImageHight;

		ImageLoader loa = new ImageLoader(App.getContext());
		loa.DisplayImage(Settings.getImageUrl() + DetailsimageURL,
				imageView_product_image_new);

		// SharingButton
		share_button_productdetailsactivity
				.setOnClickListener(new OnClickListener() {

					public void onClick(View view) {

						Intent myIntent = new Intent(
								ProductsDetailsActivity.this,
								SecondActivity.class);
						myIntent.putExtra("Serial", getIntent()
								.getStringExtra("Serial"));
						myIntent.putExtra("Name", names);
						myIntent.putExtra("Description", desc);
						myIntent.putExtra("Feature", "products");
						startActivity(myIntent);

					}
				});

		// Button
		search_button_productdetailsactivity
				.setOnClickListener(new OnClickListener() {

					public void onClick(View view) {

						Intent intent = new Intent(
								com.telvoto.prideria.ProductsDetailsActivity.this,
								SearchProducts.class);
						startActivity(intent);

					}
				});

	}
}
