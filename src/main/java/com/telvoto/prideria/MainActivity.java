/*
 * Builds the app's home screen and routes the user to the other screens from its buttons and side
 * drawer. onCreate applies the saved language before inflating the layout, loads shared typefaces,
 * builds an auto-advancing ad carousel and a paged product grid from helper_branches data, and
 * starts the Notifications service and background loaders. Login state lives in Settings;
 * setLoginState writes it and UpdateUILoginState mirrors it on the login button. Several static
 * fields (instance, typefaces, firstTime, loadNotifications) keep state across re-creations of the
 * activity, which changeLanguage triggers by restarting itself. Most navigation handlers check
 * connectivity first and show the same offline dialog when there is none.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Home screen activity; it also receives list clicks through OnItemClickListener, though its own
 * onItemClick does nothing and drawer taps go to DrawerItemClickListener.
 */
public class MainActivity extends BaseSampleActivity implements OnItemClickListener{

	public static Bitmap  announcmentPopupImage;
	public static String  announcmentPopupName;
	public static String announcmentPopupDescription;
    /**
     * Set once per onCreate to this activity's base context, so it refers to the most recently
     * created instance.
     */
    public static Context baseContext ;
	public ProgressDialog progDailog;
	/**
	 * Assigned in onCreate and returned by getInstance.
	 */
	protected static MainActivity instance = null ;
	/**
	 * Loaded from assets in every onCreate and kept static so other code can read them; tf5 and
	 * tf6 are the pair swapped by language.
	 */
	public static Typeface tf;
	public static Typeface tf2;
	public static Typeface tf3;
	public static Typeface tf4; // PalatinoSansArabic-Regular_0.ttf
	public static Typeface tf5; // MetaPlus-BoldCaps.otf
	public static Typeface tf6; // PalatinoSansArabic-Bold.ttf
	private helper_branches help_branch ;
	/**
	 * Static, so it stays false for later creations within the same process; the first onCreate
	 * uses it to copy the database and start Notifications.
	 */
	public static boolean firstTime = true;
	/**
	 * Lets a later onCreate start Notifications once more if it is not running; cleared when that
	 * happens.
	 */
	public static boolean loadNotifications=true;
	public static String clientID;
	public static boolean isRunning = false;
	public static boolean announcmentPopupDelayed = false;
	ViewPager mPager1,mPager2;
	TestFragmentAdapter mAdapter;
	MyAdapter mAdapter2;
	private Timer myTimer;
	String videoUrl="";
	String videoVersion="";
	/**
	 * Defaults only; onCreate overwrites both from string resources before the language is chosen.
	 */
	public String L1 = "en";
	public String L2 ="ar";
	public boolean isloginClicked=false;
	public boolean languageChanged=false;
	Button aboutbutton ,loginbtn,languageButton,contactus_button , AR_RButton;
	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;
	ImageButton prev,next;
	TextView poweredby;
	FrameLayout layout;
	
	/**
	 * Fallback page count and items per page used by MyAdapter.setup when it receives a null topic
	 * list or resources.
	 */
	static final int DEFAULT_NUM_FRAGMENTS = 4;
    static final int DEFAULT_NUM_ITEMS = 6;

    /**
     * Filled by FillMainPage with the same page math that MyAdapter.setup does.
     */
    int mNumFragments = 0;
    int mNumItems = 0;

    /**
     * Returns the activity stored by onCreate; a new object is created with new only when nothing
     * has been stored yet.
     */
    public static MainActivity getInstance() {

        if (instance == null) {

            instance = new MainActivity();

        }

        return instance;

    }
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

	

        // Initialize the Main activity instance
        instance = this;
        
        // Marks the activity as started; onResume sets it again.
        isRunning = true;
        
        // Shared with Settings so that class can reach a context without holding this activity.
        Settings.baseContext = this.getBaseContext();

        
        // L1 must be read before initializeLanguage, because getCurrentLanguage falls back to L1
        // when no language was ever saved.
        L1=this.getString(R.string.L1);
        L2=this.getString(R.string.L2);
        
		
		// Runs before setContentView so that the layout inflated below resolves its strings under
		// the chosen locale.
		initializeLanguage();

