/*
 * Shows a complaint form, checks its input and hands a JSON complaint to SendComplaintDataLoader.
 * onCreate first loads the saved language and applies it to the resources before inflating the
 * layout. It then shows or hides the name, email and mobile rows depending on
 * Settings.getLoginState(); for logged-in users those details come from NewSettings instead. A
 * country picker fills dialCode and country, a single-choice dialog fills the complaint type, and
 * submit() reads these together with the typed text. The language button saves the other of L1 and
 * L2 and restarts the activity, so onCreate runs again with the new locale.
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
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.countrypicker.CountryPicker;
import com.countrypicker.CountryPickerListener;
import com.google.analytics.tracking.android.EasyTracker;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintLogoutActivity  extends FragmentActivity {
	 /**
	  * Static copy of the base context, set in onCreate; it holds whichever instance of this
	  * activity was created last.
	  */
	 public static Context baseContext;
	 /**
	  * Set to the newest instance in onCreate and not cleared in this class, so getInstance()
	  * returns null until the first onCreate has run.
	  */
	 protected static ComplaintLogoutActivity  instance = null;
	 /**
	  * Set true in onCreate; nothing in this class sets it back to false.
	  */
	 public static boolean isRunning = false;
	 public  static  ComplaintLogoutActivity  getInstance() {
			return instance;
		}
		 /**
		  * Created by onStartDataLoading and dismissed by onFinishDataLoading and
		  * onFinishDataLoading_Send; it is null until onStartDataLoading has run.
		  */
		 public ProgressDialog progDailog;
		  EditText txtname, txtemail,txtmobile;
		  AlertDialog ad1;
		  /**
		   * Index of the chosen complaint type; -1 means none, which is also the value the dialog
		   * is built with, so no row starts checked.
		   */
		  int selected1=-1;

		 Button   button_country;
		  EditText EditText_complaint_type,EditText_complaint_message;
		  Button spinner_complaint_typeButton,submitButton;
		  /**
		   * Dial code and country name from the picker; both stay empty until a country is picked,
		   * so Mobile then carries only the typed digits and Area is empty.
		   */
		  private String dialCode = "";
		  private String country = "";
		  /**
		   * Defaults that onCreate replaces with the R.string.L1 and R.string.L2 resources; the
		   * language button switches between exactly these two.
		   */
		  public   String L1="en";
		  public   String L2="ar";
		  /**
		   * Set by setCurrentLanguage; not read in this class.
		   */
		  public boolean languageChanged = false;
		  TextView  textView_code_number;
		  /**
		   * Labels for the complaint-type dialog; the dialog's row index selects from this array.
		   */
		  String[] complaint_type_array;
		 /**
		  * Filled from NewSettings only when logged in; submit sends these instead of the hidden
		  * text fields.
		  */
		 String Name="";
		 String Email="";
		 String Mobile="";
		

		   @Override
		    public void onCreate(Bundle savedInstanceState) {

		       
		         super.onCreate(savedInstanceState);
		          /*******************************
		                 * 
		                 * set language when 
		                 *  activity created
		                 * 
		                 ******************************/
		                String lang = Settings.CurrentLanguage;
		                if(lang==null)
		                	lang="en";
		                Locale locale = new Locale(lang);
				 	  Locale.setDefault(locale);
				 	 Configuration config = new Configuration();
				 	  config.locale = locale;
		                /****************************/
		                instance = this;
		                this.isRunning=true;
		                Settings.baseContext=getBaseContext();
		                 // L1 and L2 are loaded before initializeLanguage runs, because
		                 // getCurrentLanguage falls back to L1 when no language is saved.
		                 // initializeLanguage in turn has to run before setContentView so the
		                 // layout inflates with that language's strings.
		                 L1=getString(R.string.L1);
		         		 L2=getString(R.string.L2);
		         	/*******************************
		                 * 
		                 * set language when 
		                 *  activity created
		                 * 
		                 ******************************/
		                initializeLanguage();
		                
		                baseContext= getInstance().getBaseContext();
		           // Window features have to be requested before setContentView; Android rejects a
		           // request made after the content is set.
		           requestWindowFeature(Window.FEATURE_NO_TITLE);
		      
		        setContentView(R.layout.complaint_logout);
		        
		        final  RelativeLayout name_layout = (RelativeLayout) findViewById(R.id.name_layout);
				final  RelativeLayout email_layout = (RelativeLayout) findViewById(R.id.email_layout);
				final  RelativeLayout mobile_layout = (RelativeLayout) findViewById(R.id.mobile_layout);
				
				/*
				 * Check login and display fields
				 * with user info or empty
				 */
				
				if(!Settings.getLoginState())
				{
					// Guests must type their name, email and mobile, so these rows are shown.
					name_layout.setVisibility(View.VISIBLE);
					email_layout.setVisibility(View.VISIBLE);
					mobile_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					// For logged-in users the rows are hidden and their stored profile values are
					// used for the submission instead.
					name_layout.setVisibility(View.GONE);
					email_layout.setVisibility(View.GONE);
					mobile_layout.setVisibility(View.GONE);
					Name  =  NewSettings.User_Name;
					Email = NewSettings.User_Email;
					Mobile= NewSettings.User_Mobile;
					
				}
		        
		       
			         
		         
		         txtname=(EditText)findViewById(R.id.txtname);
		         txtemail=(EditText)findViewById(R.id.txtemail);
		         txtmobile=(EditText)findViewById(R.id.txtmobile);
		        
		     
		       	  // Keeps the soft keyboard closed when the form opens.
		       	  getWindow().setSoftInputMode(
		   			   WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		        	  EditText_complaint_type= (EditText) findViewById(R.id.EditText_complaint_type);
		        	 EditText_complaint_message = (EditText) findViewById(R.id.txtmessage);
		        	
		           spinner_complaint_typeButton    = (Button)findViewById(R.id.spinner_complaint_type);
		          submitButton=(Button)findViewById(R.id.btn__Submit);
		          button_country=(Button)findViewById(R.id.Button_country);
		           textView_code_number= (TextView)findViewById(R.id.textView_code_number);
		          
		          final TextView TextView_complaint_title=(TextView)findViewById(R.id.TextView_complaint_title);
		          final EditText text = (EditText) findViewById(R.id.txt_suggestions_message);
		        	final  Button languageButton=(Button)findViewById(R.id.langugaeButton);
		           final TextView PowerdByTestView=(TextView)findViewById(R.id.PowerdByTestView);
		           // Arabic gets a different set of the shared MainActivity typefaces from every
		           // other language. The language button is swapped against the title: tf with tf4
		           // in Arabic, and tf4 with tf otherwise.
		           if (Settings.CurrentLanguage !=null 
		        		   && Settings.CurrentLanguage.compareToIgnoreCase("ar")==0   ){
		    			 TextView_complaint_title.setTypeface(MainActivity.tf4);
		    		 	languageButton.setTypeface(MainActivity.tf);
		    		 	submitButton.setTypeface(MainActivity.tf4);
		    		 	PowerdByTestView.setTypeface(MainActivity.tf4);
		    		 	 txtemail.setTypeface(MainActivity.tf4);
		    		     txtmobile.setTypeface(MainActivity.tf4);
		    		     txtname.setTypeface(MainActivity.tf4);
		    		     EditText_complaint_type.setTypeface(MainActivity.tf4);
		    		     EditText_complaint_message.setTypeface(MainActivity.tf4);
		    	 }
		    	 else{
		    		 TextView_complaint_title.setTypeface(MainActivity.tf);
		    		 	languageButton.setTypeface(MainActivity.tf4);
		    		 	submitButton.setTypeface(MainActivity.tf);
		    		 	PowerdByTestView.setTypeface(MainActivity.tf3);
		    		 	txtemail.setTypeface(MainActivity.tf3);
			    		 txtmobile.setTypeface(MainActivity.tf3);
			    		 txtname.setTypeface(MainActivity.tf3);
			    		 EditText_complaint_type.setTypeface(MainActivity.tf3);
			    		 EditText_complaint_message.setTypeface(MainActivity.tf3);
		    	 }
		 
		          
		        
		      // This key button and the country button below open identical pickers.
		      Button btn_key_btn=(Button) findViewById(R.id.btn_key_btn);
		      btn_key_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Choosing a country stores its dial code and name for submit, shows the code
					// next to the field and swaps the flag button's background.
					final CountryPicker picker = CountryPicker.newInstance("Select Country");
			    	  picker.setListener(new CountryPickerListener() {
						
						@Override
						public void onSelectCountry(String name, String code,
								String dialCode) {
							 ComplaintLogoutActivity.this.dialCode = dialCode;
							 ComplaintLogoutActivity.this.country = name;
							 textView_code_number.setText(dialCode);
							
							 // Flag drawables are named flag_ plus the lower-case country code, so
							 // code "GB" gives flag_gb. Locale.ENGLISH keeps the lowering
							 // independent of the device locale.
							 String drawableName = "flag_" + code.toLowerCase(Locale.ENGLISH);
							 
							button_country.setBackgroundResource(getResId(drawableName));
							 picker.dismiss();
						}
						// Looks the drawable id up by field name on R.drawable through reflection;
						// if the name is missing it logs the exception and yields -1, which is
						// then passed to setBackgroundResource.
						private int getResId(String drawableName) {

				    		    try {
				    		        Class<R.drawable> res = R.drawable.class;
				    		        Field field = res.getField(drawableName);
				    		        return field.getInt(null);
				    		    }
				    		    catch (Exception e) {
				    		        Log.e("COUNTRYPICKER", "Failure to get drawable id.", e);
				    		    }
				    		    return -1;
				    		}
					});
			    	  picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
				}
			});
			  // Same picker flow as the key button, started from the flag button itself.
			  button_country.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						final CountryPicker picker = CountryPicker.newInstance("Select Country");
				    	  picker.setListener(new CountryPickerListener() {
							
							@Override
							public void onSelectCountry(String name, String code,
									String dialCode) {
								 ComplaintLogoutActivity.this.dialCode = dialCode;
								 ComplaintLogoutActivity.this.country = name;
								 textView_code_number.setText(dialCode);
								
								 String drawableName = "flag_" + code.toLowerCase(Locale.ENGLISH);
								 
								button_country.setBackgroundResource(getResId(drawableName));
								 picker.dismiss();
							}
							private int getResId(String drawableName) {

					    		    try {
					    		        Class<R.drawable> res = R.drawable.class;
					    		        Field field = res.getField(drawableName);
					    		        return field.getInt(null);
					    		    }
					    		    catch (Exception e) {
					    		        Log.e("COUNTRYPICKER", "Failure to get drawable id.", e);
					    		    }
					    		    return -1;
					    		}
						});
				    	  picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
					}
				});
			  
			  // Must be loaded before the dialog below is built, since setSingleChoiceItems is
			  // given this array.
			  complaint_type_array = getResources().getStringArray(R.array.complaint_type_array);

		          // The button and the text field both open the same dialog. ad1 is assigned later
		          // in onCreate, but clicks only arrive after onCreate returns, so it is set by
		          // then. Selecting selected1 moves the list to the last choice.
		          spinner_complaint_typeButton.setOnClickListener(new OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	
		            	
		            	ad1.getListView().setSelection(selected1);
		          	 ad1.show();
		            }

		        });
		          EditText_complaint_type.setOnClickListener(new OnClickListener() {
			            @Override
			            public void onClick(View v) {
			            	
			            	
			            	ad1.getListView().setSelection(selected1);
			          	 ad1.show();}
		          });

		      


		  

		   	   // The dialog's title comes from a custom layout rather than a plain title string.
		   	   LayoutInflater factory = LayoutInflater.from(getApplicationContext());

		          View customTitle = factory.inflate(R.layout.customtitle, null);
		          TextView txt=(TextView)customTitle.findViewById(R.id.customtitlebar);

		          txt.setText(getString(R.string.hint_complaint_type));

		           ad1 = new AlertDialog.Builder(this)

		     .setSingleChoiceItems(complaint_type_array, selected1, new DialogInterface.OnClickListener() {

		         // which is the tapped row's index into complaint_type_array. Storing it in
		         // selected1 makes the next opening check that row. The field's typeface is set to
		         // tf3 here whatever the language.
		         public void onClick(DialogInterface dialog, int which) {
		             EditText_complaint_type.setTypeface(MainActivity.tf3);
		             EditText_complaint_type.setText(complaint_type_array[which]);
		             selected1=which;
		             ad1.dismiss();
		         }
		     })
		         .setCustomTitle(customTitle).create();
		 
		 
		        	 // If the current language equals L1, ignoring case, L2 is chosen; otherwise
		        	 // L1 is chosen, so any language other than L1 switches to L1.
		        	 languageButton.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(Settings.CurrentLanguage.compareToIgnoreCase(L1)==0){
									
									changeLanguage(   ComplaintLogoutActivity.this,L2);}
								else{
									changeLanguage(  ComplaintLogoutActivity.this,L1);
								}
								
								
							}
						});
			
		    }
		   
		   	 /**
		   	  * Runs its checks in order and stops at the first failure: network first, then for
		   	  * guests a non-empty name, a non-empty email and an email matching
		   	  * EMAIL_ADDRESS_PATTERN, then a non-empty message for everyone. Mobile number and
		   	  * complaint type are not required. The JSON is built and sent only when every check
		   	  * passes.
		   	  */
		   	 public void submit(View v)
		   	 {        
		   		 
		   		
		   		
		   		// Connectivity is checked before any field, so an offline user sees this popup
		   		// even with an empty form.
		   		if(isNetworkConnected()==false)
				{
					
					
					// The no-connection popup uses a custom layout set with zero padding; its OK
					// button only closes it.
					View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout, null);
					
					TextView txt_string = (TextView) dialoglayout.findViewById(R.id.txt_string);
					
					
					txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
					AlertDialog.Builder alert = new AlertDialog.Builder(this);

					alert.setPositiveButton(
							getString(R.string.Msg_OK),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									return;
								}
							});

					alert.setIcon(R.drawable.ic_launcher);
					AlertDialog dialog = alert.create();
					dialog.setView(dialoglayout, 0, 0, 0, 0);
					dialog.show();
				}
				else {
		   		// Name and email are only validated for guests, since for logged-in users those
		   		// rows are hidden.
		   		if(!Settings.getLoginState())
		   		{
		   		// equalsIgnoreCase("") works as an emptiness test; a name made only of spaces
		   		// passes.
		   		if(txtname.getText().toString().equalsIgnoreCase(""))
		   		{
		   			Toast.makeText(this, getString(R.string.Msg_RequiredName),Toast.LENGTH_SHORT).show();
		   			return;
		   		}
		   		else if(txtemail.getText().toString().equalsIgnoreCase(""))
		   		{
		   			Toast.makeText(this, getString(R.string.Msg_RequiredEmail),Toast.LENGTH_SHORT).show();
		   			return;
		   		}
		   		else if(!EMAIL_ADDRESS_PATTERN.matcher(txtemail.getText()).matches())
				{
					Toast.makeText(this, getString(R.string.Msg_FormateEmail),Toast.LENGTH_SHORT).show();
					return;
				}
		
		   		}
		     // An empty message gets an error dialog rather than a toast, and nothing is sent.
		     if(EditText_complaint_message.getText().length()==0){
		    	 AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
		    	 dlgAlert.setMessage(getString(R.string.Msg_emptycomplaint));
		    	 dlgAlert.setTitle(getString(R.string.Msg_ErrorTitle));
		    	 dlgAlert.setPositiveButton(getString(R.string.Msg_OK),
		    			 new DialogInterface.OnClickListener() {
	         		public void onClick(DialogInterface dialog, int whichButton) {
	         				}
	         		});
	         		dlgAlert.setCancelable(true);
	         		dlgAlert.create().show();
		     }
		     
		     
		     
		     else{
		    	 // Each put has its own try, so a JSONException on one key is printed and the
		    	 // remaining keys are still added.
		    	 UUID uu=UUID.randomUUID();
						JSONObject object=new JSONObject();
						
						try {
							object.put("Serial",uu);
						} catch (JSONException e1) {
							e1.printStackTrace();
						} 
						// Guests send the typed fields; logged-in users send the profile values
						// read in onCreate.
						if(!Settings.getLoginState())
							try {
						object.put("Name",txtname.getText().toString());
							} catch (JSONException e1) {
								e1.printStackTrace();
							} 
						else
							try {
						object.put("Name",Name);
							} catch (JSONException e1) {
								e1.printStackTrace();
							} 
						
		    	 try {
						object.put("Message",EditText_complaint_message.getText().toString());
					} catch (JSONException e1) {
						e1.printStackTrace();
					} 
						try {
							object.put("ClientSerial",getString(R.string.ClientID));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						if(!Settings.getLoginState())
							try {
						object.put("Email",txtemail.getText().toString());
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							else
								try {
							object.put("Email",Email);
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
						if(!Settings.getLoginState())
							try {
						// The dial code is prefixed with no separator: dialCode "+44" and typed
						// "700" become "+44700".
						object.put("Mobile",dialCode+txtmobile.getText().toString());
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							else
								try {
							object.put("Mobile",Mobile);
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
		  
		
				try {
					// A fresh random UUID for each submission, separate from Serial.
					object.put("BranchesSerial",UUID.randomUUID().toString());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					object.put("DateTime", NewSettings.GetDateNow());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					// The country name from the picker, empty if none was picked; ComplaintType is
					// likewise empty if no type was chosen.
					object.put("Area",country);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					object.put("ComplaintType",EditText_complaint_type.getText().toString());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
						
		         // Connectivity is checked again just before sending, with the same popup as at
		         // the start.
		         if(isNetworkConnected()==false)
				{
					
					
					View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout, null);
					
					TextView txt_string = (TextView) dialoglayout.findViewById(R.id.txt_string);
					
					
					txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
					AlertDialog.Builder alert = new AlertDialog.Builder(this);

					alert.setPositiveButton(
							getString(R.string.Msg_OK),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									return;
								}
							});

					alert.setIcon(R.drawable.ic_launcher);
					AlertDialog dialog = alert.create();
					dialog.setView(dialoglayout, 0, 0, 0, 0);
					dialog.show();
				}
		         	else{
		        	 // The progress dialog is opened before the loader starts, so the finish
		        	 // methods have a dialog to dismiss. The loader is given this activity and the
		        	 // JSON text.
		        	 onStartDataLoading();
		        	 SendComplaintDataLoader SendDataLoader = new SendComplaintDataLoader(this,object.toString());
		        	 SendDataLoader.execute();
		         	}
		     }}
		        	
		   	 }
		   	 /**
		   	  * True only when there is an active network that reports itself both available and
		   	  * connected; a null active network short-circuits to false.
		   	  */
		   	 public boolean isNetworkConnected() {
				  ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				 return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
				}
			public void onStartDataLoading() {

				
				// The dialog has an empty title, is indeterminate and can be cancelled, so the
				// user can close it with Back before loading ends.
				progDailog = ProgressDialog.show(this, "",getString(R.string.Loading), true, true);
			}

			public void onFinishDataLoading() {

				// progDailog is still null if onStartDataLoading has not run, so this call then
				// throws.
				progDailog.dismiss();
			}
			/**
			 * Clears the message and name fields, shows the success popup and closes the progress
			 * dialog. Pressing OK starts MainActivity with CLEAR_TOP, which removes any activities
			 * above an existing MainActivity in the task.
			 */
			public void onFinishDataLoading_Send() {

				EditText_complaint_message.setText("");
				txtname.setText("");
				View dialoglayout = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.popup_layout, null);
				TextView txt_string = (TextView) dialoglayout
						.findViewById(R.id.txt_string);
				txt_string.setText(getString(R.string.Msg_complaint));
				AlertDialog.Builder alert = new AlertDialog.Builder(this);

				alert.setPositiveButton(getString(R.string.Msg_OK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent home = new Intent(ComplaintLogoutActivity.this,
										MainActivity.class);
								home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(home);
								return;
							}
						});

				alert.setIcon(R.drawable.ic_launcher);
				AlertDialog dialog = alert.create();
				dialog.setView(dialoglayout, 0, 0, 0, 0);
				dialog.show();

				progDailog.dismiss();
			}
		   	 
		   	 //Language functions

				/**
				 * 
				 * Initialize Language
				 * 
				 */
				public void initializeLanguage() {
					// getCurrentLanguage copies the saved choice into Settings.CurrentLanguage
					// before it is applied, so the language applied comes from the preference, or
					// is L1 when nothing is saved.
					loadClientLanguages();
					getCurrentLanguage();
					applyLanguageToActivity(this,Settings.CurrentLanguage);
				}
				/**
				 * 
				 * Get current Language from local
				 * Language
				 * 
				 */
				public String getCurrentLocalLanguage() {
					// Reads the JVM default locale, which applyLanguageToActivity also changes, so
					// after that call this returns the applied language.
					return Locale.getDefault().getLanguage();
				}
				/**
				 * 
				 * Set Current Language
				 * 
				 */
				public void setCurrentLanguage(Activity activity,String Language) {
					// A null language is ignored. commit writes synchronously, so the value is
					// stored before changeLanguage restarts the activity and getCurrentLanguage
					// reads it back.
					if(Language!=null){
						SharedPreferences languagepref = activity.getSharedPreferences("language", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = languagepref.edit();
						editor.putString("languageToLoad", Language);
						editor.commit();
					languageChanged=true;
					Settings.CurrentLanguage = Language;
					}
				}
				/**
				 * 
				 * Get Current Language
				 * 
				 */
				public String getCurrentLanguage() {
					SharedPreferences languagepref = getSharedPreferences("language", Context.MODE_PRIVATE);
					// Falls back to L1 when nothing is saved, for example on first launch; the
					// file name and key are the ones setCurrentLanguage writes.
					String savedLanguage = languagepref.getString("languageToLoad", L1);
					Settings.CurrentLanguage=savedLanguage;
					return   savedLanguage;
				}

				/**
				 * 
				 * Get Client Supported Languages
				 * 
				 */
				public void loadClientLanguages() {
					
				}

				/**
				 * 
				 * Apply Language to activity
				 * by Language id
				 * 
				 */
				public void applyLanguageToActivity(Activity activity,String LanguageId) {
					// Changes both the default locale and the base context's resource
					// configuration, so later getString calls and inflated layouts use LanguageId.
					Locale locale = new Locale(LanguageId);
		        	  Locale.setDefault(locale);
		        	 Configuration config = new Configuration();
		        	  config.locale = locale;
		        	  activity.getBaseContext().getResources().updateConfiguration(config,     
		                activity.getBaseContext().getResources().getDisplayMetrics());
				}
				/**
				 * 
				 * 
				 * set current language
				 * and apply it to activity
				 * then restart
				 */
		        public  void changeLanguage( Activity activity, String Language) {
		        	// Restarts with the same intent, finish() and then startActivity, so onCreate
		        	// runs again and applies the newly saved language.
		        	if(Language!=null){
		        	setCurrentLanguage(activity,Language);
		        	Intent intent = activity.getIntent();
		            finish();
		            startActivity(intent);
		        	}
		        }
		   @Override
	        public void onBackPressed() {
			   // Back opens FeedbackActivity with CLEAR_TOP rather than just finishing this
			   // screen.
			   Intent i = new Intent(this,  FeedbackActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(i);
	        }
		  
			@Override
			public void onStart()
			{
				super.onStart();
				// Analytics tracking is started here and stopped in onStop, in step with the
				// activity being visible.
				EasyTracker.getInstance(this).activityStart(this); 
			}
			@Override
			public void onStop()
			{
				super.onStop();
				EasyTracker.getInstance(this).activityStop(this); 
			}
			/**
			 * This is an instance field, built with the activity object, so it is ready before
			 * submit runs. It accepts 1–256 letters, digits or + . _ % -, then an @, then a label
			 * of 1–65 characters starting with a letter or digit, then one or more dot-prefixed
			 * labels of 1–26 characters; a domain with no dot fails.
			 */
			public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
				    .compile(
				      "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
					  		    "\\@" +
					  		    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
					  		    "(" +
					  		    "\\." +
					  		    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
					  		    ")+"
				    );

				
		      
	
}
