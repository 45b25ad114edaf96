/*
 * Shows a feedback screen where the user rates a list of questions fetched from a server, can add
 * free text, and then sends the answers as a JSON array. onCreate applies the saved language
 * before inflating the layout. If a network is up, it opens a progress dialog and starts
 * FeedbackQuestionsDataLoader, which reports back through BindData and onFinishDataLoading. Star
 * ratings are shared through the static NewSettings.serial_rate array, which BindData sizes and
 * submit reads. submit checks that every slot is rated, builds one JSON object per question plus
 * one for the suggestion text, and passes the array to SendFeedbackDataLoader behind a progress
 * dialog that onFinishDataLoading_Send closes.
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
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends Activity  {
    TextView TextView_feedback_title;
	EditText  txt_suggestions_message;
	Button languageButton ;
	Button button_submit;
    Button btn_complaint ;
	public ProgressDialog progDailog;
	private ListView listView;
	/**
	 * Static handle to the most recently created instance. It is set in onCreate and stays null
	 * until onCreate first runs.
	 */
	protected static FeedbackActivity instance = null;
	public static Context baseContext;
	/**
	 * These defaults are replaced in onCreate by the R.string.L1 and R.string.L2 resources.
	 */
	public String L1 ="en";
	public String L2 ="ar";
	/**
	 * Set to true by setCurrentLanguage each time it stores a non-null language.
	 */
	public boolean languageChanged = false;
	public static boolean isRunning = false;
	
	public static FeedbackActivity getInstance()
	{
		return instance;		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		 // A null Settings.CurrentLanguage falls back to "en" here, so the default Locale is
		 // always set to something.
		 String lang = Settings.CurrentLanguage;
		  if (lang == null) lang= "en";
		  Locale locale = new Locale(lang);  
		  Locale.setDefault(locale);
		  Configuration config = new Configuration();  
		  config.locale = locale;

		// Must be assigned before the getInstance call further down, which would otherwise return
		// null or an older activity.
		instance = this;

		isRunning = true;
		 Settings.baseContext = getBaseContext(); 
		 
		// These load before initializeLanguage because getCurrentLanguage falls back to L1 when no
		// language has been saved yet.
		L1 = getString(R.string.L1);
        L2 = getString(R.string.L2);
        
        initializeLanguage();
          
		baseContext = FeedbackActivity.getInstance().getBaseContext();
		
		
		// Android requires window features to be requested before setContentView. Calling it later
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		
		 TextView_feedback_title = (TextView) findViewById(R.id.TextView_feedback_title);
		txt_suggestions_message = (EditText) findViewById(R.id.txt_suggestions_message);
		languageButton = (Button) findViewById(R.id.langugaeButton);
		button_submit = (Button) findViewById(R.id.button_submit);
		btn_complaint = (Button) findViewById(R.id.btn_complaint);
		TextView PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView);

		
		// The null check keeps compareToIgnoreCase from being called on null. "ar" in any letter
		// case gets one pairing of MainActivity's typefaces, and every other language, or null,
		// gets the other pairing.
		if(Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0)
        {
           
			TextView_feedback_title.setTypeface(MainActivity.tf4);
			languageButton.setTypeface(MainActivity.tf);
			button_submit.setTypeface(MainActivity.tf4);
			PowerdByTestView.setTypeface(MainActivity.tf4);
			btn_complaint.setTypeface(MainActivity.tf4);


        }
        else
        {
        	
        	TextView_feedback_title.setTypeface(MainActivity.tf);
        	languageButton.setTypeface(MainActivity.tf4);
			button_submit.setTypeface(MainActivity.tf3);
			PowerdByTestView.setTypeface(MainActivity.tf3);
			btn_complaint.setTypeface(MainActivity.tf3);


        }
	
		
		// Keeps the soft keyboard hidden when the screen opens, even though it holds an EditText.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				
	
		languageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
							
					// Toggles between the two languages. When the current language is anything
					// other than L1, including L2, the result is L1.
					if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0)
					changeLanguage(FeedbackActivity.this, L2);
					else
					 changeLanguage(FeedbackActivity.this, L1);
				
		
			}
		});
		
		// When offline, only the notice is shown. No loader starts, so BindData never runs and the
		// progress dialog is never opened, which is why onFinishDataLoading is not needed on this
		// path.
		if (!isNetworkConnected()) {
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			final View dialoglayout = inflater.inflate(R.layout.popup_layout, null);
							
			TextView txt_string = (TextView)dialoglayout.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
									
			AlertDialog.Builder alert = new AlertDialog.Builder(this);		 
			// The listener body is empty. Tapping OK only closes the dialog, which AlertDialog
			// buttons do by default.
			alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	
 
            }
        });
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog= alert.create();
			dialog.setView(dialoglayout,0,0,0,0);
			dialog.show();
	
			
		}
		else
		{
		// Opens the progress dialog first, because the loader's onPostExecute calls
		// onFinishDataLoading, which dismisses progDailog.
		onStartDataLoading();		 
		FeedbackQuestionsDataLoader loader = new FeedbackQuestionsDataLoader(this);
		loader.execute();
		}




        btn_complaint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

    Intent intent = new Intent(FeedbackActivity.this, ComplaintLogoutActivity.class);
				
				startActivity(intent);


            }
        });


	}
	
	
	
	 public void BindData(List<feedback_class> feedback_Array) {
		 
		  
		  // Allocates one empty slot per question and replaces any array left from an earlier
		  // load. Slot i pairs with list row i in submit.
		  NewSettings.serial_rate = new  serrate[feedback_Array.size()];
	
		    listView = (ListView) findViewById(R.id.feedback_mainList);
		    
		  
			feedback_ListViewAdapterBase adapter =
			        new feedback_ListViewAdapterBase(listView.getContext(),
			                R.layout.feedback_list_item, feedback_Array);
			    listView.setAdapter(adapter);   
		   
		  }
	
	
	  /**
	   * Runs in onCreate before setContentView. It reads the saved language into
	   * Settings.CurrentLanguage, then pushes that locale into this activity's resources so the
	   * layout inflates with the matching strings.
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
		 * A null language is ignored. Otherwise the language is written to the "language"
		 * preferences under "languageToLoad", with commit() writing synchronously, and
		 * Settings.CurrentLanguage is updated in memory.
		 */
		public  void setCurrentLanguage(Activity activity, String language ) {
			
			if(language != null)
			{
	    	SharedPreferences languagepref = activity.getSharedPreferences("language",  0);
	    	SharedPreferences.Editor editor = languagepref.edit();
	    	editor.putString("languageToLoad", language);
	    	editor.commit();
	    	languageChanged = true;
	        Settings.CurrentLanguage = language;
	    	}
	        
	        
	    }
	    
	    
	    /**
	     * Returns the language stored by setCurrentLanguage. On first run it returns L1, and it
	     * also copies the result into Settings.CurrentLanguage.
	     */
	    public String getCurrentLanguage() {
	    	
	    	SharedPreferences languagepref = getSharedPreferences("language",  0);
	    	 String savedLanguage =   languagepref.getString("languageToLoad", L1);
	    	Settings.CurrentLanguage = savedLanguage;
	    	
	    	return savedLanguage;
	    	
	    }
	    
	    
	    

		
		public  void loadClientLanguages() {
		  
			
		}
		     

		/**
		 * Sets the default Locale and updates the base context's resource configuration, so later
		 * getString calls and layout inflation use the given language.
		 */
		public  void applyLanguageToActivity(Activity activity, String language) {
		  
			
		 Locale locale = new Locale(language); 
		  Locale.setDefault(locale);
		  Configuration config = new Configuration(); 
		  config.locale = locale; 
		  activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
		  }
		    
		
		/**
		 * Restarts the screen with its own launching Intent after saving the choice, so onCreate
		 * runs again under the new locale. A null language does nothing.
		 */
		public void changeLanguage(Activity activity, String language) {
           
	    	if(language != null)
			{
	    	setCurrentLanguage(activity, language);
	    	Intent mIntent = activity.getIntent();
	        finish();
	        startActivity(mIntent);
			}
	
	}
		
		public void onStartDataLoading()

	    {
	       
	        // Shows an indeterminate progress dialog with an empty title that the user can cancel.
	        // Its handle is kept for the dismiss calls.
	        progDailog = ProgressDialog.show(this, "",getString(R.string.Loading),
					  true, true);

	   }

	    public void onFinishDataLoading()

	    {

	          // Requires onStartDataLoading to have run first. Otherwise progDailog is null.
	          progDailog.dismiss();

	    

	    }

	    
	    
		public void submit(View v) {
			
			 
			if (isNetworkConnected()) {
				 

			
			
		
			// The form is valid only when every slot holds a rating other than "0.0". With ratings
			// "4.0", null, "2.0", the check fails at index 1 and stops. An empty array passes.
			boolean flagIsValid = true;
			for(int i=0; i< NewSettings.serial_rate.length; i++)
			{
				if((NewSettings.serial_rate[i] == null)|| NewSettings.serial_rate[i].getrate().equalsIgnoreCase("0.0"))
				{
					flagIsValid = false;
					break;
					
				}
				else
				{
					flagIsValid = true;
				}
				
			}
			
			
				if (flagIsValid == false) {
							
				  
				                   
				      LayoutInflater factory = LayoutInflater.from(getApplicationContext());
				      final View dialoglayout = factory.inflate(R.layout.popup_layout, null);
				      TextView txt_string = (TextView)dialoglayout.findViewById(R.id.txt_string);
				      txt_string.setText(getString(R.string.Msg_emptyfeedback));
					    				      
				      
				      AlertDialog.Builder alert = new AlertDialog.Builder(this);		 
				      alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
		                  public void onClick(DialogInterface dialog, int which) {
		                  	
		       
		                  }
		              });
				      alert.setIcon(R.drawable.ic_launcher);
				      AlertDialog dialog= alert.create();
			
				      dialog.setView(dialoglayout,0,0,0,0);
				      dialog.show();
				      
			
				      return;
				}
				else
				{
				   
					// The user serial is sent as "" when none is available.
					UUID us= Settings.getLoginUserSerial();
				
					
					String userserial = "";
					
					if(us == null)
					{
						userserial = "";
					}
					else
					{
						
					 userserial = us.toString();
						
					}
					
					
					MobileInfo Mobile_Info = new MobileInfo();
					
					String Mobile_model = Mobile_Info.getDevicemodile();
					String Mobile_brand = Mobile_Info.getDevicebrand();
					// The device ID, brand and model are gathered once and copied into every JSON
					// object built below.
					String	android_id = Secure.getString(getBaseContext().getContentResolver(),
					              Secure.ANDROID_ID); 
					
					JSONArray arr = new JSONArray();
				

					ListView listAnnouncments_ListView = (ListView) findViewById(R.id.feedback_mainList);
					 
					// getView(i, null, null) builds a fresh row view for each position, and the
					// question text is read from its name TextView. The stars come from
					// serial_rate[i], so the list count and the array length must match.
					for (int i=0; i< listAnnouncments_ListView.getCount();i++)
					 {
					  feedback_class item = (feedback_class)listAnnouncments_ListView.getItemAtPosition(i);  	

					  View convertView = ((ListView)listAnnouncments_ListView).getAdapter().getView(i, null, null);
					  if(convertView != null)
					  {
					  
						  String name = "";
					  RatingBar et =(RatingBar) convertView .findViewById(R.id.ratingBar2);	
					  TextView txt   =   (TextView) convertView .findViewById(R.id.txtfeedback_ListView__Name);
					  EditText txt2 =(EditText) convertView.findViewById(R.id.txt_suggestions_message);
					
					
					  Float rating_val = 0f;
					  if(et != null)
					  rating_val = et.getRating(); 
					

					 	
					  
					  if(txt !=null)
					  name = txt.getText().toString();
					  
					{
						 
					  // Row i reads its own rating slot, serial_rate[i], which holds the serial and
					  // stars of question i.
					  if(NewSettings.serial_rate[i] == null)
					  {  

						  
					  }
					  else
					  {
						  
					  
						 // The star value is kept as text. Only the exact strings "1.0" to "5.0"
						 // match a branch below, and anything else takes the final branch.
						 String rate_val = NewSettings.serial_rate[i].getrate() ;
						 String ratingserial ="";
						  
						  // map the star count to its rating serial
						  if(String.valueOf(rate_val).equals("1.0"))
						  {
							  ratingserial ="1ce77843-7873-4bef-917f-a0415debb4f2" ;
						  
						  }
						  else if(String.valueOf(rate_val).equals("2.0"))
						  {
							  ratingserial ="7acc3d28-5d7a-4c7f-ac5d-d0b75ab2d70d";
						  }
						  else if(String.valueOf(rate_val).equals("3.0"))
						  {
							  ratingserial ="9b9cf473-3e3d-486b-bf52-e6169208ab31";
						  }
						  else if(String.valueOf(rate_val).equals("4.0"))
						  {
							  ratingserial ="f3db813d-b81f-49a8-b701-180fd11f560c";
						  }
						  else if(String.valueOf(rate_val).equals("5.0"))
						  {
							  ratingserial ="3bdfab77-01c8-4dfb-8115-0a6bf8bed16e";
						  }
						  else
						  {
							  ratingserial ="00000000-0000-0000-0000-000000000000";
						  }
						  
						   
						  
						  // Each submitted entry gets its own random UUID as "Serial". Every put
						  // is wrapped separately, so one failing key is only logged and the
						  // object is still used.
						  UUID uu= UUID.randomUUID();
						  JSONObject object = new JSONObject();
						  try {
						      object.put("Serial", uu);
						  } catch (JSONException e) {
						      e.printStackTrace();
						  }
						  
					  		try {
						      object.put("UserID", android_id);
						  	} catch (JSONException e) {
						 	e.printStackTrace();
						 	}
					  	
					  	 try {
						      object.put("MobileBrand", Mobile_brand);
						  } catch (JSONException e) {
						      e.printStackTrace();
						  }
					  		try {
							      object.put("MobileModel", Mobile_model);
						  			} catch (JSONException e) {
						  				e.printStackTrace();
						  		}
					  		try {
						      object.put("DateTime", NewSettings.GetDateNow());
						  } catch (JSONException e) {
						      e.printStackTrace();
						  }
						  
						  try {
						      object.put("UserSerial", userserial);
						  } catch (JSONException e) {
						      e.printStackTrace();
						  }
						  try {
						      object.put("Area", "");
						  } catch (JSONException e) {
						      e.printStackTrace();
						  }
						  try {
						      object.put("ClientSerial", getString(R.string.ClientID));
						  } catch (JSONException e) {
						      e.printStackTrace();
						  }
						 
						  try {
						      object.put("ratingSerial", ratingserial);
						  } catch (JSONException e) {
						      e.printStackTrace();
						  }
						  
						  try {
						      object.put("Question", name);
						  } catch (JSONException e) {
						      e.printStackTrace();
						  }
						  // Rows whose question text came out empty are left out of the array.
						  if(!name.equalsIgnoreCase("")   )
				            arr.put(object);
				        
					  }
					    	  				
					}
			
			  	}
					}
					
				
					
					// Builds one extra entry for the free-text suggestion, with the same device
					// and user fields as the question entries.
					JSONObject object = new JSONObject();
				    UUID uu= UUID.randomUUID();
					try {
					      object.put("Serial", uu);
					 } catch (JSONException e) {
					      e.printStackTrace();
					 }
				  
				  	try {
					      object.put("UserID", android_id);
					} catch (JSONException e) {
					 	e.printStackTrace();
					}
				  	
				  	try {
					      object.put("MobileBrand", Mobile_brand);
					} catch (JSONException e) {
					 	e.printStackTrace();
					}
				  	
				  	try {
					      object.put("MobileModel", Mobile_model);
					} catch (JSONException e) {
					 	e.printStackTrace();
					}
				  	
				  	try {
					      object.put("DateTime", NewSettings.GetDateNow());
					} catch (JSONException e) {
					 	e.printStackTrace();
					}
				  	
				  	try {
					      object.put("UserSerial", userserial);
					} catch (JSONException e) {
					 	e.printStackTrace();
					}
				  	
				  	try {
					      object.put("Area", "");
					 } catch (JSONException e) {
					      e.printStackTrace();
					  }
				  	
				  	try {
					      object.put("ClientSerial", getString(R.string.ClientID));
					  } catch (JSONException e) {
					      e.printStackTrace();
					} 
				  	
				  	
				  	 // Every suggestion entry carries this fixed rating serial instead of one
				  	 // derived from stars.
				  	 String  ratingserial ="9b30d208-5d11-47b8-b692-df32e0a661b6";
				  	
					  try {
					      object.put("ratingSerial", ratingserial);
					  } catch (JSONException e) {
					      e.printStackTrace();
					 	}
					
					
					  EditText txt2 = (EditText) findViewById(R.id.txt_suggestions_message);
					 
					  try {
					      object.put("Question", txt2.getText());
					  } catch (JSONException e) {
					      e.printStackTrace();
						  }      
					
				  // The suggestion entry is added only when the text box is not empty. Blank text
				  // sends the question entries alone.
				  if(!txt2.getText().toString().equalsIgnoreCase("")   )
				          arr.put(object);
					 
					  
				  	
					
				    // The whole array is serialized once and handed to SendFeedbackDataLoader. The
				    // progress dialog opened here is closed in onFinishDataLoading_Send.
				    onStartDataLoading();
					
				    SendFeedbackDataLoader loader = new SendFeedbackDataLoader(this,arr.toString());
					loader.execute();
					
				}
			}
				
			else
			{
				
				  // When offline, nothing is validated or sent. The user only sees the
				  // no-connection notice.
				  LayoutInflater factory = LayoutInflater.from(getApplicationContext());
			      final View dialoglayout = factory.inflate(R.layout.popup_layout, null);
			      TextView txt_string = (TextView)dialoglayout.findViewById(R.id.txt_string);
			      txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			      
			      
			      AlertDialog.Builder alert = new AlertDialog.Builder(this);		 
			      alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
	                  public void onClick(DialogInterface dialog, int which) {
	                  	
	       
	                  }
	              });
			      alert.setIcon(R.drawable.ic_launcher);
			      AlertDialog dialog= alert.create();
		
			      dialog.setView(dialoglayout,0,0,0,0);
			      dialog.show();

			}
			
		}
		

		/**
		 * Shows the thank-you message and dismisses the progress dialog that submit opened.
		 * Confirming goes back to MainActivity.
		 */
		public void onFinishDataLoading_Send() {
			
			  LayoutInflater factory = LayoutInflater.from(getApplicationContext());
		      final View dialoglayout = factory.inflate(R.layout.popup_layout, null);
		      TextView txt_string = (TextView)dialoglayout.findViewById(R.id.txt_string);
				 txt_string.setText(getString(R.string.Msg_feedback));
		      
		      
		      AlertDialog.Builder alert = new AlertDialog.Builder(this);		 
		      alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
				
				  	  Intent intent = new Intent(FeedbackActivity.this, MainActivity.class);
					  // CLEAR_TOP reuses an existing MainActivity in the task and finishes every
					  // activity above it, including this one.
					  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					  startActivity(intent);
								
				
                }
            });
		      alert.setIcon(R.drawable.ic_launcher);
		      AlertDialog dialog= alert.create();
		      dialog.setView(dialoglayout,0,0,0,0);
		      dialog.show();
		
		
		      progDailog.dismiss();
		
		}
		    
		/**
		 * Reports false when there is no active network. Otherwise the active network must be both
		 * available and connected.
		 */
		public boolean isNetworkConnected() { 
		        final ConnectivityManager 
		        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		        return cm.getActiveNetworkInfo() != null && 
		             cm.getActiveNetworkInfo().isAvailable() && 
		             cm.getActiveNetworkInfo().isConnected(); 
		}
		
		
		
		@Override
		  public void onStart() {
		    super.onStart();

		    // Analytics tracking is paired with the visible lifecycle: it starts here and stops in
		    // onStop.
		    EasyTracker.getInstance(this).activityStart(this);
		  }

		  @Override
		  public void onStop() {
		    super.onStop();

		    EasyTracker.getInstance(this).activityStop(this);
		  }



	
}
