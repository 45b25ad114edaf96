/*
 * Shows the branches grouped under region headers, with buttons to switch between two languages,
 * search branches and find the nearest ones. onCreate first restores the saved language from
 * shared preferences into Settings.CurrentLanguage and applies it as the resource locale. It then
 * builds the screen, shows a progress dialog and starts BranchesDataLoader, which fills items off
 * the main thread and then calls BindData and onFinishDataLoading. A language change saves the new
 * code, finishes this activity and relaunches it with its own intent, so the whole screen is
 * rebuilt in the new locale.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cach.AbsListViewBaseActivity;
import cach.ImageLoader;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BranchesActivity extends AbsListViewBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * L1 and L2 start as "en" and "ar" but are overwritten from string resources in onCreate. The
     * language button toggles between these two values.
     */
    public static String L1 = "en";
    public static String L2 = "ar";
    public static Context baseContext ;
    /**
     * Assigned in onCreate and returned by getInstance, so other code can reach the most recently
     * created activity.
     */
    protected static BranchesActivity instance = null;
    public static boolean isRunning=false;
    /**
     * Set to true by setCurrentLanguage whenever a non-null language is saved.
     */
    public boolean languageChanged = false;
    public ProgressDialog progDailog;
    DisplayImageOptions options;
    /**
     * Filled by BranchesDataLoader on its background thread and handed to ImageAdapter by
     * BindData; the adapter keeps a reference to this same list.
     */
    ArrayList<Item> items =  new  ArrayList<Item>();
    Button languageButton;
    Button search_button;
    Button nearest_button;
    TextView PowerdByTestView;
    TextView TextView_branche_title;
    private helper_branches help_branch;
    private ListView listView;

    public static BranchesActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to "en" when no language has been set yet; the saved language is read further
        // down by initializeLanguage.
        String lang = Settings.CurrentLanguage;
        if(lang==null)
        {
            lang="en";
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new android.content.res.Configuration();
        config.locale = locale;

        // instance must be assigned before baseContext is read through getInstance below, or that
        // call would throw a NullPointerException on the first launch.
        instance=this;
        isRunning = true;

        Settings.baseContext=getBaseContext();

        // L1 must be loaded before initializeLanguage, because getCurrentLanguage uses L1 as its
        // default when no language has been saved.
        L1 = getString(R.string.L1);
        L2 = getString(R.string.L2);

        // Puts the saved language into Settings.CurrentLanguage and updates the resource
        // configuration before setContentView, so the layout inflates with the localized strings.
        initializeLanguage();
        baseContext=getInstance().getBaseContext();

        // requestWindowFeature must be called before setContentView; Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.branches_activity);

        // The same placeholder drawable is used while loading, for an empty URI and on failure.
        // Images are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of
        // the 4 of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_image)
                .showImageForEmptyUri(R.drawable.loading_image)
                .showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // The helper must exist before the loader starts, because doInBackground reaches it
        // through getHelp_branch.
        setHelp_branch(new helper_branches(this));

        TextView_branche_title = (TextView) findViewById(R.id.TextView_branche_title);

        search_button = (Button) findViewById(R.id.search_button);
        nearest_button = (Button) findViewById(R.id.nearest_button);

        languageButton = (Button) findViewById(R.id.language_button_branche);

        PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView);


        // When the language matches L1, the title gets tf and the buttons and footer get tf3; any
        // other language uses tf4 for all four views.
        if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0)
        {

            TextView_branche_title.setTypeface(MainActivity.tf);
            search_button.setTypeface(MainActivity.tf3);
            nearest_button.setTypeface(MainActivity.tf3);
            PowerdByTestView.setTypeface(MainActivity.tf3);

        }
        else
        {
            TextView_branche_title.setTypeface(MainActivity.tf4);
            search_button.setTypeface(MainActivity.tf4);
            nearest_button.setTypeface(MainActivity.tf4);
            PowerdByTestView.setTypeface(MainActivity.tf4);

        }

        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // If the current language is L1 it switches to L2; any other value, including L2
                // itself, switches to L1.
                if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {

                    changeLanguage(BranchesActivity.this, L2);

                } else {
                    changeLanguage(BranchesActivity.this, L1);
                }
            }
        });

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(BranchesActivity.this,SearchBranches.class);
                startActivity(i);
            }
        });

        nearest_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(BranchesActivity.this,NearestBranches.class);
                startActivity(i);
            }
        });

        // The dialog is shown before the task starts, so it already exists when onPostExecute
        // dismisses it.
        onStartDataLoading();
        BranchesDataLoader Loader = new BranchesDataLoader(this);
        Loader.execute();//start loading data

    }

    public void onStartDataLoading()
    {
        // The dialog is indeterminate and cancelable. Cancelling it only hides the dialog, because
        // no cancel listener is attached to stop the loader.
        progDailog = ProgressDialog.show(this,"", getString(R.string.Loading), true,true);

    }

    public void onFinishDataLoading()
    {
        // Called from the loader's onPostExecute on the main thread, after BindData.
        progDailog.dismiss();

    }
    /**
     * Called once items has been filled. Setting a new adapter replaces any adapter the list
     * already had.
     */
    public void BindData()
    {

        listView = (ListView) findViewById(R.id.branches_list);
        listView.setAdapter(new ImageAdapter(items));

    }

    /**
     * Renders the same header and branch rows as BrancheSectionsCustomListViewAdapter, but uses
     * the activity's own inflater and context. It also maps several lookup values to bundled
     * drawables instead of downloading them.
     */
    public class ImageAdapter extends BaseAdapter {
        private ArrayList<Item> branches = null;

        public ImageAdapter(ArrayList<Item> branches) {
            super();
            this.branches = branches;
        }

        class ViewHolder {
            TextView nameView ;

            ImageView img_badge_one;
            ImageView img_badge_two;
            ImageView img_badge_three;

            TextView header ;

        }

        @Override
        public int getCount() {
            // A null list reports zero rows instead of throwing.
            return branches == null ? 0 : branches.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            Item y=  branches.get(position );

            if (!y.isSection())
            {
                // Inflating with the parent and attachToRoot false applies the row XML's layout
                // params without adding the row to the parent. A new view is made on every call.
                convertView = getLayoutInflater().inflate(R.layout.branche_list_item, parent, false);

                // The holder only groups this call's view lookups; the view's tag carries the
                // position, not the holder.
                holder = new ViewHolder();

                assert convertView != null;
                holder.nameView = (TextView) convertView.findViewById(R.id.Branch_Name);
                holder.img_badge_one = (ImageView) convertView.findViewById(R.id.img_badge_one);
                holder.img_badge_two = (ImageView) convertView.findViewById(R.id.img_badge_two);
                holder.img_badge_three = (ImageView) convertView.findViewById(R.id.img_badge_three);

                if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0)
                {
                    holder.nameView.setTypeface(MainActivity.tf5);

                }
                else
                {
                    holder.nameView.setTypeface(MainActivity.tf6);

                }

                // The position tag is what the click listener below parses to find the tapped
                // branch.
                convertView.setTag(position);

                Branches_class branche = (Branches_class) branches.get(position);
                if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar")==0)
                {
                    holder.nameView.setText(branche.getName_ar());
                }
                else
                {
                    holder.nameView.setText(branche.getName());
                }

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Rows are resolved from the view tag, so the listener always reads the
                        // current entry at that index of branches.
                        Branches_class branche = (Branches_class) branches.get(Integer.parseInt(view.getTag().toString()));

                        String ser = branche.getSerial();

                        Intent targetIntent = new Intent(App.getContext(), BranchesDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("serial", ser);
                        bundle.putString("Mode", "ALL");//to show all branch and one branch if passed singl branch detail
                        targetIntent.putExtras(bundle);
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getContext().startActivity(targetIntent);

                    }
                });

                // Only an empty string hides the badge; any non-empty value, whether or not it
                // matches a known value, shows it.
                if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase(""))
                {
                    holder.img_badge_one.setVisibility(View.GONE);

                }
                else
                {
                    // Same 2:1 sizing as the other adapter: a width of 720 px gives a 72 px high,
                    // 144 px wide badge.
                    int Devicewidth = NewSettings.GetDevicewidth();

                    holder.img_badge_one.getLayoutParams().height = (int)( Devicewidth*0.1);
                    holder.img_badge_one.getLayoutParams().width = (int)( Devicewidth*0.2);
                    holder.img_badge_one.setVisibility(View.VISIBLE);

                    // known branch size serials use bundled badges, others are loaded from the image URL
                    if (Settings.CurrentLanguage.compareToIgnoreCase("en")==0) {
                        Log.e("branches", branche.getBranchSizeSerial_LookupData());
                        Log.d("branches", branche.getBranchSizeSerial_LookupData());
                        // The comparisons ignore case. Eight fixed values select bundled
                        // drawables. Two of them, f and g, have per-language variants (f_en and
                        // g_en here, f_ar and g_ar in the other branch); the other six are the
                        // same in both languages.
                        if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("400E6D3A-04D7-4280-865B-76EC6DB48608")) {
                            holder.img_badge_one.setImageResource(R.drawable.c);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("DC6F1297-4719-4E17-B9CF-7BCDCB5E872E")) {
                            holder.img_badge_one.setImageResource(R.drawable.a);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("0361359B-5409-4EC5-9D78-A1A2751F3709")) {
                            holder.img_badge_one.setImageResource(R.drawable.b);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("304A388E-C8EF-4AC6-B356-E7D1E96B9672")) {
                            holder.img_badge_one.setImageResource(R.drawable.e);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("F13CBFB2-0D37-459F-A431-FA16A594E06E")) {

                            holder.img_badge_one.setImageResource(R.drawable.d);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("E1EC98D6-87A0-4F9D-A5AC-8C7D6D7A06DF")) {

                            holder.img_badge_one.setImageResource(R.drawable.f_en);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("826ADBED-1842-4E5F-8DFB-8CB06EED1B7E")) {

                            holder.img_badge_one.setImageResource(R.drawable.g_en);
                        }
                        else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("A675C985-589E-47B1-B524-7034DE7A1336")) {

                            holder.img_badge_one.setImageResource(R.drawable.list24h);
                        }
                        else {
                            // An unmatched value creates a new ImageLoader for this row and loads
                            // the image base URL plus the lookup value plus _en.jpg.
                            ImageLoader loader = new ImageLoader(BranchesActivity.this);
                            loader.DisplayImage(Settings.getImageUrl() + branche.getBranchSizeSerial_LookupData() + "_en.jpg", holder.img_badge_one);
                        }

                    } else {
                        // Every language other than "en", not only "ar", takes this branch and
                        // gets the Arabic assets.
                        Log.d("branches", branche.getBranchSizeSerial_LookupData());
                        Log.d("branches", branche.getBranchSizeSerial_LookupData());
                        if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("400E6D3A-04D7-4280-865B-76EC6DB48608")) {
                            holder.img_badge_one.setImageResource(R.drawable.c);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("DC6F1297-4719-4E17-B9CF-7BCDCB5E872E")) {
                            holder.img_badge_one.setImageResource(R.drawable.a);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("0361359B-5409-4EC5-9D78-A1A2751F3709")) {
                            holder.img_badge_one.setImageResource(R.drawable.b);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("304A388E-C8EF-4AC6-B356-E7D1E96B9672")) {
                            holder.img_badge_one.setImageResource(R.drawable.e);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("F13CBFB2-0D37-459F-A431-FA16A594E06E")) {

                            holder.img_badge_one.setImageResource(R.drawable.d);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("E1EC98D6-87A0-4F9D-A5AC-8C7D6D7A06DF")) {

                            holder.img_badge_one.setImageResource(R.drawable.f_ar);
                        } else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("826ADBED-1842-4E5F-8DFB-8CB06EED1B7E")) {

                            holder.img_badge_one.setImageResource(R.drawable.g_ar);
                        }
                        else if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase("A675C985-589E-47B1-B524-7034DE7A1336")) {

                            holder.img_badge_one.setImageResource(R.drawable.list24h);
                        }
                        else {

                            // The Arabic fallback differs from the English one only in the _ar.jpg
                            // suffix.
                            ImageLoader loader = new ImageLoader(BranchesActivity.this);
                            loader.DisplayImage(Settings.getImageUrl() + branche.getBranchSizeSerial_LookupData() + "_ar.jpg", holder.img_badge_one);

                        }
                    }

                }
            }
            else {
                // The cast is valid only if entries with isSection() true are SectionItem
                // instances.
                SectionItem si = (SectionItem) branches.get(position);

                convertView  = getLayoutInflater().inflate(R.layout.branches_header, parent, false);

                // Clearing the listeners keeps header rows from reacting to taps or long presses.
                convertView.setOnClickListener(null);
                convertView.setOnLongClickListener(null);
                convertView.setLongClickable(false);

                TextView sectionView = (TextView) convertView.findViewById(R.id.txt_header);
                sectionView.setText(si.getTitle());

            }

            return convertView;
        }



    }

    /**
     * Row taps are handled by the listeners that getView sets on each row view, not by this
     * callback.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Fades an image in over 500 ms only the first time its URI finishes loading. The static
     * synchronized list is shared by every instance and only grows, so a URI that has been shown
     * once is never animated again in the process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // contains on a linked list is a linear scan, so each check grows with the number
                // of distinct images already shown.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
    /**
     * The saved language must be read into Settings before it is applied, because
     * applyLanguageToActivity is given Settings.CurrentLanguage.
     */
    public void initializeLanguage(){

        loadClientLanguages();
        getCurrentLanguage();

        /*
         * apply language
         */
        applyLanguageToActivity(this,Settings.CurrentLanguage);
    }

    public String getCurrentLocalLanguage(){
        // Returns the language of the JVM default locale, which applyLanguageToActivity sets.
        return Locale.getDefault().getLanguage();
    }
    /**
     * this method store the choosen language on the shared preference
     *
     * @param activity in this activity launched
     * @param language the choosen  language
     */
    public void setCurrentLanguage(Activity activity,String language){
        // A null language leaves the preferences and Settings unchanged. commit writes
        // synchronously, so the value is stored before changeLanguage restarts the activity.
        if (language!=null) {
            SharedPreferences languagepref = activity.getSharedPreferences(
                    "language", Activity.MODE_PRIVATE);

            SharedPreferences.Editor editor = languagepref.edit();
            editor.putString("languageToLoad", language);
            editor.commit();
            languageChanged = true;
            Settings.CurrentLanguage = language;
        }
    }

    /**
     * reads the saved language from the shared preference and makes it the
     * current language
     *
     * @return the saved language
     */
    public String getCurrentLanguage() {
        SharedPreferences languagepref = getSharedPreferences("language",
                MODE_PRIVATE);
        // When nothing has been saved, this returns L1 and stores it in Settings.
        String savedLanguage = languagepref.getString("languageToLoad", L1);
        Settings.CurrentLanguage = savedLanguage;
        return savedLanguage;
    }

    /**
     * here keep all the client languages
     *
     * */
    public void loadClientLanguages(){
    }


    /**
     * Sets the JVM default locale and pushes it into the base context's resources, so later
     * getString calls and layout inflation in this context use that language.
     */
    public void applyLanguageToActivity(Activity activity, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new android.content.res.Configuration();
        config.locale = locale;

        activity.getBaseContext()
                .getResources()
                .updateConfiguration(
                        config,
                        activity.getBaseContext().getResources()
                                .getDisplayMetrics());

    }

    /**
     * this method will change the language and restart the activity to apply
     * the saved language
     *
     * @param activity  in this activity launched
     * @param language  the choosen  language
     */
    public void changeLanguage(Activity activity,String language){

        // A null language is ignored, so the activity is not restarted.
        if (language!=null) {

            setCurrentLanguage(activity, language);

            // The activity's own intent is reused so the relaunched copy gets the same extras. The
            // new instance reads the just-saved language again in onCreate.
            Intent intent = activity.getIntent();
            finish();
            startActivity (intent);
        }
    }

    public helper_branches getHelp_branch() {
        return help_branch;
    }

    public void setHelp_branch(helper_branches help_branch) {
        this.help_branch = help_branch;
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of just finishing. If
        // MainActivity is already in the task, the activities above it, including this one, are
        // cleared.
        Intent i = new Intent(this,MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics activityStart here is paired with activityStop in onStop, so the visit is
        // counted from visible to hidden.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
