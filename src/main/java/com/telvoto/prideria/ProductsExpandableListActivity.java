/*
 * Shows product categories in an ExpandableListView under a header whose language toggles between
 * the two codes L1 and L2. onCreate first restores the saved language code from SharedPreferences
 * into Settings.CurrentLanguage and applies it to the base context's resources before
 * setContentView, so the layout inflates in that language. It then sets typefaces, places the
 * group indicator at the right edge, and sends each child click to a sub-tab or a product list
 * screen. If a network is connected it shows a progress dialog and starts the loader. Changing
 * language saves the new code, then finishes and restarts this activity with the same intent.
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

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ProductsExpandableListActivity extends Activity {
    ExpandableListAdapter listAdapter;

    ExpandableListView expListView;

    /**
     * Child clicks index this list by group position, so it must hold one entry per list group, in
     * list order.
     */
    public static List<nestedcategorysettings> categorysettings = null;
    /**
     * Defaults only; onCreate replaces both from string resources before any language logic runs.
     */
    public static String L1 = "en";
    public static String L2 = "ar";

    public static Context baseContext;
    TextView PowerdByTestView;
    TextView TextView_promotions_exp_title;
    Button search_button_exp;
    Button language_button_exp;
    /**
     * Set in onCreate, so getInstance returns null until the first instance has been created.
     */
    protected static ProductsExpandableListActivity instance = null;
    public static boolean isRunning=false;

    public static ProductsExpandableListActivity getInstance()
    {
        return instance;
    }

    // screen width in pixels
    int width;
    DisplayMetrics metrics;

    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;

    public boolean languageChanged = false;

    // progrress dialog
    public ProgressDialog progDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null before any language has been restored, hence the fallback to "en".
        String lang =  Settings.CurrentLanguage;

        if (lang == null)
            lang = "en";

        Locale locale = new Locale(lang);

        Locale.setDefault(locale);

        Configuration config = new Configuration();

        config.locale = locale;

        instance = ProductsExpandableListActivity.this;

        isRunning = true;

        Settings.baseContext =  getBaseContext();

        // Read before initializeLanguage because getCurrentLanguage falls back to L1 when no code
        // has been saved.
        L1= getString(R.string.L1);
        L2= getString(R.string.L2);


        // Must run before setContentView so the inflated layout and strings resolve in the
        // restored language.
        initializeLanguage();
        this.baseContext = getInstance().getBaseContext();
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.products_expandable_list_activity);


        TextView_promotions_exp_title = (TextView) findViewById(R.id.TextView_promotions_exp_title_expandable);
        search_button_exp = (Button) findViewById(R.id.search_button_exp_expandable);
        language_button_exp = (Button) findViewById(R.id.language_button_exp_expandable);
        PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView_expandable);

        language_button_exp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the current code equals L1 (case ignored), switch to L2, otherwise back to
                // L1. changeLanguage finishes and restarts the activity, and the new instance's
                // onCreate sets the typefaces again.
                if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
                    changeLanguage(ProductsExpandableListActivity.this, L2);
                    TextView_promotions_exp_title.setTypeface(MainActivity.tf);
                    search_button_exp.setTypeface(MainActivity.tf3);
                    language_button_exp.setTypeface(MainActivity.tf3);
                    PowerdByTestView.setTypeface(MainActivity.tf3);

                } else {
                    changeLanguage(ProductsExpandableListActivity.this, L1);
                    TextView_promotions_exp_title.setTypeface(MainActivity.tf4);
                    search_button_exp.setTypeface(MainActivity.tf4);
                    language_button_exp.setTypeface(MainActivity.tf4);
                    PowerdByTestView.setTypeface(MainActivity.tf4);
                }
            }
        });


        expListView = (ExpandableListView) findViewById(R.id.lvExp_expandable);

        // For L1 the title uses tf and the other three views tf3; for any other code all four use
        // tf4.
        if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
            TextView_promotions_exp_title.setTypeface(MainActivity.tf);
            search_button_exp.setTypeface(MainActivity.tf3);
            language_button_exp.setTypeface(MainActivity.tf3);
            PowerdByTestView.setTypeface(MainActivity.tf3);


        } else {
            TextView_promotions_exp_title.setTypeface(MainActivity.tf4);
            search_button_exp.setTypeface(MainActivity.tf4);
            language_button_exp.setTypeface(MainActivity.tf4);
            PowerdByTestView.setTypeface(MainActivity.tf4);
        }

        // Only widthPixels is kept, in the width field, so onWindowFocusChanged can reuse it.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;

        // setIndicatorBoundsRelative exists from API 18; older devices use absolute bounds. The
        // indicator spans from 50dp to 10dp before the right edge: at width 1080 px and density 3
        // that is 930 to 1050 px.
        if (Build.VERSION.SDK_INT < 18) {
            expListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
        } else {
            expListView.setIndicatorBoundsRelative(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
        }

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false leaves the default expand/collapse behaviour in place.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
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
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                nestedcategorysettings nest = categorysettings.get(groupPosition);

                List<serialNameIsparent> sername = nest.getValue();
                serialNameIsparent val = sername.get(childPosition);

                // A null flag launches nothing; the click only clears the row background.
                Boolean IsParentCategory = val.getIsParentCategory();

                // Sets the row background to color 0, which is fully transparent.
                v.setBackgroundColor(0);

                if (IsParentCategory != null) {
                    if (IsParentCategory) {

                        // A parent category opens the sub-tab screen. Its serial goes both in the
                        // "Serial" extra and in NewSettings, along with its name.
                        Intent i = new Intent(ProductsExpandableListActivity.this, ProductsSubTabActivity.class);

                        NewSettings.ExpandableSerial = val.getSerial();

                        i.putExtra("Serial", val.getSerial());

                        NewSettings.cat_name = val.getName();
                        NewSettings.cat_serial = val.getSerial();

                        startActivity(i);


                    } else {

                        // A leaf category opens the product list with serial, both names and mode
                        // "expandable", and also records them in NewSettings.
                        Intent i = new Intent(ProductsExpandableListActivity.this, ProductsListActivity.class);
                        i.putExtra("Serial", val.getSerial());

                        i.putExtra("Cat_Name", val.getName());
                        i.putExtra("Cat_Name_ar", val.getName_ar());
                        i.putExtra("mode", "expandable");

                        NewSettings.sub_cat_name = val.getName();
                        NewSettings.sub_cat_name_ar = val.getName_ar();
                        NewSettings.sub_cat_serial = val.getSerial();

                        startActivity(i);

                    }
                }

                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        // Without a connection only the popup appears; LoadData is not called, so no data is
        // loaded.
        boolean NetworkConnected = isNetworkConnected();
        if (!NetworkConnected) {
            View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout,null,false);

            TextView txt_string = (TextView)dialoglayout.findViewById(R.id.txt_string);

            txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

            AlertDialog.Builder alert = new AlertDialog.Builder(ProductsExpandableListActivity.this);

            alert.setPositiveButton(getString(R.string.Msg_OK),new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The OK button only closes the dialog.
                    return;

                }

            });

            alert.setIcon(R.drawable.ic_launcher);
            final AlertDialog dialog = alert.create();

            // Zero spacing so the custom layout fills the dialog body.
            dialog.setView(dialoglayout, 0, 0, 0, 0);

            dialog.show();

        }
        else {

            LoadData();
        }


    }

    /**
     * Converting dp to pixel
     * */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    //language
    public void initializeLanguage() {
        // getCurrentLanguage must run before applyLanguageToActivity, because it fills
        // Settings.CurrentLanguage, which the next line reads.
        loadClientLanguages();
        getCurrentLanguage();
        applyLanguageToActivity(this, Settings.CurrentLanguage);
    }

    public String getCurrentLocalLanguage()
    {
        // Reflects whatever applyLanguageToActivity last set as the default Locale.
        return Locale.getDefault().getLanguage();
    }

    /**
     * A null code is ignored. commit writes synchronously, so the restarted activity reads the new
     * value in getCurrentLanguage.
     */
    public void setCurrentLanguage(Activity activity, String languageCode) {
        if (languageCode != null) {
            SharedPreferences languagepref = activity.getSharedPreferences("language", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = languagepref.edit();
            editor.putString("languageToLoad", languageCode);
            editor.commit();
            languageChanged = true;

            Settings.CurrentLanguage = languageCode;

        }
    }

    public String getCurrentLanguage() {
        SharedPreferences languagepref = getSharedPreferences("language", Context.MODE_PRIVATE);
        // Returns L1 when nothing has been saved under "languageToLoad".
        String savedLanguage = languagepref.getString("languageToLoad", L1);
        Settings.CurrentLanguage = savedLanguage;

        return savedLanguage;
    }

    public void loadClientLanguages() {
    }

    /**
     * Changes both the JVM default Locale and the base context's resource configuration, so later
     * resource lookups use languageCode.
     */
    public void applyLanguageToActivity(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Restarts with the activity's own intent; the new onCreate then reads the code just saved by
     * setCurrentLanguage.
     */
    public void changeLanguage(Activity activity, String languageCode) {
        if (languageCode != null) {
            setCurrentLanguage(activity, languageCode);
            Intent intent = activity.getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * The progress dialog is shown before the loader is built with this activity and the list
     * view.
     */
    public void LoadData (){
        onStartDataLoading();
        expandablilistviewdataloader l = new expandablilistviewdataloader(ProductsExpandableListActivity.this ,expListView);
        l.execute();
    }

    //progress dialog

    public void onStartDataLoading(){
        // Indeterminate and cancelable, so the user can dismiss it with back.
        progDailog = ProgressDialog.show(this, "",getString(R.string.Loading) , true, true);}

    /**
     * Valid only after onStartDataLoading has set progDailog; before that it is null.
     */
    public void onFinishDataLoading(){
        progDailog.dismiss();
    }

    //end progress dialog


    //searching
    public void search(View v){
        // Opens the product search screen; the view argument is not used.
        Intent intent = new Intent(this, SearchProducts.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still showing when the activity is destroyed, for example mid-load, so
        // it does not outlive its window.
        if ( progDailog != null && progDailog.isShowing() ){
            progDailog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. CLEAR_TOP finishes activities above an existing
        // MainActivity in the task instead of stacking a new copy.
        Intent i = new Intent(ProductsExpandableListActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public boolean isNetworkConnected() {

        // Connected only when an active network exists and reports itself both available and
        // connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the indicator bounds using the width from onCreate, with the same API 18 split
        // as in onCreate.
        expListView = (ExpandableListView) findViewById(R.id.lvExp_expandable);
        if (Build.VERSION.SDK_INT < 18) {
            expListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
        } else {
            expListView.setIndicatorBoundsRelative(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
        }
    }



}
