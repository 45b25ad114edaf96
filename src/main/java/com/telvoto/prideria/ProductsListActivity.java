/*
 * Shows the products of one category as a scrolling list of rows with name, description, price and
 * thumbnail, in English or Arabic. onCreate restores the saved language into
 * Settings.CurrentLanguage and the resources, builds the views, and picks MainActivity typefaces
 * by that language. If a network is up, it shows a progress dialog and starts a ProductsDataLoader
 * for the Serial extra. BindData, given the loaded list, wraps it in ImageAdapter, and tapping a
 * row hands that product's fields to ProductsDetailsActivity. Switching language saves the choice
 * in shared preferences and restarts the activity with the same intent so every text is reloaded.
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
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cach.AbsListViewBaseActivity;
import cach.application;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ProductsListActivity extends AbsListViewBaseActivity {

	/**
	 * Base context of the most recently created instance, set in onCreate.
	 */
	public static Context baseContext;
	/**
	 * Defaults until onCreate overwrites both from the R.string.L1 and R.string.L2 resources; L1
	 * is also the fallback when no language is saved, and the language button toggles between the
	 * two.
	 */
	public static String L1 = "en";
	public static String L2 = "ar";
	/**
	 * Most recently created activity, set in onCreate and returned by getInstance.
	 */
	protected static ProductsListActivity instance = null;

	public static boolean isRunning = false;
	/**
	 * Becomes true once setCurrentLanguage stores a non-null language.
	 */
	public boolean languageChanged = false;

	private ListView listView;

	public static List<Products_Class> products = null;

	/**
	 * Opened by onStartDataLoading and closed by onFinishDataLoading; it is cancelable, so the
	 * user can dismiss it before loading ends.
	 */
	public ProgressDialog progDailog;
	TextView TextView_promotions_title_productlistactivity;
	Button language_button;
	Button search_btn_productlistactiviy;
	TextView textView_parent_name;

	/**
	 * loading_image is shown while loading, for an empty URI and on failure; images are cached in
	 * memory and on disk and decoded as RGB_565.
	 */
	DisplayImageOptions options;
	int width;

	public static ProductsListActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Falls back to English while Settings holds no language; initializeLanguage below
		// replaces the value with the saved one.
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

		// This must run before initializeLanguage, because getCurrentLanguage uses L1 as its
		// default when nothing is saved.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);

		initializeLanguage();

		// getInstance was set to this a few lines above, so this is this activity's own base
		// context.
		baseContext = getInstance().getBaseContext();
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.product_list_activity);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// The shared image loader is set up here, before any getView call uses imageLoader.
		application.initImageLoader(getApplicationContext());

		TextView_promotions_title_productlistactivity = (TextView) this
				.findViewById(R.id.TextView_promotions_title_productlistactivity);
		textView_parent_name = (TextView) this
				.findViewById(R.id.textView_parent_name);
		search_btn_productlistactiviy = (Button) this
				.findViewById(R.id.search_btn_productlistactiviy);

		language_button = (Button) this
				.findViewById(R.id.language_button_productlistactivity);
		language_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the current language equals L1, ignoring case, switch to L2, otherwise to
				// L1; changeLanguage restarts the activity, and the new instance picks its
				// typefaces again in onCreate.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
					ProductsListActivity.this.changeLanguage(
							ProductsListActivity.this, L2);
					search_btn_productlistactiviy.setTypeface(MainActivity.tf3);
					language_button.setTypeface(MainActivity.tf3);
					TextView_promotions_title_productlistactivity
							.setTypeface(MainActivity.tf);
					textView_parent_name.setTypeface(MainActivity.tf);
				} else {
					ProductsListActivity.this.changeLanguage(
							ProductsListActivity.this, L1);
					search_btn_productlistactiviy.setTypeface(MainActivity.tf4);
					language_button.setTypeface(MainActivity.tf4);
					TextView_promotions_title_productlistactivity
							.setTypeface(MainActivity.tf4);
					textView_parent_name.setTypeface(MainActivity.tf4);
				}
			}
		});

		// In L1 the two buttons get tf3 and the two titles get tf; in any other language all four
		// get tf4.
		if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
			search_btn_productlistactiviy.setTypeface(MainActivity.tf3);
			language_button.setTypeface(MainActivity.tf3);
			TextView_promotions_title_productlistactivity
					.setTypeface(MainActivity.tf);
			textView_parent_name.setTypeface(MainActivity.tf);
		} else {
			search_btn_productlistactiviy.setTypeface(MainActivity.tf4);
			language_button.setTypeface(MainActivity.tf4);
			TextView_promotions_title_productlistactivity
					.setTypeface(MainActivity.tf4);
			textView_parent_name.setTypeface(MainActivity.tf4);
		}

		listView = (ListView) findViewById(R.id.products_list_productlistactiviy);

		// The starting intent must carry extras with Serial; Cat_Name_ar is shown for Arabic and
		// Cat_Name otherwise.
		String Serial = getIntent().getExtras().getString("Serial");
		String Cat_Name = getIntent().getExtras().getString("Cat_Name");
		String Cat_Name_ar = getIntent().getExtras().getString("Cat_Name_ar");

		// The label is chosen by the literal "ar" rather than by L2.
		if (Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0)
			textView_parent_name.setText(Cat_Name_ar);
		else
			textView_parent_name.setText(Cat_Name);

		// With no connection, only an OK dialog is shown and nothing is loaded, so the list stays
		// empty; the OK handler adds nothing beyond the dialog's own dismissal.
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

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
						}
					});
			adb.setIcon(R.drawable.ic_launcher);
			AlertDialog ad = adb.create();
			ad.setView(dialoglayout, 0, 0, 0, 0);
			ad.show();
		} else {
			// The progress dialog opens before the loader starts, so it is already up when a
			// result arrives.
			onStartDataLoading();
			ProductsDataLoader loader = new ProductsDataLoader(this, Serial);
			loader.execute(new Void[] {});
		}
	}

	/**
	 * Reads the saved language into Settings.CurrentLanguage and then applies it to this
	 * activity's resources, so later getString calls and layouts use it; loadClientLanguages has
	 * an empty body.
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
	 * A null language is ignored. commit() writes synchronously before Settings is updated, so the
	 * restart in changeLanguage reads the new value.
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
	 * Reads key "languageToLoad" from the private "language" preferences and also stores the
	 * result in Settings.CurrentLanguage; with nothing saved it returns the current L1.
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

	/**
	 * Sets the JVM default locale and updates the base context's resources with a configuration
	 * that holds only that locale, so later resource lookups resolve strings for that language.
	 */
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
	 * Saves the choice, then finishes and relaunches with the same intent, so the new instance
	 * gets the same Serial and category names.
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
	 * True only when there is an active network that is both available and connected;
	 * getActiveNetworkInfo is queried three times.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Each call installs a new adapter that holds the given list as is.
	 */
	public void BindData(List<Products_Class> products) {
		listView.setAdapter(new ImageAdapter(products));
	}

	/**
	 * Rows are recycled, and each row keeps its view references in a ViewHolder stored as the
	 * row's tag.
	 */
	public class ImageAdapter extends BaseAdapter {

		private List<Products_Class> products = null;

		public ImageAdapter(List<Products_Class> products) {
			this.products = products;
		}

		class ViewHolder {
			TextView nameView;
			TextView product_detail;
			ImageView imageView;
			Button pricebutton;
			/**
			 * Position currently bound to the row; getView updates it on every bind, so a recycled
			 * row's click opens the product it now shows.
			 */
			int pos;

		}

		public int getCount() {
			// A null list counts as empty.
			return products == null ? 0 : products.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View row = convertView;
			final ViewHolder holder;
			// Typefaces are set only when a row is inflated; a language change restarts the
			// activity, so recycled rows never need new ones.
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.products_list_item,
						parent, false);
				holder = new ViewHolder();

				assert row != null;
				holder.nameView = (TextView) row.findViewById(R.id.product_name);
				holder.product_detail = (TextView) row
						.findViewById(R.id.product_detail);

				holder.imageView = (ImageView) row.findViewById(R.id.thumbnail);

				holder.pricebutton = (Button) row.findViewById(R.id.button_price);

				// Arabic gives the name tf and the detail and price tf3; any other language gives
				// all three tf4.
				if (Settings.CurrentLanguage != null
						&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {

					holder.nameView.setTypeface(MainActivity.tf);
					holder.product_detail.setTypeface(MainActivity.tf3);
					holder.pricebutton.setTypeface(MainActivity.tf3);
				} else {
					holder.nameView.setTypeface(MainActivity.tf4);
					holder.product_detail.setTypeface(MainActivity.tf4);
					holder.pricebutton.setTypeface(MainActivity.tf4);
				}
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			// A fresh listener is attached on each bind, and it reads holder.pos at click time.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Products_Class product = products.get(holder.pos);
					// The details screen swipes through this same list, from the opened row on.
					NewSettings.current_products = holder.pos;
					Intent targetIntent = new Intent(App.getContext(),
							ProductsDetailsActivity.class);
					// Both language variants of each field go into the bundle; mode is always
					// "products" from this screen.
					Bundle bundle = new Bundle();
					bundle.putString("DetailsimageURL",
							product.getDetailsimageURL()
									);
					bundle.putString("names_ar",
							product.getName_ar());
					bundle.putString("desc_ar",
							product.getDescription_ar());
					bundle.putString("price_ar",
							product.getPrice_ar());
					bundle.putString("usage_ar",
							product.getUsage_ar());
					bundle.putString("names", product.getName());
					bundle.putString("desc", product.getDescription());
					bundle.putString("price", product.getPrice());
					bundle.putString("usage", product.getUsage());
					bundle.putString("Serial", product.getSerial());
					bundle.putString("mode", "products");
					targetIntent.putExtras(bundle);
					startActivity(targetIntent);
				}
			});

			Products_Class product = products.get(position);

			holder.pos = position;
			if (Settings.CurrentLanguage != null
					&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
				holder.nameView.setText(product.getName_ar());
				holder.product_detail.setText(product.getDescription_ar());
			} else {
				holder.nameView.setText(product.getName());
				holder.product_detail.setText(product.getDescription());
			}

			// The price always comes from getPrice, in both languages; price_ar only goes to the
			// details screen.
			holder.pricebutton.setText(product.getPrice());
			holder.nameView.setTag(position);

			// The image path is appended to the Settings.getImageUrl() base; all the listener
			// methods are empty, so the loader just shows the image using options.
			imageLoader.displayImage(Settings.getImageUrl()
					+ product.getImageURL(), holder.imageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {

						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri,
								View view, int current, int total) {
						}
					});

			return row;
		}
	}

	/**
	 * On the first successful load of a URI, fades the image in over 500 ms and records the URI,
	 * so later loads of the same URI appear without the fade.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Shared by every instance; onBackPressed clears it, so fades play again on the next
		 * visit.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		
		AnimateFirstDisplayListener.displayedImages.clear();
		// The "mode" extra decides where back goes: expandable opens
		// ProductsExpandableListActivity with CLEAR_TOP, and custom opens ProductsSubTabActivity
		// rebuilt from NewSettings.cat_serial and cat_name. Any other non-null mode does nothing,
		// and with no mode the default back behaviour runs.
		if (getIntent().getExtras().getString("mode") != null) {
			if (getIntent().getExtras().getString("mode")
					.equalsIgnoreCase("expandable")) {
				Intent i = new Intent(this, ProductsExpandableListActivity.class);
				// With CLEAR_TOP, if ProductsExpandableListActivity is already in the task, every
				// activity above it, this one included, is finished.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else if (getIntent().getExtras().getString("mode")
					.equalsIgnoreCase("custom")) {
				Intent i = new Intent(this, ProductsSubTabActivity.class);
				i.putExtra("Serial", NewSettings.cat_serial);
				i.putExtra("Cat_Name", NewSettings.cat_name);
				startActivity(i);
			}
		} else
			super.onBackPressed();

	}

	/**
	 * Takes a View so it can act as a click handler; it opens SearchProducts with no extras.
	 */
	public void search(View v) {
		Intent intent = new Intent(this, SearchProducts.class);
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		// EasyTracker counts this screen as visible from onStart until the matching activityStop
		// in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
