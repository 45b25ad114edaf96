/*
 * Shows a registration form, checks its fields in a fixed order and posts them as JSON to the
 * service's user-save endpoint, then treats the serial in the reply as the new user's login.
 * onCreate binds the views, picks a typeface by the current language, wires hint-toggling focus
 * listeners and opens pickers for country, address, gender and birth date; each picker writes its
 * choice into a view or into the dialCode, country, city, area and street fields. Save, which
 * takes a View as a click handler does, reads those views and fields, so a picker must have been
 * confirmed before Save for its value to be sent. getResponse pulls the Serial value out of the
 * reply body, and Cancel goes back to the login screen.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.countrypicker.CountryPicker;
import com.countrypicker.CountryPickerListener;
import com.google.analytics.tracking.android.EasyTracker;
import com.telvoto.prideria.reminder.DatePickerFragment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FragmentActivity because the country picker and the date picker are both shown as
 * fragments through getSupportFragmentManager.
 */
public class RegisterActivity extends FragmentActivity {

	/**
	 * Created by onStartDataLoading and dismissed by onFinishDataLoading; it stays null until the
	 * first of these runs, so the second must come after it.
	 */
	public ProgressDialog progDailog;
	Button btn_gender, btn_save, button_country, spinner_address;
	EditText txtname, txtemail, txtMobile, txtPassword, txtretypepassword,
			txt_address, txt_gender, txtBirth;
	EditText areaEditText;
	EditText streetEditText;
	EditText cityEditText;
	EditText countryEditText;
	TextView PowerdByTestView;
	TextView txtGender;
	TextView textView_country_code_number;
	TextView textView_code_number;
	Button button1;
	EditText EditText_country_code_number, Birth_EditText;
	AlertDialog ad_gender;
	/**
	 * The activity itself, kept so the anonymous listeners in the address dialogs can inflate
	 * layouts and build dialogs without naming RegisterActivity.this.
	 */
	final Context context = this;
	/**
	 * Index into genders of the chosen item; -1 means nothing chosen, which setSingleChoiceItems
	 * shows as no checked row.
	 */
	int selected_gender = -1;
	/**
	 * Filled from R.array.Genders_array in onCreate; selected_gender indexes into it.
	 */
	String[] genders ;

	Button btn_birthdate;
	Button button_gender;
	Calendar c;
	String[] gender;
	/**
	 * Set true in onCreate and cleared by the first focus change of the name field.
	 */
	boolean isFirstTimeGetFocused;
	/**
	 * Set by the country picker's callback; country is sent by Save under the "country" key.
	 */
	private String dialCode = "";
	private String country = "";
	/**
	 * Written by the OK button of either address dialog and read by Save; they stay empty strings
	 * if no address was confirmed.
	 */
	private String city = "";
	private String area = "";
	private String street = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

						// A null language falls back to "en", and the resulting Locale becomes the
						// JVM default for later formatting in this process.
						String lang = Settings.CurrentLanguage;
		                if (lang == null)
		                lang = "en";

		                Locale locale = new Locale(lang);
		                Locale.setDefault(locale);
		                Configuration config = new Configuration();
		                config.locale = locale;
						Settings.baseContext=getBaseContext();
        
		// Must run before setContentView, since Android throws once content has been added to the
		// window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		
		