		// instance was set above, so getInstance returns this activity rather than creating one.
		baseContext = MainActivity.getInstance().getBaseContext();
		
		// Android requires window features to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	
	
	    
		// Each createFromAsset call reads the font file again on every onCreate, including the
		// restart that follows a language change.
		tf=Typeface.createFromAsset(getAssets(), "fonts/MetaPlus-Caps.otf");
		tf2=Typeface.createFromAsset(getAssets(), "fonts/MetaPlus-MediumCaps.otf");     
		tf3=Typeface.createFromAsset(getAssets(), "fonts/MetaNormalCyr-Roman.otf");     
		tf4=Typeface.createFromAsset(getAssets(), "fonts/PalatinoSansArabic-Regular_0.ttf");
		tf5=Typeface.createFromAsset(getAssets(), "fonts/MetaPlus-BoldCaps.otf");
		tf6 = Typeface.createFromAsset(getAssets(), "fonts/PalatinoSansArabic-Bold.ttf");
        setContentView(R.layout.mainpage);
        
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        layout = (FrameLayout) findViewById(R.id.content_frame);
        // Drawer rows are handled by DrawerItemClickListener, not by the activity's own
        // onItemClick.
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        
        // Ties the drawer to the action bar home icon; onPostCreate, onConfigurationChanged and
        // onOptionsItemSelected all forward to it.
        mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout, R.drawable.ic_drawer, R.string.settings, R.string.settings) {
        	public void onDrawerClosed(View view) {
        		super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        
        // Titles and the two icons are paired by index inside NavDrawerListAdapter.
        String[] navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        
        int[] navMenuimages=new int[]{
        		R.drawable.profile_btn,
        		R.drawable.updatepassword
        };
        
        View header =  getLayoutInflater().inflate(R.layout.navigationdrwableheader, null);

        // Adding the header takes list position 0, so the menu rows start at 1;
        // DrawerItemClickListener relies on this shift.
        mDrawerList.addHeaderView(header);

        NavDrawerListAdapter adapter=new NavDrawerListAdapter(getApplicationContext(), navMenuTitles, navMenuimages);
        mDrawerList.setAdapter(adapter);
        
        
        ImageView view = (ImageView) findViewById(R.id.overflow);
        
		// Must exist before FillMainPage, which reads the ads from it.
		help_branch = new helper_branches(this);

		
		FillMainPage();
		
    	loginbtn = (Button)findViewById(R.id.login_button);

		
		   poweredby= (TextView) findViewById(R.id.PowerdByTestView);
			
		   aboutbutton= (Button) findViewById(R.id.about_button);
		   
		   
		   
		   contactus_button= (Button) findViewById(R.id.contactus_button);

		   languageButton = (Button) findViewById(R.id.language_button);
		   AR_RButton = (Button) findViewById(R.id.AR_button);
           
		   // View.setBackground exists only from API 16 (Jelly Bean), so older devices use the
		   // deprecated setBackgroundDrawable.
		   final int sdk = android.os.Build.VERSION.SDK_INT;
			    if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			    	layout.setBackgroundDrawable( getResources().getDrawable(R.drawable.feedback_logo) );
			    } else {
			    	layout.setBackground(getResources().getDrawable(R.drawable.feedback_logo));
			    }
			    
			   
			   
		    
		   
		   // Toggles between the two configured languages; for example, with
		   // Settings.CurrentLanguage "EN" and L1 "en" the case-insensitive compare gives 0, so L2
		   // is applied and the activity restarts.
		   languageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(Settings.CurrentLanguage.compareToIgnoreCase(L1) ==0){
						changeLanguage(MainActivity.this,L2);
					}else{
						changeLanguage(MainActivity.this,L1);
					}
					
				}
			});
		  
		    // In L1 the text views use tf5 and the language button tf6; in any other language the
		    // two typefaces swap.
		    if(Settings.CurrentLanguage.compareToIgnoreCase(L1) ==0){
	              poweredby.setTypeface(tf5);
	              loginbtn.setTypeface(tf5);
	              aboutbutton.setTypeface(tf5);
	              languageButton.setTypeface(tf6);
	              contactus_button.setTypeface(tf5);
	              AR_RButton.setTypeface(tf5);
		    }else{
	              poweredby.setTypeface(tf6);
	              loginbtn.setTypeface(tf6);
	              aboutbutton.setTypeface(tf6);
	              languageButton.setTypeface(tf5);
	              contactus_button.setTypeface(tf6);
	              AR_RButton.setTypeface(tf6);
		    }
		    
           
		      // Only the first creation in a process copies the bundled database; a failed copy is
		      // printed and startup continues.
		      if(firstTime){
			    help_branch= new helper_branches(this);
				try {
					help_branch.copyDataBase(getApplicationContext());
				} catch (IOException e) {
					e.printStackTrace();
				}
		    	 if (!isMyServiceRunning()){
		    	  Intent intent = new Intent(getApplicationContext(), Notifications.class);
				  startService(intent);
				 }

		    	
		      } else if(loadNotifications)
		    	  if (!isMyServiceRunning()){
		    	 // Cleared only when the service actually gets started here, so a later creation
		    	 // with the service already running leaves the flag set.
		    	 loadNotifications=false;
		    	 Intent intent = new Intent(getApplicationContext(), Notifications.class);
				  startService(intent);
				 }
						     

		      // Every creation after this one takes the loadNotifications branch above.
		      firstTime=false;
		      
              // Shows the product section and its spinner before the loader starts, so the spinner
              // is visible while data loads.
              onStartDataLoading();

		       MainactivityDataLoader loader = new MainactivityDataLoader(this);
		       loader.execute();
		       
		       // When offline, the video check below is skipped and the user can only close the
		       // app from the dialog.
		       if (!isNetworkConnected()) {
		    	   				        
		    		LayoutInflater inflater= LayoutInflater.from(this.getApplicationContext());
		            View dialoglayout = inflater.inflate(R.layout.popup_layout,null);
		            
		            TextView txt_string=(TextView) dialoglayout.findViewById(R.id.txt_string);
		            txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
		            
			        AlertDialog.Builder  alert=new AlertDialog.Builder(this);
			        
					alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Finishing alone would leave the process alive; System.exit ends it,
							// which also resets the static fields such as firstTime.
							MainActivity.this.finish();
							System.exit(0);
						};
					});
					
					alert.setIcon(R.drawable.ic_launcher);
					AlertDialog dialog = alert.create();
					dialog.setView(dialoglayout,0,0,0,0);
					dialog.show();

			}else{

			      try{
			      // Empty strings are the defaults, so a fresh install reads hasDownloaded as ""
			      // and takes the branch that starts the loader.
			      SharedPreferences shared = getSharedPreferences("VideoVersion",MODE_PRIVATE);
	              String downloadValue = shared.getString("downloadValue", "");
	              String versionNumber = shared.getString("VersionNumber", "");
	              String hasDownloaded = shared.getString("hasDownloaded", "");
	              
	              Log.e("Video","downloadValue "+downloadValue);
	              Log.e("Video","versionNumber "+versionNumber);
	              Log.e("Video","hasDownloaded "+hasDownloaded);
	              
	    		// Only a file present on external storage together with hasDownloaded "1" skips
	    		// the loader; every other combination starts MainActivityAugmantedLoader, whether
	    		// the flag is missing or the file is gone.
	    		if (new File(Environment.getExternalStorageDirectory() + "/Download/Prideria_videos.m4v").exists() && hasDownloaded.equals("1")) {
	               
	    			Log.e("Video","File alrady exists");
	                
	    		}else if(!hasDownloaded.equals("1")){
	    			Log.e("Video","hasDownloaded != 1"+"Loading File...");
	    		    	   MainActivityAugmantedLoader audmantedLoader = new MainActivityAugmantedLoader(this);
	    	 		       audmantedLoader.execute();
	    		}else{
	    			Log.e("Video","Loading File...");
	    		    	   MainActivityAugmantedLoader audmantedLoader = new MainActivityAugmantedLoader(this);
	    	 		       audmantedLoader.execute();
	    		}
			      }catch(Exception e){
			    	  // Any exception in the check clears VersionNumber and hasDownloaded, so the
			    	  // next launch treats the video as never downloaded.
			    	  SharedPreferences shared = getSharedPreferences("VideoVersion",MODE_PRIVATE);
			    	  SharedPreferences.Editor editor = shared.edit();
			    	  editor.putString("VersionNumber", "");
		              editor.putString("hasDownloaded", "");
			              editor.apply();
			      }
			}
		                    
			
		    
	}
	
	/**
	 * Streams the response of a GET request into a file named fileName under a "Video" folder on
	 * external storage; every exception is only logged.
	 */
	public void DownloadFile(String fileURL, String fileName) {
		 
	    
	  try {
	      String root = Environment.getExternalStorageDirectory() + File.separator + "Video";
	      File rootFile = new File(root);
	      // mkdir returns false when the folder already exists, which is ignored here.
	      rootFile.mkdir();
	
	      URL u = new URL(fileURL);
	      HttpURLConnection c = (HttpURLConnection) u.openConnection();
	      c.setRequestMethod("GET");
	      c.setDoOutput(false);
	      c.connect();
	 
	      FileOutputStream f = new FileOutputStream(new File(rootFile, fileName));
	      InputStream in = c.getInputStream();
	      byte[] buffer = new byte[1024];
	      int len1 = 0;
	      // read returns -1 at end of stream, which ends the loop; each pass writes only the len1
	      // bytes actually read.
	      while ((len1 = in.read(buffer)) > 0) {
	          f.write(buffer, 0, len1);
	      }
	      f.close();
	  } catch (Exception e) {
	      Log.d("Error....", e.toString());
	  }
	}

	/**
	 * Checks every running service, with no count limit, for one whose class name matches
	 * Notifications, the service this check guards.
	 */
	private boolean isMyServiceRunning() {
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (Notifications.class.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * Called from the Timer's background thread; runOnUiThread moves the page change to the UI
	 * thread, where view changes must happen.
	 */
	private void TimerMethod(){
        
		this.runOnUiThread(Timer_Tick);

      }

      /**
       * Advances the ad carousel by one page and wraps to the first; with three ad images, page 2
       * equals length-1, so the next tick shows page 0.
       */
      private Runnable Timer_Tick =  new Runnable() {  
      
      public void run(){
                   
      if(mPager1.getCurrentItem() == NewSettings.ads_images.length-1)
               
               mPager1.setCurrentItem(0,true);
            
      else 
               mPager1.setCurrentItem(mPager1.getCurrentItem()+1,true);
 
      } 
};

/**
 * Starts the automatic ad rotation on the pager used by FillMainPage.
 */
public void DynamicAdds(){
	    
	    
		    mPager1 = (ViewPager) findViewById(R.id.pager_ads);
		    mPager1.setBackgroundResource(R.drawable.android_selected);
		    
            myTimer  = new Timer();   
            // First tick runs at once (delay 0), then every 5000 ms until the Timer is cancelled.
            myTimer.schedule(new TimerTask() { @Override public void run() { TimerMethod();  } }, 0, 5000);
                       


}
	/**
	 * Shows the product section with its spinner; onFinishDataLoading hides the spinner and keeps
	 * the section shown.
	 */
	public void onStartDataLoading(){
		RelativeLayout bestproducts   = (RelativeLayout)findViewById(R.id.bestproducts);
        ProgressBar bestproducts_progress = (ProgressBar)findViewById(R.id.progressBar2);
        bestproducts_progress.setVisibility(View.VISIBLE);
        bestproducts.setVisibility(View.VISIBLE);

	}
	
	public void onFinishDataLoading(){
		 RelativeLayout bestproducts   = (RelativeLayout)findViewById(R.id.bestproducts);
		 ProgressBar bestproducts_progress = (ProgressBar)findViewById(R.id.progressBar2);
		 bestproducts_progress.setVisibility(View.GONE);
		 bestproducts.setVisibility(View.VISIBLE);
	}
	@Override
	public void onPause(){
	   super.onPause();
	}
	
	/**
	 * Returning from LoginActivity lands here; the button text is refreshed from Settings, and the
	 * isloginClicked flag set by login() is reset.
	 */
	@Override
	public void onResume(){
	   super.onResume();
	   isRunning=true;
	   // Only the logged-in case updates the button; the inner check repeats the outer one, so the
	   // else branch is not reached.
	   if (Settings.getLoginState()) {
	    	Button loginbtn = (Button)findViewById(R.id.login_button);
	    	if (Settings.getLoginState()) {
	    		loginbtn.setText(getString(R.string.Logoubtntext));
	    	} else {
	    		loginbtn.setText(getString(R.string.loginbtntext));
	    	}
		}
	   NewSettings.isloginClicked = false;

	}
	
	
	public void showNewEvent(CharSequence title, CharSequence dialogText, Bitmap imgDialog) {
  
	}
  
	@Override
	public void onDestroy() {
		super.onDestroy(); 
	}
	
	/**
	 * next and prev swap which of the two image buttons is visible.
	 */
	public void next(View v){
		next.setVisibility(View.GONE);
		prev.setVisibility(View.VISIBLE);
	}
	public void prev(View v){
		next.setVisibility(View.VISIBLE);
		prev.setVisibility(View.GONE);
	}
	public void feedback_click(View v){
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Loads ads from helper_branches into NewSettings.ads_images, wires the ad pager and its
	 * arrows, and builds the product grid pager from a TopicList.
	 */
	public void FillMainPage() {
		
		 TopicList tlist;
	    	
		List<Ads_Class> ads = help_branch.getAllAd();
		// Sized to the number of ads, one decoded bitmap per ad; Timer_Tick uses its length to
		// know when to wrap.
		NewSettings.ads_images = new Bitmap[ads.size()];

		for (int i = 0; i < ads.size(); i++) { 

			Bitmap b =NewSettings.GetBitmapfrombytearray(ads.get(i).getPhoto());
			NewSettings.ads_images[i] = b;

		}

		mAdapter = new TestFragmentAdapter(getSupportFragmentManager()); 
		mPager1 = (ViewPager)findViewById(R.id.pager_ads);
		ImageView img_prev = (ImageView) findViewById(R.id.img_prev);
		ImageView img_next = (ImageView) findViewById(R.id.img_next);


		// The arrows move one page at a time; setCurrentItem clamps values outside the adapter's
		// range.
		img_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPager1.setCurrentItem(mPager1.getCurrentItem()+1,true);
					
				

			}
		});
		img_prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					mPager1.setCurrentItem(mPager1.getCurrentItem()-1,true);

			}
		});
		
		mPager1.setAdapter(mAdapter);
		
		
		Resources res = getResources();
        String sampleText = res.getString(R.string.sample_topic_text);
        tlist = new TopicList(sampleText);
        // Must be stored before pages are built, because MyAdapter.getItem passes
        // TopicList.getInstance() to each GridFragment.
        TopicList.setInstance(tlist);

        mAdapter2 = new MyAdapter(getSupportFragmentManager(), tlist, res);
	

		mPager2 = (ViewPager)findViewById(R.id.pager);
		mPager2.setAdapter(mAdapter2); 
		
		// Calculate the number of pages needed to view the entire products list
      int numTopics = tlist.getNumTopics();
      int numRows = res.getInteger(R.integer.grid_num_rows);
      int numCols = res.getInteger(R.integer.grid_num_cols);
      int numTopicsPerPage = numRows * numCols;
      // Ceiling division: 14 topics with a 2 by 3 grid gives 6 per page, 14 / 6 = 2 with remainder
      // 2, so 3 pages.
      int numFragments = numTopics / numTopicsPerPage;
      if ((numTopics % numTopicsPerPage) != 0) {
          numFragments++;
      }
      mNumFragments = numFragments;
      mNumItems = numTopicsPerPage;
      
      // This is the page indicator		
		mIndicator2 = (CirclePageIndicator)findViewById(R.id.indicator_bestproducts);
		mIndicator2.setViewPager(mPager2);
		mIndicator2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
				
			}
		});
		
                              
	}


	/**
	 * Handles taps in the side drawer; every row, including the header, requires the user to be
	 * logged in.
	 */
	private class DrawerItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
		 

			// Logged-out users get a toast and nothing opens.
			if(!(Settings.getLoginState())){
			    Toast.makeText(App.getContext(), MainActivity.this.getString(R.string.loginfirst), Toast.LENGTH_LONG).show() ;
			    return;
			}
			// Position 1 is the first menu row because the header occupies 0; the header and any
			// other position do nothing.
			if (position == 1) {
				Intent i=new  Intent(MainActivity.this,Update.class);
			    startActivity(i);
			}	else if (position == 2) {
				
				Intent i=new  Intent(MainActivity.this,ChangePassword_Activity.class);
			    startActivity(i);	
			   
			}	
			
			
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	/**
	 * Writes the login state into Settings first, then updates the button so both agree.
	 */
	public void setLoginState(boolean param_isLoggedIn, UUID param_userSerial, String param_userName) {
		Settings.setLoginState(param_isLoggedIn);
		Settings.setLoginUserSerial(param_userSerial);
		Settings.setLoginUserName(param_userName);
		
		UpdateUILoginState(param_isLoggedIn, param_userSerial, param_userName);
	}

	
	 
	/**
	 * Only the login button text changes; the serial and name arguments are not used here.
	 */
	public void UpdateUILoginState(boolean param_isLoggedIn, UUID param_userSerial, String param_userName) {
		
		Button loginbtn = (Button)findViewById(R.id.login_button);
		
		if (param_isLoggedIn) {
			//UI Modifications to look like logged in
			
			loginbtn.setText(getString(R.string.Logoubtntext));
			
		} else {
			//UI Modifications to logged out state
			loginbtn.setText(getString(R.string.loginbtntext));
		}
	}
	
	
	/**
	 * Logging out stores a null serial and empty name; the button text is set here and again by
	 * setLoginState.
	 */
	public void logout(View v) {
		v.setBackgroundColor(App.getContext().getResources().getColor(R.color.orange));
		Button loginbtn = (Button)findViewById(R.id.login_button);
		loginbtn.setText(getString(R.string.loginbtntext));
		
		setLoginState(false, null, "");
	}
		
	public void login(View v) {
		// Set before any branch, so it is true even when the tap logs the user out; onResume
		// clears it.
		NewSettings.isloginClicked = true;
		// The same button acts as logout when someone is logged in.
		if (Settings.getLoginState()) {
			Button loginbtn = (Button)findViewById(R.id.login_button);
			loginbtn.setText(getString(R.string.loginbtntext));
			setLoginState(false, null, "");
		    loginbtn.setBackgroundColor(App.getContext().getResources().getColor(R.color.transparent));
		}
			else  if (!isNetworkConnected()) {
            LayoutInflater inflater= LayoutInflater.from(this.getApplicationContext());
            View dialoglayout = inflater.inflate(R.layout.popup_layout,null);
            
            TextView txt_string=(TextView) dialoglayout.findViewById(R.id.txt_string);
            txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
            
	        AlertDialog.Builder  alert=new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				};
			});
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout,0,0,0,0);
			dialog.show();

		}else{
		Intent myIntent = new Intent(this, LoginActivity.class);
		startActivity(myIntent);
		}
	}
	
    public void complaint(View v) {
    	Intent myIntent = new Intent(this, ComplaintLogoutActivity.class);
        startActivity(myIntent);
    }
    
    public void signup(View v) {
    	Intent myIntent = new Intent(this, RegisterActivity.class);
        startActivity(myIntent);
    }
    
    public void contactusClick(View v) {
    	help_branch= new helper_branches(this);
    	// Path of "prideria.db" in the app's private files folder, passed to backupDatabase.
    	String outFileName = new File(getFilesDir(), "prideria.db").getPath();
    	try {
			// The backup runs on every tap, before and regardless of the network check; an
			// IOException is only printed.
			helper_branches.createDirIfNotExists("Prideria");
			help_branch.backupDatabase(outFileName);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
		// The dialog's OK listener is empty, so it only closes the dialog, unlike the startup
		// dialog that exits.
		if (!isNetworkConnected()) {
			LayoutInflater inflater= LayoutInflater.from(this.getApplicationContext());
            View dialoglayout = inflater.inflate(R.layout.popup_layout,null);
            
            TextView txt_string=(TextView) dialoglayout.findViewById(R.id.txt_string);
            txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
            
	        AlertDialog.Builder  alert=new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				};
			});
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout,0,0,0,0);
			dialog.show();

		}else{
			
			 
    	Intent myIntent = new Intent(this, ContactusActiviy.class);
    	
        startActivity(myIntent);
		}
    }
    
    public void AboutClick(View v){
    	
    	
    	// The tapped view turns orange before the network check, so it changes even when offline.
    	v.setBackgroundColor(App.getContext().getResources().getColor(R.color.orange));
    	
    	if (!isNetworkConnected()) {
    		LayoutInflater inflater= LayoutInflater.from(this.getApplicationContext());
            View dialoglayout = inflater.inflate(R.layout.popup_layout,null);
            
            TextView txt_string=(TextView) dialoglayout.findViewById(R.id.txt_string);
            txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
            
	        AlertDialog.Builder  alert=new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				};
			});
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout,0,0,0,0);
			dialog.show();

		}else{
			Intent myIntent = new Intent(this, AboutUsActivity.class);
    	
        startActivity(myIntent);
		}

    	
    }
    
	
	/**
	 * Connected means an active network exists that is both available and connected; each check
	 * calls getActiveNetworkInfo again.
	 */
	public boolean isNetworkConnected() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	 
	    return  ( cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected() );
	}
	

	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}
	/**
	 * Reads the saved language into Settings.CurrentLanguage, then applies it as the locale of
	 * this activity's resources.
	 */
	public void initializeLanguage() {
		
		
			loadClientLanguages();
			this.getCurrentLanguage();
			applyLanguageToActivity(this,Settings.CurrentLanguage);
			
		
		
	}
	public String getCurrentLocalLanguage(){
 		return Locale.getDefault().getLanguage();
 	}
	
	public void setCurrentLanguage(Activity activity,String language){
 		
		 
		
 			// A null language is ignored, leaving both the preference and Settings.CurrentLanguage
 			// unchanged.
 			if(language!=null){
 				 
 		 		SharedPreferences languagepref = activity.getSharedPreferences("language",MODE_PRIVATE);
 		 		SharedPreferences.Editor editor= languagepref.edit();
 		 		editor.putString("languageToLoad", language);
 		 		// commit writes synchronously, so the value is stored before changeLanguage
 		 		// restarts the activity and reads it back.
 		 		editor.commit();
 		 		languageChanged = true;
 		 		Settings.CurrentLanguage = language;
 	 		}

 		
 		
 	}
	public String getCurrentLanguage(){
 		SharedPreferences languagepref=getSharedPreferences("language",MODE_PRIVATE);
 		// Falls back to L1 when no language has been saved.
 		String savedLanguage=languagepref.getString("languageToLoad",L1);
 		Settings.CurrentLanguage = savedLanguage;
 		return savedLanguage;
 	}
	public void loadClientLanguages(){

 	}
	/**
	 * Sets the JVM default locale and updates the base context's resource configuration, so later
	 * string lookups and inflation use the new language.
	 */
	public  void applyLanguageToActivity(Activity activity,
 	        String language) {
 		Locale locale = new Locale(language);
 		Locale.setDefault(locale);
 	    Configuration config = new Configuration();
 	    config.locale = locale;
 	    activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
 	    
 	}
	/**
	 * Saves the language, then restarts the activity with its original intent so onCreate
	 * reapplies the locale and rebuilds the views.
	 */
	public void changeLanguage(Activity activity,String language){
 		 
 		
 		if (language != null) {
 			setCurrentLanguage(activity, language);
 			

	    	Intent intent = activity.getIntent();
	    	finish();
	    	startActivity(intent);

 		} 
 		
 		
 		
	
 	}
	/**
	 * Opens the side drawer from the left edge.
	 */
	public void overflow(View v){
		mDrawerLayout.openDrawer(Gravity.LEFT);

	}
	public void complaintClick(View v){
		Intent intent = new Intent(this, ComplaintLogoutActivity.class);
		startActivity(intent);

	}
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    /**
     * The toggle handles taps on the home icon to open or close the drawer; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
          return true;
        }
       
        return super.onOptionsItemSelected(item);
    }

	/**
	 * Pages the product topics into GridFragments, each showing one grid of rows by columns.
	 */
	public static class MyAdapter extends FragmentStatePagerAdapter {
		private TopicList mTopicList;
	    private int mNumItems = 0;
	    private int mNumFragments = 0;

	    public MyAdapter(FragmentManager fm, TopicList db, Resources res) {
	        super(fm);

	        setup(db, res);
	    }


	    @Override
	    public int getCount() {
	    	return mNumFragments;
	    }

	    @Override
	    public Fragment getItem(int position) {
	    	Bundle args = new Bundle();
	        int imageCount = mNumItems;
	        
	        // num is the 1-based page number and firstImage the index of the page's first topic;
	        // with 6 per page, position 2 starts at 12.
	        args.putInt("num", position + 1);
	        args.putInt("firstImage", (mNumItems * position));
	        
	        // Only the last page can be partial: 14 topics at 6 per page leave remainder 2, so the
	        // last page shows 2; with 12 topics the remainder is 0 and it keeps the full 6.
	        if (position == (mNumFragments - 1)) {
	            int numTopics = mTopicList.getNumTopics();
	            int rem = numTopics % mNumItems;
	            if (rem > 0) {
	                imageCount = rem;
	            }
	        }

	        args.putInt("imageCount", imageCount);
	        args.putSerializable("topicList", TopicList.getInstance());
	        
	        Fragment f = new GridFragment();
	        f.setArguments(args);
	        
	        return f;
	       
	    }
	    
	    /**
	     * Computes the page count and items per page that getCount and getItem use.
	     */
	    void setup(TopicList tlist, Resources res) {
	      mTopicList = tlist;
	        
	      // Calculate the number of pages needed to view the entire products list
	      if (tlist != null && res != null) {
	          int numTopics = tlist.getNumTopics();
	          int numRows = res.getInteger(R.integer.grid_num_rows);
	          int numCols = res.getInteger(R.integer.grid_num_cols);
	          int numTopicsPerPage = numRows * numCols;
	          int numFragments = numTopics / numTopicsPerPage;
	          if ((numTopics % numTopicsPerPage) != 0) {
	              numFragments++;
	          }
	          mNumFragments = numFragments;
	          mNumItems = numTopicsPerPage;
	      } else {
	          mNumItems = DEFAULT_NUM_ITEMS;
	          mNumFragments = DEFAULT_NUM_FRAGMENTS;
	      }

	      Log.d("GridViewPager", "Num fragments, topics per page: " +
	              mNumFragments + " " + mNumItems);
		}

	}
	/**
	 * Finishes this activity directly instead of the default back handling.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	/**
	 * activityStart and activityStop are called in pairs so the analytics tracker records when the
	 * screen is visible.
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
}
