/*
 * Activity where the user picks a search type, enters a product name and sees matching products in
 * a list. onCreate first applies the saved language so the layout inflates with its strings, then
 * wires the language toggle and the type-picker dialog. search(View) checks connectivity, a chosen
 * type and a non-blank name, strips punctuation, and passes the result with the type index to
 * LoadData. LoadData opens a progress dialog and starts SearchProductsDataLoader. BindData fills
 * the list through ImageAdapter, and onFinishDataLoading swaps in the no-results view and closes
 * the dialog. Changing language saves the choice and restarts the activity with its own intent.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class SearchProducts extends AbsListViewBaseActivity {

	DisplayImageOptions options;
	int width;

	private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    /**
     * Set in onCreate and returned by getInstance, so other code can reach the current activity.
     */
    protected static SearchProducts instance = null;
    public static Context baseContext = null;
    public static boolean isRunning = false;
    /**
     * Defaults only; onCreate replaces both from string resources.
     */
    public static String L1 = "en";
    public static String L2 = "ar";
	public boolean languageChanged = false;
	Button language_button;
	private ListView listView;
	TextView TextView_promotions_title_productlistactivity,textView_parent_name, txt_Type;
	public static List<Products_Class> products = null;
	Button btn_Type;
	String[] search_types;
	AlertDialog ad_Type;
	/**
	 * Starts at -1 so the dialog opens with no item checked; after a pick it holds the chosen
	 * index plus one.
	 */
	int selected_Type = -1;
	/**
	 * Index of the chosen search type as text, passed to the loader as Type; stays "0" until a
	 * type is picked.
	 */
	public String T = "0";
	public ProgressDialog progDailog;
	/**
	 * Holds the query after punctuation is removed and spaces are encoded.
	 */
	String name = "";

	public static SearchProducts getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A missing language falls back to "en" for the default locale set here.
		String lang = Settings.CurrentLanguage;
		if (lang == null)
			lang = "en";

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		instance = SearchProducts.this;
		isRunning = true;
		Settings.baseContext = getBaseContext();
		// These must be read before initializeLanguage, because getCurrentLanguage uses L1 as the
		// default when nothing is saved.
		SearchProducts.L1 = getString(R.string.L1);
		SearchProducts.L2 = getString(R.string.L2);

		// Runs before setContentView so the layout and its strings are inflated in the saved
		// locale.
		initializeLanguage();
		// Works only because instance was assigned just above.
		baseContext = SearchProducts.getInstance().getBaseContext();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_products);

		// Every product thumbnail uses these options: the loading image stands in while loading,
		// for an empty URI and on failure. Results are cached in memory and on disk, and RGB_565
		// stores 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Sets up image loading before any list row asks for a thumbnail.
		application.initImageLoader(getApplicationContext());

		// views in promotions
		TextView_promotions_title_productlistactivity = (TextView) findViewById(R.id.TextView_promotions_title_productlistactivity);
		textView_parent_name=(TextView) findViewById(R.id.textView_parent_name);
		txt_Type = (TextView) findViewById(R.id.txt_Type);
		
		language_button = (Button) findViewById(R.id.language_button_productlistactivity);
		btn_Type = (Button) findViewById(R.id.btn_Type);
		language_button.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between the two languages; any current value other than L1 switches to
				// L1.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
					changeLanguage(SearchProducts.this, L2);
					language_button.setTypeface(MainActivity.tf3);
					TextView_promotions_title_productlistactivity
							.setTypeface(MainActivity.tf);
					textView_parent_name
							.setTypeface(MainActivity.tf);
					txt_Type.setTypeface(MainActivity.tf);
					btn_Type.setTypeface(MainActivity.tf);
				} else {
					changeLanguage(SearchProducts.this, L1);
					language_button.setTypeface(MainActivity.tf4);
					TextView_promotions_title_productlistactivity
							.setTypeface(MainActivity.tf4);
					textView_parent_name
							.setTypeface(MainActivity.tf4);
					txt_Type.setTypeface(MainActivity.tf4);
					btn_Type.setTypeface(MainActivity.tf4);
				}
			}
		});
		// Same typeface choice at startup, so the activity restarted by changeLanguage matches the
		// toggle's choice.
		if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
			language_button.setTypeface(MainActivity.tf3);
			TextView_promotions_title_productlistactivity
					.setTypeface(MainActivity.tf);
			textView_parent_name
					.setTypeface(MainActivity.tf);
			txt_Type.setTypeface(MainActivity.tf);
			btn_Type.setTypeface(MainActivity.tf);
		} else {
			language_button.setTypeface(MainActivity.tf4);
			TextView_promotions_title_productlistactivity
					.setTypeface(MainActivity.tf4);
			textView_parent_name
					.setTypeface(MainActivity.tf4);
			txt_Type.setTypeface(MainActivity.tf4);
			btn_Type.setTypeface(MainActivity.tf4);
		}

		listView = (ListView) findViewById(R.id.products_list_productlistactiviy);

		// The order of this array fixes the index stored in T; only the first two entries change
		// the name field's hint.
		search_types = getResources().getStringArray(R.array.searchby_array);
		
		// customtitle
		View customTitle = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.customtitle, null);
		TextView txt = (TextView) customTitle
				.findViewById(R.id.customtitlebar);
		txt.setText(getString(R.string.searchby));
		
		// On a pick, the label shows the type and T gets its index. For example, the second item
		// gives which = 1, T = "1", the chos_cat hint and selected_Type = 2.
		ad_Type = new AlertDialog.Builder(this)
				.setSingleChoiceItems(search_types, selected_Type,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								txt_Type.setText(search_types[which]);
								T = String.valueOf(which);
								EditText text = (EditText) findViewById(R.id.txtname);
								if (which + 1 == 1)
									text.setHint(App.getContext().getString(R.string.chos_promotion));
								else if (which + 1 == 2)
									text.setHint(App.getContext().getString(R.string.chos_cat));
								
								selected_Type = which + 1;
								ad_Type.dismiss();
							}
						}).setCustomTitle(customTitle)
				.create();

		btn_Type.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Scrolls the choice list to the stored position before the dialog opens.
				ad_Type.getListView().setSelection(selected_Type);
				ad_Type.show();
			}
		});
		txt_Type.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ad_Type.getListView().setSelection(selected_Type);
				ad_Type.show();
			}
		});

		
		
	}

	/**
	 * The progress dialog is opened before the loader starts, because onFinishDataLoading
	 * dismisses it.
	 */
	public void LoadData(String Name, String Type) {
		this.onStartDataLoading();

		SearchProductsDataLoader productsDataLoader=new SearchProductsDataLoader(this,Name, Type);
		productsDataLoader.execute();
	}

	/**
	 * Checks run in order: connectivity, a chosen type, a non-empty name, then a name that is not
	 * only spaces. Only when all pass is a load started.
	 */
	public void search(View v) {

		// The dialog's OK button only closes it.
		if (!isNetworkConnected()) {
			
			View dialoglayout = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
			AlertDialog.Builder alert = new AlertDialog.Builder(
					this);

			alert.setPositiveButton(getString(R.string.Msg_OK),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					});
			alert.setIcon(R.drawable.ic_launcher);

			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
		}
		else if (txt_Type.getText().toString()
				.equalsIgnoreCase("")) {
			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
			dlgAlert.setMessage(getString(R.string.msg_choosetype));
			dlgAlert.setTitle(getString(R.string.Msg_ErrorTitle));
			dlgAlert.setPositiveButton(getString(R.string.Msg_OK),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
						}
					});
			dlgAlert.setCancelable(true);
			dlgAlert.create().show();

		}
		else {
			EditText text = (EditText) findViewById(R.id.txtname);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Hides the keyboard so the list or message is not covered.
			imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

			name = text.getText().toString();
			if (name.equalsIgnoreCase("")) {
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
				dlgAlert.setMessage(getString(R.string.msg_bookName_required));
				dlgAlert.setTitle(getString(R.string.Msg_ErrorTitle));
				dlgAlert.setPositiveButton(getString(R.string.Msg_OK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();

			} else {
				// Only plain spaces are removed for this test; for example, "   " becomes empty
				// and shows the no-results view without a load.
				String withoutwhitespace = name.replace(" ", "");
				if (withoutwhitespace.length() > 0) {
					// Removes each listed character and then encodes spaces. For example, "Face
					// (Cream)!" becomes "Face Cream" and then "Face%20Cream".
					name = name.replace(".", "");
					name = name.replace(",", "");
					name = name.replace("+", "");
					name = name.replace("@", "");
					name = name.replace("#", "");
					name = name.replace("$", "");
					name = name.replace("%", "");
					name = name.replace("^", "");
					name = name.replace("|", "");
					name = name.replace("{", "");
					name = name.replace("}", "");
					name = name.replace("(", "");
					name = name.replace(")", "");
					name = name.replace("[", "");
					name = name.replace("]", "");
					name = name.replace("<", "");
					name = name.replace(">", "");
					name = name.replace("!", "");
					name = name.replace("~", "");
					name = name.replace("/", "");
					name = name.replace("\\", "");
					name = name.replace("\"", "");
					name = name.replace(" ", "%20");

					// Stripping can empty the name; for example, "!!" becomes "" and goes straight
					// to the no-results view.
					if (name.length() > 0) {
						// Connectivity is checked again just before the load is started.
						if (!isNetworkConnected()){

							
							View dialoglayout = LayoutInflater.from(getApplicationContext())
									.inflate(R.layout.popup_layout, null);
							TextView txt_string = (TextView) dialoglayout
									.findViewById(R.id.txt_string);
							txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
							AlertDialog.Builder alert = new AlertDialog.Builder(
									this);

							alert.setPositiveButton(getString(R.string.Msg_OK),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int whichButton) {

										}
									});
							alert.setIcon(R.drawable.ic_launcher);

							AlertDialog dialog = alert.create();
							dialog.setView(dialoglayout, 0, 0, 0, 0);
							dialog.show();
						}
						else {
							LoadData(name, T);
						}
					} else {
						// Shows the no-results message in place of the list.
						TextView txt = (TextView) findViewById(R.id.noresults);						
						txt.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);

					}

				}
				else {					
					TextView txt = (TextView) findViewById(R.id.noresults);
					txt.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);

				}
			}
		}
	}
	
	/**
	 * Order matters: the saved language is read into Settings.CurrentLanguage before it is applied
	 * to this activity's resources.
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
	 * A null language is ignored. Otherwise it is saved under "languageToLoad", with commit
	 * writing it at once, and becomes the global current language.
	 */
	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
			// save language info in preferences
			SharedPreferences languagepref = activity.getSharedPreferences("language",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage = language;
		}
	}

	/**
	 * Returns L1 when nothing is saved, and always overwrites Settings.CurrentLanguage with the
	 * result.
	 */
	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language",
				Context.MODE_PRIVATE);
		String savedLanguage = languagepref.getString("languageToLoad",
				L1);
		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;
	}

	public void loadClientLanguages() {

	}

	/**
	 * Updates the base context's resources so later getString calls and inflations use the given
	 * locale.
	 */
	public void applyLanguageToActivity(Activity activity, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext().getResources()
				.updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Saves the language, then finishes and relaunches this activity with the same intent, so
	 * onCreate applies the new locale.
	 */
	public void changeLanguage(Activity activity, String language) {
		if (language != null) {
			setCurrentLanguage(activity, language);
			final Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}
	}

	/**
	 * Indeterminate and cancelable; the handle is kept so onFinishDataLoading can dismiss it.
	 */
	public void onStartDataLoading() {
		progDailog = ProgressDialog.show(this, "",
				getString(R.string.Loading), true, true);
	}


	/**
	 * Needs onStartDataLoading to have run first, since it dismisses progDailog. An empty list
	 * shows the no-results text; otherwise the list is shown.
	 */
	public void onFinishDataLoading() {
		ListView list = (ListView) findViewById(R.id.products_list_productlistactiviy);
		TextView txt = (TextView) findViewById(R.id.noresults);
		if (list.getCount() == 0) {
			txt.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}

		else
		{
			txt.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}
		progDailog.dismiss();

	}

	/**
	 * True only when an active network exists, is available and is connected.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable() && cm
				.getActiveNetworkInfo().isConnected());
	}

	/**
	 * Each call installs a new adapter, replacing any earlier results.
	 */
	public void BindData(List<Products_Class> products) {
		// bind the adapter
		listView.setAdapter(new ImageAdapter(products));

	}
	/**
	 * Binds product rows; a null list is treated as empty.
	 */
	public class ImageAdapter extends BaseAdapter {

		private List<Products_Class> products = null;

		public ImageAdapter(List<Products_Class> productList) {
			products = productList;
		}

		@Override
		public int getCount() {
			return products == null ? 0 : products.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * pos is updated on every bind, so a recycled row's click handler reads the position it
		 * currently shows.
		 */
		class ViewHolder {
			TextView nameView;
			TextView product_detail;
			ImageView imageView;
			int pos;
			Button pricebutton;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			ViewHolder holder;
			if (row == null) {
				// Inflated against the parent for layout params but not attached, since the list
				// attaches rows itself.
				row = getLayoutInflater().inflate(
						R.layout.products_list_item, parent, false);
				holder = new ViewHolder();
				assert row != null;
				holder.nameView = (TextView) row
						.findViewById(R.id.product_name);
				holder.product_detail = (TextView) row
						.findViewById(R.id.product_detail);
				holder.imageView = (ImageView) row
						.findViewById(R.id.thumbnail);
				holder.pricebutton = (Button) row
						.findViewById(R.id.button_price);

				// Typeface is chosen once per inflated row by comparing with
				// ProductsExpandableListActivity.L1.
				if (Settings.CurrentLanguage.compareToIgnoreCase(ProductsExpandableListActivity.L1) == 0) {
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
		
			// Final copy so the click listener can read the holder when it fires.
			final ViewHolder holder1 = holder;

			// Reads holder1.pos at click time, so it opens the product now shown in the row, not
			// the one shown when the listener was set.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Products_Class product = products.get(holder1.pos);
					// The details screen swipes through this same list, from the opened row on.
					NewSettings.current_products = holder1.pos;
					Intent targetIntent = new Intent(App.getContext(),
							ProductsDetailsActivity.class);
					Bundle b1 = new Bundle();

					// Passes the product's fields to the details screen in a bundle.
					b1.putString("names", product.getName());
					b1.putString("desc", product.getDescription());
					b1.putString("DetailsimageURL",
							product.getDetailsimageURL());

					b1.putString("price", product.getPrice());

					b1.putString("usage", product.getUsage());

					b1.putString("names_ar", product.getName());
					b1.putString("desc_ar", product.getDescription());
					b1.putString("price_ar", product.getPrice());

					b1.putString("usage_ar", product.getUsage());

					// Serial identifies the product, and mode is set to "search".
					b1.putString("Serial", product.getSerial());

					b1.putString("mode",
							"search");

					targetIntent.putExtras(b1);
					startActivity(targetIntent);
				}
			});

            final Products_Class product = products.get(position);
			// Must be set on every bind so the click handler above opens this row's product.
			holder.pos = position;
			
			holder.nameView.setText(product.getName());
			holder.product_detail.setText(product.getDescription());
			holder.pricebutton.setText(product.getPrice());

			// Tags the name view with its row position.
			holder.nameView.setTag(position);
			
			// The image URL is the image base plus the product's image path. The listeners'
			// callbacks are empty, so loading relies on the options' placeholders.
			imageLoader.displayImage(Settings.getImageUrl() + product.getImageURL(),
					holder.imageView, options,
					new SimpleImageLoadingListener()
					{
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage) {
						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri,View view, int current, int total) {
						}
					});

			return row;
		}
	}
	/**
	 * Clears the record of faded-in URLs so images fade in again on a later visit.
	 */
	@Override
	public void onBackPressed() {
		AnimateFirstDisplayListener.displayedImages.clear();
		super.onBackPressed();
	}
	/**
	 * Analytics start and stop are paired with the activity's visible lifetime.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. The static
	 * synchronized list remembers which URIs have already faded in.
	 */
	private static class AnimateFirstDisplayListener  extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
}