		// Every lookup comes after setContentView, because findViewById searches the layout set
		// there; the repeated lookups return the same views.
		btn_gender = (Button) findViewById(R.id.btn_gender);
		textView_country_code_number = (TextView) findViewById(R.id.textView_code_number);
		Birth_EditText = (EditText) findViewById(R.id.Birth_EditText);
		btn_save = (Button) findViewById(R.id.btn__Save);
		button_country = (Button) findViewById(R.id.Button_country);
		txtemail = (EditText) findViewById(R.id.txtemail);
		txtname = (EditText) findViewById(R.id.txtname);
		txtMobile = (EditText) findViewById(R.id.txtmobile);
		txtPassword = (EditText) findViewById(R.id.txtpassword);
		txtretypepassword = (EditText) findViewById(R.id.txtretypepassword);
		txt_gender = (EditText) findViewById(R.id.txt_gender);
		txt_address = (EditText) findViewById(R.id.txt_address);
		PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView);
		spinner_address = (Button) findViewById(R.id.spinner_address);
		txtname = (EditText) findViewById(R.id.txtname);
		txt_gender = (EditText) findViewById(R.id.txt_gender);
		btn_birthdate = (Button) findViewById(R.id.btn_birthdate);
		txtname = (EditText) findViewById(R.id.txtname);
		spinner_address = (Button) findViewById(R.id.spinner_address);
		
		
		//Set Font
     	if (Settings.CurrentLanguage == null || Settings.CurrentLanguage.compareToIgnoreCase(ProductsExpandableListActivity.L1) == 0) {
	          
     		btn_gender.setTypeface(MainActivity.tf3);
			textView_country_code_number.setTypeface(MainActivity.tf3);
			textView_country_code_number.setTypeface(MainActivity.tf3);
			
					 txtemail.setTypeface(MainActivity.tf3);				 
					 txtname.setTypeface(MainActivity.tf3);	
					 txtMobile.setTypeface(MainActivity.tf3);
					 txt_gender.setTypeface(MainActivity.tf3);				 
					 txt_address.setTypeface(MainActivity.tf3);	
					 PowerdByTestView.setTypeface(MainActivity.tf3);
					 spinner_address.setTypeface(MainActivity.tf3);				 
					 txtname.setTypeface(MainActivity.tf3);	
					 txt_gender.setTypeface(MainActivity.tf3);
					 btn_birthdate.setTypeface(MainActivity.tf3);				 
					 txtname.setTypeface(MainActivity.tf3);	
					 spinner_address.setTypeface(MainActivity.tf3);
	      }
	         else
	         {
	        	 btn_gender.setTypeface(MainActivity.tf4);
	        	 textView_country_code_number.setTypeface(MainActivity.tf4);
	        	 textView_country_code_number.setTypeface(MainActivity.tf4);
						
						 txtemail.setTypeface(MainActivity.tf4);				 
						 txtname.setTypeface(MainActivity.tf4);	
						 txtMobile.setTypeface(MainActivity.tf4);
						 txt_gender.setTypeface(MainActivity.tf4);				 
						 txt_address.setTypeface(MainActivity.tf4);	
						 PowerdByTestView.setTypeface(MainActivity.tf4);
						 spinner_address.setTypeface(MainActivity.tf4);				 
						 txtname.setTypeface(MainActivity.tf4);	
						 txt_gender.setTypeface(MainActivity.tf4);
						 btn_birthdate.setTypeface(MainActivity.tf4);				 
						 txtname.setTypeface(MainActivity.tf4);	
						 spinner_address.setTypeface(MainActivity.tf4);
	         }
		
	
		
		isFirstTimeGetFocused=true;
		
		// Keeps the soft keyboard closed when the form opens, even though an edit text takes
		// focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Only warns; the form stays usable, and Save repeats the same check before it sends
		// anything.
		if (!isNetworkConnected()) {
			// create layout
			View dialoglayout = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			// prepare alert dialog with a close button
			android.app.AlertDialog.Builder alert = new AlertDialog.Builder(
					RegisterActivity.this);

			// The handler is empty because AlertDialog already dismisses itself when a button is
			// clicked.
			alert.setPositiveButton(getString(R.string.Msg_OK),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}

					});

			alert.setIcon(R.drawable.ic_launcher);

			// create the dialog
			android.app.AlertDialog dialog = alert.create();

			// Setting [0,0,0,0] for left, top, right and bottom
			dialog.setView(dialoglayout, 0, 0, 0, 0);

			dialog.show();

		}
		
		txtemail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				 // The hint returns only when the field is empty and losing focus; in every other
				 // case it is cleared, so an empty field that has focus shows no hint.
				 if (txtemail.getText().toString().equalsIgnoreCase("") && !hasFocus)
					 txtemail.setHint(getString(R.string.hint_email));
			        else
			        txtemail.setHint("");
			}
		});
		
		// Sets the first hint before any focus event has happened.
		txtemail.setHint(getString(R.string.hint_email));		 
		
		txtname.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 // Clears the hint as soon as an empty name is touched; returning false lets the
				 // touch go on to give focus and place the cursor.
				 if (txtname.getText().toString().equalsIgnoreCase(""))
			        {
					txtname.setHint("");
			        }
				return false;
			}
		});
		
		
		txtname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				 // Same empty-and-unfocused rule as the email field.
				 if (txtname.getText().toString().equalsIgnoreCase("") && !hasFocus)
					 txtname.setHint(getString(R.string.hint_name));
			        else
			        	txtname.setHint("");
				 
				 // On the very first focus change the hint is put back whatever the rule above
				 // did: focusing the empty name the first time clears the hint, then this block
				 // restores it and clears the flag, and from then on only the rule applies.
				 if (isFirstTimeGetFocused) {
					 txtname.setHint(getString(R.string.hint_name));
					 isFirstTimeGetFocused=false;
			        }
				 
			}
		});
		
		
		
		txtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				 // The mobile, password and retype fields each follow the same empty-and-unfocused
				 // rule with their own hint string.
				 if (txtMobile.getText().toString().equalsIgnoreCase("") && !hasFocus)
					 txtMobile.setHint(getString(R.string.hint_mobile));
			        else
			        	txtMobile.setHint("");
			}
		});
		
		
		txtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				 if (txtPassword.getText().toString().equalsIgnoreCase("") && !hasFocus)
					 txtPassword.setHint(getString(R.string.hint_password));
			        else
			        	txtPassword.setHint("");
			}
		});
		
		
		txtretypepassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				 if (txtretypepassword.getText().toString().equalsIgnoreCase("") && !hasFocus)
					 txtretypepassword.setHint(getString(R.string.hint_retypepassword));
			        else
			        	txtretypepassword.setHint("");
			}
		});

		List<String> list = new ArrayList<String>();
		list.add("Male");
		list.add("Female");
		button_country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new picker is built on each click, so the listener below is attached to that
				// instance and dismisses it.
				final CountryPicker picker = CountryPicker.newInstance("Select Country");
				
				picker.setListener(new CountryPickerListener() {
					@Override
					public void onSelectCountry(String name, String code, String dialCode) {
						
						// Stores the chosen name and dial code in the activity fields and shows
						// the dial code next to the button.
						RegisterActivity.this.dialCode = dialCode;
						RegisterActivity.this.country = name;
						textView_country_code_number.setText(dialCode);
						String drawableName = "flag_" + code.toLowerCase(Locale.ENGLISH);
						button_country.setBackgroundResource(getResId(drawableName));
						picker.dismiss();
					}

					// looks up the flag drawable id by its resource name
					private int getResId(String drawableName) {

						// Reads the static int field of that name from R.drawable, which is why
						// getInt takes null; any failure, such as no field of that name, is logged
						// and -1 is returned.
						try {
							Class<R.drawable> res = R.drawable.class;
							Field field = res.getField(drawableName);
							return field.getInt(null);
						} catch (Exception e) {
							Log.e("COUNTRYPICKER", "Failure to get drawable id.", e);
						}
						return -1;
					}
				});
				picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
				
			}
		});

	

		txt_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get prompts.xml view
				LayoutInflater li = LayoutInflater.from(context);
				// The manual address dialog; setCancelable(false) stops the back key from closing
				// it, so only OK or Cancel ends it.
				View promptsView = li.inflate(R.layout.prompts, null);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);

				// set prompts.xml to alertdialog builder
				alertDialogBuilder.setView(promptsView);
				// The dialog's edit texts are kept in activity fields so the OK handler can read
				// them; each click inflates a new layout and replaces them.
				cityEditText = (EditText) promptsView
						.findViewById(R.id.EditText_city_name);
				areaEditText = (EditText) promptsView
						.findViewById(R.id.EditText_area_name);
				streetEditText = (EditText) promptsView
						.findViewById(R.id.edtTxt_street_name);
				// set dialog message
				alertDialogBuilder
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// get user input and set it to the
										// address edit text
										txt_address.setText("");
										city = cityEditText.getText().toString();
										area = areaEditText.getText()
												.toString();
										street = streetEditText.getText()
												.toString();
										if (!city.equalsIgnoreCase("")) {
											txt_address.setText(txt_address
													.getText().toString()
													+ city);
										}
										if (!area.equalsIgnoreCase("")) {
											txt_address.setText(txt_address
													.getText().toString()
													+ ", " + area);
										}
										if (!street.equalsIgnoreCase("")) {
											txt_address.setText(txt_address
													.getText().toString()
													+ ", " + street + ".");
										}

									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Clearing the three fields means Save then sends empty
										// strings for them, while the address text already shown
										// is left as it was.
										city = "";
										area = "";
										street = "";
										dialog.cancel();
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
		});
		spinner_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The located city only prefills the dialog's city box; OK stores the boxes in the
				// fields that Save sends.
				String city = "";
				// Uses only the last known fix, GPS first and the network provider second; no new
				// fix is requested, and with neither the city box opens empty.
				LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				Location location = locManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location == null) {
					location = locManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				if (location != null) {
					double lattitude = location.getLatitude();
					double longitude = location.getLongitude();
					city = getLocationName(lattitude, longitude);
				}

				// get prompts.xml view
				LayoutInflater li = LayoutInflater.from(context);
				View promptsView = li.inflate(R.layout.prompts, null);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);

				// set prompts.xml to alertdialog builder
				alertDialogBuilder.setView(promptsView);
				cityEditText = (EditText) promptsView
						.findViewById(R.id.EditText_city_name);
				areaEditText = (EditText) promptsView
						.findViewById(R.id.EditText_area_name);
				streetEditText = (EditText) promptsView
						.findViewById(R.id.edtTxt_street_name);
				// The located city only prefills the box; the user can still edit it before OK.
				cityEditText.setText(city);
				// set dialog message
				alertDialogBuilder
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Unlike the manual dialog, the parts are joined without
										// checking for empty ones: three empty boxes give ", , ."
										// as the address text.
										RegisterActivity.this.city = cityEditText.getText().toString();
										area = areaEditText.getText().toString();
										street = streetEditText.getText().toString();
										// get user input and set it to the
										// address edit text
										txt_address.setText(cityEditText
												.getText().toString()
												+ ", "
												+ areaEditText.getText()
														.toString()
												+ ", "
												+ streetEditText.getText()
														.toString() + ".");

									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Cancel here leaves city, area and street as they were,
										// unlike the manual dialog's Cancel.
										dialog.cancel();
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}
		});
		
		
		
		 
		 genders = getResources().getStringArray(R.array.Genders_array );
     	 
     	 		// Built once and reused by both gender views; picking a row writes its text,
     	 		// remembers its index and closes the dialog.
     	 		ad_gender = new AlertDialog.Builder(this ) 
      	    .setSingleChoiceItems(genders , selected_gender,
      	      new DialogInterface.OnClickListener() {
      	       public void onClick(DialogInterface dialog, int which) {
      	        txt_gender.setText(genders[which]);
      	        selected_gender = which;                        
      	        ad_gender.dismiss();
      	       }


      	    }).setTitle(R.string.Gender)
      	   .create();  
     	 
     	 		btn_gender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Scrolls the list to the last chosen row before the dialog is shown again.
				 ad_gender.getListView().setSelection(selected_gender);
				 ad_gender.show();
			}
		});
     	 		
     	 		
     	 	 txt_gender.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				 ad_gender.getListView().setSelection(selected_gender);
 				 ad_gender.show();
 			}
 		});	
		
		 // Overrides the language-based typeface given to this button earlier in onCreate.
		 btn_birthdate.setTypeface(MainActivity.tf);
		 btn_birthdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDatePicker();
				}
			});
		 Birth_EditText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDatePicker();
				}
			});
	}//END on create
	/**
	 * Opens the date picker at today's date; the month argument is Calendar's zero-based month,
	 * and ondate receives the chosen date.
	 */
	private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(ondate);
        date.show(getSupportFragmentManager(), "Date Picker");
    }
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
            // Adds 1 because the picker's month is zero-based; the parts are not zero-padded, so 5
            // March 2001 is written as "2001-3-5".
            Birth_EditText.setText(String.valueOf(year)
                    + "-" + String.valueOf(monthOfYear+1)
                    + "-" + String.valueOf(dayOfMonth));
        }
    };
	/**
	 * True only when there is an active network that is both available and connected; with no
	 * active network, as in airplane mode, the first test is false and the others are not
	 * evaluated.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	// implement the Email Address Pattern
	public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

	/**
	 * After the network check, the first failing check shows its message and nothing is sent; the
	 * order is name, email, email format, password, password match, gender, birth date, then the
	 * name and password character rules, and only then the request.
	 */
	@SuppressLint("NewApi")
	public void Save(View v) {
		// checks you network status
		if (!isNetworkConnected()) {
			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());

			// create layout
			View dialoglayout = inflater.inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			// prepare alert dialog with a close button
			android.app.AlertDialog.Builder alert = new AlertDialog.Builder(
					RegisterActivity.this);

			alert.setPositiveButton(getString(R.string.Msg_OK),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}

					});

			alert.setIcon(R.drawable.ic_launcher);

			// create the dialog
			android.app.AlertDialog dialog = alert.create();

			// Setting [0,0,0,0] for left, top, right and bottom
			dialog.setView(dialoglayout, 0, 0, 0, 0);

			dialog.show();
		} else {
			// check if the Username&FullName field is empty
			if (txtname.getText().toString().equalsIgnoreCase("")) {
				// Two toasts are queued for an empty name: the field's own message, then the
				// general required message.
				Toast.makeText(this, getString(R.string.Msg_RequiredFullName),
						Toast.LENGTH_SHORT).show();
				Toast.makeText(this, getString(R.string.Msg_ToastRequired),
						Toast.LENGTH_SHORT).show();
			}

			// check if the email field is empty
			else if (txtemail.getText().toString().equalsIgnoreCase("")) {

				Toast.makeText(this, getString(R.string.Msg_RequiredEmail),
						Toast.LENGTH_SHORT).show();
				Toast.makeText(this, getString(R.string.Msg_ToastRequired),
						Toast.LENGTH_SHORT).show();

			}

			else if (!EMAIL_ADDRESS_PATTERN.matcher(txtemail.getText())
					.matches()) {

				Toast.makeText(this, getString(R.string.Msg_FormateEmail),
						Toast.LENGTH_SHORT).show();
				return;

			}
			// check if the password field is empty
			else if (txtPassword.getText().toString().equalsIgnoreCase("")) {

				Toast.makeText(this, getString(R.string.Msg_RequiredPassword),
						Toast.LENGTH_SHORT).show();
				Toast.makeText(this, getString(R.string.Msg_ToastRequired),
						Toast.LENGTH_SHORT).show();

			}

			// check if the Confirm Password field doesn't matches password
			else if (!txtPassword.getText().toString()
					.equals(txtretypepassword.getText().toString())) {
				Toast.makeText(this, getString(R.string.Msg_ConfirmPassword),
						Toast.LENGTH_SHORT).show();

			}

			// check if the gender field is empty
			else if (txt_gender.getText().toString().equalsIgnoreCase("")) {

				Toast.makeText(this, getString(R.string.Msg_Requiredgender),
						Toast.LENGTH_SHORT).show();

			}

			else if (Birth_EditText.getText().toString().equalsIgnoreCase("")) {

				Toast.makeText(this, getString(R.string.Msg_Requiredbirthdate),
						Toast.LENGTH_SHORT).show();

			}

			else {

				String UserName = txtname.getText().toString();

				// Any one of these characters, space included, rejects the name: "John Doe" is
				// refused while "John_Doe" passes.
				if (UserName.contains(",") || UserName.contains("-")
						|| UserName.contains("+") || UserName.contains("@")
						|| UserName.contains("#") || UserName.contains("$")
						|| UserName.contains("%") || UserName.contains("^")
						|| UserName.contains("|") || UserName.contains("{")
						|| UserName.contains("}") || UserName.contains("(")
						|| UserName.contains(")") || UserName.contains("[")
						|| UserName.contains("]") || UserName.contains("<")
						|| UserName.contains(">") || UserName.contains(" ")
						|| UserName.contains("!") || UserName.contains("~")) {
					AlertDialog alertDialog = new AlertDialog.Builder(
							RegisterActivity.this).create();
					alertDialog.setTitle(getString(R.string.Msg_ErrorTitle));
					alertDialog.setMessage(getString(R.string.Msg_FormatUserName));
					alertDialog.setButton(getString(R.string.Msg_OK),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					alertDialog.setIcon(R.drawable.ic_launcher);
					alertDialog.show();
				} else {

					String Password = txtPassword.getText().toString();

					// A backslash, dot, space or slash anywhere in the password rejects it.
					if (Password.contains("\\") || Password.contains(".")
							|| Password.contains(" ")
							|| Password.contains("/")) {

						AlertDialog alertDialog = new AlertDialog.Builder(
								RegisterActivity.this).create();
						alertDialog.setTitle(getString(R.string.Msg_ErrorTitle));
						alertDialog.setMessage(getString(R.string.Msg_FormatPassword));
						alertDialog.setButton(getString(R.string.Msg_OK),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});
						alertDialog.setIcon(R.drawable.ic_launcher);
						alertDialog.show();
					} else {
						// The client ID from the string resources is sent under the "ClientSerial"
						// key.
						String clientID = getString(R.string.ClientID);
						android.provider.Settings.Secure
								.getString(getBaseContext()
										.getContentResolver(),
										android.provider.Settings.Secure.ANDROID_ID);

						// Each put has its own try, so a failure on one key still lets the later
						// keys be added.
						JSONObject object = new JSONObject();
						try {
							object.put("Name", txtname.getText().toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						try {
							object.put("email", txtemail.getText().toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						try {
							object.put("password", txtPassword.getText()
									.toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						try {
							object.put("Mobile", txtMobile.getText().toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						try {
							object.put("Gender", txt_gender.getText().toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
						try {
							object.put("Birthdate", Birth_EditText.getText().toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
						// city, area and street hold the last address confirmed in either address
						// dialog, or empty strings if there was none.
						try {
							object.put("city", city);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						try {
							object.put("country", country);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						

						try {
							object.put("area", area);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						

						try {
							object.put("street", street);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						try {
							object.put("ClientSerial", clientID);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						// Execute when call Http Post
						try {

							// The request runs synchronously on the calling thread; permitAll
							// lifts the thread policy that would otherwise make Android reject
							// network access on the main thread with NetworkOnMainThreadException.
							StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
									.permitAll().build();
							StrictMode.setThreadPolicy(policy);
							HttpClient httpclient2 = new DefaultHttpClient();
							// The endpoint is the service base URL from Settings with the save
							// path appended.
							HttpPost httpost2 = new HttpPost(
									Settings.getDTOServiceUrl()
											+ "/EZ_Users__EZ_Users__Save");
							// Sends the JSON text as a UTF-8 body and declares JSON for both the
							// body and the accepted reply.
							StringEntity se2 = new StringEntity(
									object.toString(), HTTP.UTF_8);
							se2.setContentType("application/json");
							httpost2.setEntity(se2);
							httpost2.setHeader("Accept", "application/json");
							httpost2.setHeader("Content-type", "application/json");

							HttpResponse response2 = httpclient2.execute(httpost2);

							if (response2 != null) {
								// UUID.fromString throws IllegalArgumentException when getResponse
								// returns text that is not a UUID, such as a raw body without
								// Serial; that is caught below. The serial is stored in Settings
								// before it is checked.
								UUID jsonResponse = UUID
										.fromString(getResponse(response2
												.getEntity()));

								Settings.setLoginUserSerial(jsonResponse);
								// If Value equals 0 then user or email is exist
								if (jsonResponse.toString().equals("00000000-0000-0000-0000-000000000000")) {

									AlertDialog alert = new AlertDialog.Builder(
											RegisterActivity.this).create();
									alert.setTitle(getString(R.string.Msg_ErrorTitle));
									alert.setMessage(getString(R.string.msg_existusernameandemail));
									alert.setButton(
											getString(R.string.Msg_OK),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {

												}
											});
									alert.setIcon(R.drawable.ic_launcher);
									alert.show();
								} else {

									// User Save Success
									NewSettings.User_Name = txtname.getText()
											.toString();
									NewSettings.User_Email = txtemail.getText()
											.toString();
									NewSettings.User_Mobile = txtMobile
											.getText().toString();

									if(MainActivity.getInstance() != null)
										MainActivity.getInstance().setLoginState(true,
												jsonResponse, txtname.getText().toString());
									else
									{
										Settings.setLoginState(true);
										Settings.setLoginUserSerial(jsonResponse);
										Settings.setLoginUserName(txtname.getText().toString());
									}
									
									// Disabling Save stops a second submit, and
									// FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity
									// by closing the activities above it.
									btn_save.setEnabled(false);
									Intent intent = new Intent(
											RegisterActivity.this,
											MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);

									// Save old Password
									PreferenceManager.getDefaultSharedPreferences(RegisterActivity.this).edit()
											.putString("OldPassword", txtPassword.getText().toString()).apply();
								}
							}
						} catch (ClientProtocolException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						} catch (ParseException | IllegalArgumentException e1) {
							e1.printStackTrace();
						}

					}

				}

			}

		}
	}

	protected String getResponse(HttpEntity entity) {
		String response = "";
		try {
			// getContentLength returns -1 when the length is unknown, so the builder starts at 16
			// chars and the read buffer at 1024; a length of 50 gives a 50-char buffer for both.
			int length = (int) entity.getContentLength();
			// content length is -1 when the server doesn't send it
			StringBuffer sb = new StringBuffer(length > 0 ? length : 16);
			InputStreamReader isr = new InputStreamReader(entity.getContent(),
					HTTP.UTF_8);
			char[] buff = new char[length > 1 ? length : 1024];
			int cnt;
			// read returns -1 at the end of the stream, which ends the loop; with a non-empty
			// buffer it never returns 0 before that.
			while ((cnt = isr.read(buff, 0, buff.length)) > 0) {
				sb.append(buff, 0, cnt);
			}
			response = sb.toString();
			isr.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		// Replaces the body with its Serial value; if either step fails the method returns what it
		// had, the raw body or an empty string.
		try {
			JSONObject json = new JSONObject(response);
			response = json.get("Serial").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return response;

	}

	/**
	 * Clears only the five text fields (not gender, birth date or address) and returns to the
	 * login screen, closing the activities above it.
	 */
	public void Cancel(View v) {
		txtemail.setText("");
		txtname.setText("");
		txtMobile.setText("");
		txtPassword.setText("");
		txtretypepassword.setText("");
		Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}

	public void onStartDataLoading() {
		// Indeterminate and cancelable, with an empty title and the Loading message.
		progDailog = ProgressDialog
				.show(this, "", getString(R.string.Loading), true, true);
	}

	public void onFinishDataLoading() {
		progDailog.dismiss();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data must not be null and must carry extras, because the "result" extra is read before
		// the request code is looked at.
		boolean cleardistrict = NewSettings.cleardistrict;

		String value = data.getExtras().getString("result");

		// Codes 1, 2 and 3 write the result into button1, txtGender and spinner_address; an empty
		// result clears the text and shows that view's hint, and code 4 changes nothing.
		if (requestCode == 1) {
			if (value.equalsIgnoreCase(""))
				{
				button1.setText("");
				button1.setHint(getString(R.string.hint_age));
				}
			else
				button1.setText(value);
		} else if (requestCode == 2) {
			if (value.equalsIgnoreCase("")) {
				txtGender.setText("");
				txtGender.setHint(getString(R.string.hint_gender));
			} else
				txtGender.setText(value);
		} else if (requestCode == 3) {
			if (value.equalsIgnoreCase("")) {
				spinner_address.setText("");
				spinner_address.setHint(getString(R.string.hint_city));
			} else
				spinner_address.setText(value);

		} else if (requestCode == 4) {
			value.equalsIgnoreCase("");
		}
	}
	/**
	 * Asks the Geocoder for up to 10 addresses and keeps the last non-empty locality: localities
	 * "Giza", null, "Cairo" give "Cairo". None found, or an IOException, gives an empty string.
	 */
	public String getLocationName(double lattitude, double longitude) {
		String cityName = "";
		Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
		List<Address> addresses;
		try {
			addresses = gcd.getFromLocation(lattitude, longitude, 10);
			if (addresses != null) {
				for (Address adrs : addresses) {
					if (adrs != null) {

						String city = adrs.getLocality();
						if (city != null && !city.equals("")) {
							cityName = city;
							System.out.println("city ::  " + cityName);
						}

					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cityName;

	}
	@Override
	public void onStart() {
	    super.onStart();
	    // Start and stop are paired with the activity lifecycle so the analytics tracker counts
	    // the time this screen is visible.
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }
}
