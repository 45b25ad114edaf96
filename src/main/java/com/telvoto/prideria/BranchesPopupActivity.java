/*
 * Shows a list of branches grouped under region headers and returns the picked branch's name to
 * the calling activity in a result extra named "Name". onCreate sets the locale from the saved
 * language, inflates the layout and builds the image options. It then shows a progress dialog and
 * starts BranchesPopupDataLoader, which fills items in the background and, on completion, calls
 * BindData and onFinishDataLoading. The adapter draws SectionItem entries as plain headers and
 * Branches_class entries as clickable rows with a localized name and an optional size badge image.
 * The static instance, isRunning and baseContext fields give other code access to the running
 * activity.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BranchesPopupActivity  extends AbsListViewBaseActivity implements AdapterView.OnItemClickListener {
	
	
	/*********Language*********/
	 public static Context baseContext;

	/**
	 * Default language codes, replaced in onCreate by the R.string.L1 and R.string.L2 resources;
	 * L1 is also the fallback when no language has been saved, and the adapter compares against it
	 * to pick a typeface.
	 */
	public static String L1 = "en";
	public static String L2 = "ar";
	
	/*********Language*********/
	
	
	/**********************************************************************************************/
	/*[B:BIND DATA]*/
	/**********************************************************************************************/
	
	protected static BranchesPopupActivity instance=null;
	
	/**
	 * Returns the activity most recently passed through onCreate, or null before the first
	 * onCreate.
	 */
	public static BranchesPopupActivity getInstance() {
		return instance;
	}
	
	/**
	 * Set to true in onCreate.
	 */
	public static boolean isRunning = false;
	/**
	 * Created by onStartDataLoading and dismissed by onFinishDataLoading, so the first must run
	 * before the second.
	 */
	public ProgressDialog progDailog;
	/**
	 * Set to true by setCurrentLanguage whenever a non-null language is saved.
	 */
	public boolean languageChanged=false;
	
	/**
	 * Filled by BranchesPopupDataLoader with each region's SectionItem followed by that region's
	 * branches; the adapter reads it by position, so insertion order is display order.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	
	/**********************************************************************************************/
	/*[B:SWIPE OBJECT]*/
	/**********************************************************************************************/
	
	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;
	
	/**********************************************************************************************/
	/*[B:IMAGE LIBRARY]*/
	/**********************************************************************************************/
	
	DisplayImageOptions options;
	
	/**********************************************************************************************/
	/*[B:CLASS]*/
	/**********************************************************************************************/
	
	private helper_branches help_branch;
	/**
	 * Assigned in BindData once loading has finished.
	 */
	private ListView listView;
	
	/**********************************************************************************************/
	/*[E:CLASS]*/
	/**********************************************************************************************/
	
	/**********************************************************************************************/
	/*[B:CREATION]*/
	/**********************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The steps below run in a fixed order: language first, then window and layout, then image
		// setup, and finally data loading.
		super.onCreate(savedInstanceState);

		/********Language*********/
		String lan = Settings.CurrentLanguage;
		// Falls back to "en" so that new Locale is not given a null language.
		if (lan == null)
			lan = "en";
		// Sets the JVM default locale early; the resources themselves are updated later in
		// applyLanguageToActivity.
		Locale locale2 = new Locale(lan);
		Locale.setDefault(locale2);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = locale2;
		/********Language*********/
		
		/**********************************************************************************************/
		/*[B:START INSTANCE]*/
		/**********************************************************************************************/

		instance=this;
		// Marks the activity as running for code that checks the static flag.
		isRunning=true;
		// Shares this activity's base context through Settings.
		Settings.baseContext=getBaseContext();
		/********Language*********/
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);

		// Must run after L1 is read from resources, because getCurrentLanguage uses L1 as the
		// default when nothing is saved.
		initializeLanguage();
		
		// getInstance() returns this activity here, since instance was assigned just above.
		baseContext=getInstance().getBaseContext();
		/********Language*********/
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// requestWindowFeature must be called before setContentView, otherwise Android rejects the
		// title-less window request.
		setContentView(R.layout.activity_branches_popup);
		
		/**********************************************************************************************/
		/*[E:START INSTANCE]*/
		/**********************************************************************************************/
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image)
		.showImageForEmptyUri(R.drawable.loading_image)
		.showImageOnFail(R.drawable.loading_image)
		.cacheInMemory(true).cacheOnDisc(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// The image loader is initialised before the data loader runs, so it is ready when the
		// adapter requests badge images.
		application.initImageLoader(getApplicationContext());
		
			/*****************/
			/**Start loading**/
			/*****************/
			setHelp_branch(new helper_branches(this));
			
			// The helper is set just before this because doInBackground reads it through
			// getHelp_branch. The dialog is shown before execute so that onPostExecute has a
			// dialog to dismiss.
			onStartDataLoading();
			BranchesPopupDataLoader Loader = new BranchesPopupDataLoader(
					this);
			// execute runs doInBackground off the main thread, then runs onPostExecute back on the
			// main thread.
			Loader.execute();
		
	}
	/**********************************************************************************************/
	/*[E:CREATION]*/
	/**********************************************************************************************/
	

	
	/**********************************************************************************************/
	/*[B:DATA LOADER TASK]*/
	/**********************************************************************************************/
	
	public void onStartDataLoading() {
		// Empty title, indeterminate and cancelable; cancelling the dialog with Back does not stop
		// the loader in this code.
		progDailog = ProgressDialog.show(this, "", getString(R.string.Loading),
				true, true);
	}

	public void onFinishDataLoading() {
		progDailog.dismiss();
	}

	/**********************************************************************************************/
	/*[E:DATA LOADER TASK]*/
	/**********************************************************************************************/
	
	/**********************************************************************************************/
	/*[B:DATA BINDING]*/
	/**********************************************************************************************/
	
	public void BindData(){
		
		// Called from onPostExecute after items is filled; the new adapter keeps a reference to
		// the same items list.
		listView = (ListView) findViewById(R.id.branches_list);
		listView.setAdapter(new ImageAdapter(items));
	}

	/**********************************************************************************************/
	/*[E:DATA BINDING]*/
	/**********************************************************************************************/
	
	public class ImageAdapter extends BaseAdapter {

		/**
		 * Reference to the list given to the constructor; positions index directly into it.
		 */
		private ArrayList<Item> branches = null;
		
		/**
		 * Groups the views found in one branch row so they can be configured together.
		 */
		class ViewHolder {
			TextView nameView;
			TextView header;
			ImageView img_badge_one;
			ImageView img_badge_two;
			ImageView img_badge_three;

		}

		public ImageAdapter(ArrayList<Item> branches) {
			this.branches = branches;
		}

		@Override
		public int getCount() {
			// A null list yields zero rows instead of throwing.
			return branches == null ? 0 : branches.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply its position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Each call inflates a new row whose layout depends on whether the item at this
			// position is a section header or a branch.
			Item y = this.branches.get(position);
			View rowView;

			/********Layout Start*********/
			if (!y.isSection()) {

				rowView = getLayoutInflater().inflate(
						R.layout.branchepopup_list_item, parent, false);

				ViewHolder holder = new ViewHolder();

				assert rowView != null;
				holder.nameView = (TextView) rowView
						.findViewById(R.id.Branch_Name);
				
				holder.img_badge_one = (ImageView) rowView
						.findViewById(R.id.img_badge_one);
				
				holder.img_badge_two = (ImageView) rowView
						.findViewById(R.id.img_badge_two);
				
				holder.img_badge_three = (ImageView) rowView
						.findViewById(R.id.img_badge_three);
				
				// Typeface tf5 is used when the current language equals L1 ignoring case, tf6
				// otherwise.
				if(Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0)
				{
					holder.nameView.setTypeface(MainActivity.tf5);
				}else{
					holder.nameView.setTypeface(MainActivity.tf6);

				}

				// The row's position is stored as its tag so the click listener can find the
				// branch again; it is parsed back with Integer.parseInt.
				rowView.setTag(position);

				/******** Get the current branch by its position *********/
				final Branches_class branche = (Branches_class) this.branches.get(position);

				/********  Split the Shown Content according to the current language *********/
				if (Settings.CurrentLanguage != null
						&& Settings.CurrentLanguage
								.compareToIgnoreCase("ar") == 0) {
					// The Arabic name is shown only when CurrentLanguage is "ar" ignoring case;
					// any other value, including null, shows Name.
					holder.nameView
							.setText(branche.getName_ar());
				} else {
					holder.nameView
							.setText(branche.getName());
				}

				/******* On click, return the selected branch name to the caller *********/

				rowView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// Recovers the position from the tag; for example, tag 3 becomes "3" and
						// then 3, which selects branches.get(3).
						int num = Integer.parseInt(v.getTag().toString());

						String Name = "";

						final Branches_class branche = (Branches_class) branches.get(num);

						/******** Split the Shown Content according to the current language *********/
						if (Settings.CurrentLanguage != null
								&& Settings.CurrentLanguage
										.compareToIgnoreCase("ar") == 0) {
							Name = branche.getName_ar();
						} else {
							Name = branche.getName();
						}
						
						// The returned name uses the same language rule as the displayed text.
						Intent returnIntent = new Intent();
						returnIntent.putExtra("Name", Name);
						setResult(RESULT_OK, returnIntent);
						// setResult must come before finish so the caller receives RESULT_OK and
						// the "Name" extra in its activity result.
						finish();

					}
				});
				
				/******** [B] Branch Size Badge *********/

				if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("")) {
					// An empty lookup value hides the badge, and GONE also removes the space it
					// would take.
					holder.img_badge_one.setVisibility(View.GONE);
				} else {
					// The badge is sized from the device width; for a width of 720 it becomes 72
					// high and 144 wide, with the int casts truncating any fraction.
					int Devicewidth = NewSettings.GetDevicewidth();

					holder.img_badge_one.getLayoutParams().height = ((int) (Devicewidth*0.1));				
					holder.img_badge_one.getLayoutParams().width = ((int) (Devicewidth*0.2));

					holder.img_badge_one.setVisibility(View.VISIBLE);

					// The file name is the image base URL plus the lookup value plus a language
					// suffix; for a lookup of "X" in English it is getImageUrl()+"X_en.jpg", and
					// any other language gives "X_ar.jpg".
					if (Settings.CurrentLanguage
							.compareToIgnoreCase("en") == 0) {

						// The listeners are empty; options supply the loading_image drawable while
						// loading, for an empty URI and on failure, and cache the bitmap in memory
						// and on disc.
						imageLoader.displayImage(
								Settings.getImageUrl()
										+ branche.getBranchSizeSerial_LookupData()+"_en.jpg",
								holder.img_badge_one,
								options,
								new SimpleImageLoadingListener() {

									@Override
									public void onLoadingStarted(
											String imageUri,
											View view) {

									}

									@Override
									public void onLoadingFailed(
											String imageUri,
											View view,
											FailReason failReason) {

									}

									@Override
									public void onLoadingComplete(
											String imageUri,
											View view,
											Bitmap loadedImage) {

									}
								},
								new ImageLoadingProgressListener() {

									@Override
									public void onProgressUpdate(
											String imageUri,
											View view, int current,
											int total) {

									}

								});

					} else {

						// Same request as the English branch, using the "_ar.jpg" suffix.
						imageLoader.displayImage(
								Settings.getImageUrl()
										+ branche.getBranchSizeSerial_LookupData()+"_ar.jpg",
								holder.img_badge_one,
								options,
								new SimpleImageLoadingListener() {

									@Override
									public void onLoadingStarted(
											String imageUri,
											View view) {

									}

									@Override
									public void onLoadingFailed(
											String imageUri,
											View view,
											FailReason failReason) {

									}

									@Override
									public void onLoadingComplete(
											String imageUri,
											View view,
											Bitmap loadedImage) {

									}
								},
								new ImageLoadingProgressListener() {

									@Override
									public void onProgressUpdate(
											String imageUri,
											View view, int current,
											int total) {

									}

								});

					}

				}

				/******** [E] Branch Size Badge *********/
			} else {
				// Header rows use their own layout and have click and long-click handling removed,
				// so tapping a region title does nothing.
				SectionItem si = (SectionItem) this.branches.get(position);
				rowView = getLayoutInflater().inflate(R.layout.branches_header, parent, false);

				rowView.setOnClickListener(null);
				rowView.setOnLongClickListener(null);
				rowView.setLongClickable(false);
				
				TextView sectionView = (TextView) rowView.findViewById(R.id.txt_header);
				// The title was already localized by the loader when the SectionItem was created.
				sectionView.setText(si.getTitle());

			}
			/********Layout End*********/

			return rowView;
		}

	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	
	/*********Language*********/
	
	public void initializeLanguage()
	{
		
		loadClientLanguages();
		// Overwrites Settings.CurrentLanguage with the saved value, or L1 if none, before that
		// value is applied to the resources.
		getCurrentLanguage();
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}
	
    public String getCurrentLocalLanguage()
    {
		// Reports the JVM default language, which onCreate and applyLanguageToActivity set.
		return Locale.getDefault().getLanguage();
    }
	
	public void setCurrentLanguage(Activity _activity, String language) {
		// A null language is ignored; nothing is saved and no flags change.
		if (language != null) {
			// Stored in the "language" preferences under "languageToLoad"; commit writes
			// synchronously, so getCurrentLanguage sees the value immediately.
			SharedPreferences languagepref = _activity.getSharedPreferences(
					"language", MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			languageChanged=true;
			Settings.CurrentLanguage=language;
		}
	}

	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language",
				MODE_PRIVATE);
		// With nothing saved, the L1 resource value becomes the current language.
		String savedLanguage = languagepref.getString("languageToLoad", L1);
		Settings.CurrentLanguage=savedLanguage;
		return savedLanguage;
	}

	public void loadClientLanguages() {
		

	}

	public void applyLanguageToActivity(Activity _activity, String language) {
		// Updating the base context's resources makes later getString calls and layout inflation
		// use this locale.
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = locale;

		_activity
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						_activity.getBaseContext().getResources()
								.getDisplayMetrics());
	}

	/**
	 * Saves the language, then restarts this activity with its own intent so that onCreate reads
	 * the new value; a null language does nothing.
	 */
	public void changeLanguage(Activity _activity, String language) {

		if (language != null) {
			setCurrentLanguage(_activity, language);
			Intent intent = _activity.getIntent();
			finish();
			startActivity(intent);
		}
	}
	/*********Language*********/


	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}
	

	@Override
	public void onStart() {
	  super.onStart();
	  // Paired with activityStop in onStop so analytics sees the activity's visible lifetime.
	  EasyTracker.getInstance(this).activityStart(BranchesPopupActivity.this);
	}
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(BranchesPopupActivity.this);
	}
	
	/**********************************************************************************************/
	/*[B:IMAGE LIBRARY]*/
	/**********************************************************************************************/
		
	private static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener {

/**
 * Static and synchronized, so it is shared by every listener instance and records each URI that
 * has already been faded in; it grows by one entry per distinct URI.
 */
final static List<String> displayedImages = Collections
  .synchronizedList(new LinkedList<String>());

@Override
public void onLoadingComplete(String imageUri, View view,
	Bitmap loadedImage) {
// Only a non-null bitmap is handled; the 500 ms fade runs on the first display of a URI, and later
// displays appear without animation.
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
	
	/**********************************************************************************************/
	/*[E:IMAGE LIBRARY]*/
	/**********************************************************************************************/
}
