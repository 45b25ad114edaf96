/*
 * Signs a user in with a username or email and a password, posting them as JSON to the service and
 * storing the returned user serial. onCreate warns when offline, inflates the form, picks
 * typefaces by language and sets up hint behaviour on the two fields. login_login checks the
 * inputs in order and stops at the first failure with a popup. It then sends the request on the
 * calling thread and reads the result through getResponse. On success the login state goes to
 * MainActivity if it is running, or straight to Settings otherwise, and MainActivity is brought
 * back to the front.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

	TextView textView_Name_email_title,PowerdByTestView,textView_password_title;
	Button loginbutton1, Logoutbtn,registerButton; 
	EditText txtUsername, txtpassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState); 
		// A null current language becomes "en" for the default locale.
		String s= Settings.CurrentLanguage; 
		if(s==null)
			s="en";
		Locale locale = new Locale(s);
		Locale.setDefault(locale);  
		Configuration config = new Configuration();
		config.locale = locale;    		 
		Settings.baseContext = getBaseContext();
		requestWindowFeature(Window.FEATURE_NO_TITLE);    	

		// check for network connection
		if(isNetworkConnected()==false) {

			// get LayoutInflater object
			LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
			View dialoglayout = layoutInflater.inflate(R.layout.popup_layout, null);

			TextView txt_string =(TextView) dialoglayout.findViewById(R.id.txt_string) ;
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			// build AlertDialog
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Do whatever here when ok is pressed
				}
			}
					); 

			alertDialogBuilder.setIcon(R.drawable.ic_launcher);

			AlertDialog dialog=alertDialogBuilder.create();

			dialog.setView(dialoglayout,0,0,0,0);
			dialog.show();

			/// end of using custom popup
		} 
		setContentView(R.layout.login); 

		textView_Name_email_title    = (TextView)
				findViewById (R.id.textView_Name_email_title);
		textView_password_title   = (TextView)
				findViewById (R.id.textView_password_title);
		PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView);
		Logoutbtn   = (Button)findViewById (R.id.Logoutbtn);
		registerButton = (Button)findViewById (R.id.registerButton);
		loginbutton1    = (Button)findViewById (R.id.loginbutton1);
		txtUsername = (EditText) findViewById(R.id.txt_usernameemail); 
		txtpassword = (EditText) findViewById(R.id.logineditText2);  	

		// The null check is needed because this screen does not load the stored language itself.
		// Only "ar" gets tf4; any other value, or null, gets tf3.
		if(Settings.CurrentLanguage!=null && Settings.CurrentLanguage.compareToIgnoreCase("ar")==0){	

			Logoutbtn.setTypeface(MainActivity.tf4); 
			registerButton.setTypeface(MainActivity.tf4);
			loginbutton1.setTypeface(MainActivity.tf4);  
			PowerdByTestView.setTypeface(MainActivity.tf4);  
			txtUsername.setTypeface(MainActivity.tf4);
		}

		else { 

			Logoutbtn.setTypeface(MainActivity.tf3);
			registerButton.setTypeface(MainActivity.tf3);
			loginbutton1.setTypeface(MainActivity.tf3);  
			PowerdByTestView.setTypeface(MainActivity.tf3); 
			txtUsername.setTypeface(MainActivity.tf3);
		}

		// Keeps the keyboard hidden when the screen opens, until a field is tapped.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// hide softkeyboard

		isFirstTimeGetFocused = true;

		// Clears the hint on touch when the field is empty; returning false lets the EditText
		// still handle the touch and take focus.
		txtUsername.setOnTouchListener(
				new View.OnTouchListener() {

					@Override 
					public boolean onTouch(View v, MotionEvent event) {
						if (txtUsername.getText().toString().equalsIgnoreCase(""))
							txtUsername.setHint("");

						return false;
					}

				});

		txtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {   
			public void onFocusChange(View v, boolean hasFocus) {
				// If the field is empty and losing focus, the hint is shown again; in every other
				// case it is cleared.
				if(txtUsername.getText().toString().equalsIgnoreCase("")&&hasFocus==false)
					txtUsername.setHint(getString(R.string.hint_usernameoremail));
				else
					txtUsername.setHint("");

				// The first focus change always ends with the hint shown, overriding the lines
				// above, and then the flag is cleared for later changes.
				if(isFirstTimeGetFocused){
					txtUsername.setHint(getString(R.string.hint_usernameoremail));
					isFirstTimeGetFocused = false;
				}
			} 
		});

		txtpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {   
			public void onFocusChange(View v, boolean hasFocus) {
				if(txtpassword.getText().toString().equalsIgnoreCase("")&&hasFocus==false)
					txtpassword.setHint(getString(R.string.hint_password));
				else
					txtpassword.setHint("");
			} 
		});
	}

	/**
	 * Set to true in onCreate, then read and cleared by the username focus listener.
	 */
	boolean isFirstTimeGetFocused ;
	// network connection check
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}   

	@SuppressLint("NewApi")
	public void login_login (View view) {




		// Checks run in order and stop at the first failure, each with its own popup: empty
		// username, empty password, forbidden username characters, forbidden password characters.
		if(txtUsername.getText().length()==0) { 

			// get LayoutInflater object
			LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
			View dialoglayout = layoutInflater.inflate(R.layout.popup_layout, null);

			// set custom text
			TextView txt_string =(TextView) dialoglayout.findViewById(R.id.txt_string) ;
			txt_string.setText(getString(R.string.Msg_RequiredUserNameOrEmail)); 

			// build AlertDialog
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Do whatever here when ok is pressed
				}
			}
					); 
			alertDialogBuilder.setIcon(R.drawable.ic_launcher);

			AlertDialog dialog=alertDialogBuilder.create();

			dialog.setView(dialoglayout,0,0,0,0);
			dialog.show();

		}

		else if(txtpassword.getText().length()==0) { 

			// get LayoutInflater object
			LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
			View dialoglayout = layoutInflater.inflate(R.layout.popup_layout, null);

			// set custom text
			TextView txt_string =(TextView) dialoglayout.findViewById(R.id.txt_string) ;
			txt_string.setText(getString(R.string.Msg_RequiredPassword)); 

			//build AlertDialog
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Do whatever here when ok is pressed
				}
			}
					); 
			alertDialogBuilder.setIcon(R.drawable.ic_launcher);

			AlertDialog dialog=alertDialogBuilder.create();

			dialog.setView(dialoglayout,0,0,0,0);
			dialog.show();


		}  

		else{
			//validate username not includes specail chars or white space
			String UserName = txtUsername.getText().toString();

			// Rejects usernames containing any of these characters or a space, e.g. "john doe" or
			// "a-b". '@' and '.' are not in the list, so an email address passes.
			if	(UserName.contains(",")					||
					UserName.contains("-")					|| 
					UserName.contains("+")					||
					UserName.contains("#")					||  
					UserName.contains("$")					||   
					UserName.contains("%")					||	 
					UserName.contains("^") 					||	  
					UserName.contains("|")					||  
					UserName.contains("{")					||  
					UserName.contains("}")					||
					UserName.contains("(")					||	
					UserName.contains(")")					||	 
					UserName.contains("[")					||
					UserName.contains("]")					||
					UserName.contains("<")					||
					UserName.contains(">") 					||
					UserName.contains(" ")					||					
					UserName.contains("!")					||
					UserName.contains("~")){

				// get LayoutInflater object
				LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
				View dialoglayout = layoutInflater.inflate(R.layout.popup_layout, null);

				// set custom text
				TextView txt_string =(TextView) dialoglayout.findViewById(R.id.txt_string) ;
				txt_string.setText(getString(R.string.Msg_FormatUserName)); 

				//build AlertDialog
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Do whatever here when ok is pressed
					}
				}
						); 
				alertDialogBuilder.setIcon(R.drawable.ic_launcher);

				AlertDialog dialog=alertDialogBuilder.create();

				dialog.setView(dialoglayout,0,0,0,0);
				dialog.show();

			}
			//////// end validate username			 

			else {

				//validate Password not includes specail chars or white space
				String Password = txtpassword.getText().toString();

				// Passwords may not contain a backslash, dot, space or slash; e.g. "pass.word" is
				// rejected.
				if	(Password.contains("\\")					||
						Password.contains(".")					||                 
						Password.contains(" ")					||                             
						Password.contains("/")	) {

					// get LayoutInflater object
					LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
					View dialoglayout = layoutInflater.inflate(R.layout.popup_layout, null);

					// set custom text
					TextView txt_string =(TextView) dialoglayout.findViewById(R.id.txt_string) ;
					txt_string.setText(getString(R.string.Msg_FormatPassword));  

					//build AlertDialog
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
					alertDialogBuilder.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Do whatever here when ok is pressed
						}
					}
							); 
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);

					AlertDialog dialog=alertDialogBuilder.create();

					dialog.setView(dialoglayout,0,0,0,0);
					dialog.show();


				}
				/////////////// start login validation

				else{

					// The client serial comes from a string resource and is sent with every login.
					String clientID=getString(R.string.ClientID);	    	

					JSONObject object = new JSONObject();
					// Each put is wrapped on its own; a JSONException is only printed, and the
					// remaining fields are still added.
					try {
						// The same text is sent as both Email and Username, so the service can
						// match on either.
						object.put("Email",txtUsername.getText());
					} catch (JSONException e) {

						e.printStackTrace();
					}
					try {
						object.put("Username",txtUsername.getText());
					} catch (JSONException e) {

						e.printStackTrace();
					}
					try {
						object.put("Password",txtpassword.getText());
					} catch (JSONException e) { 

						e.printStackTrace();
					}

					try {
						object.put("ClientSerial",clientID);

					} catch (JSONException e) { 

						e.printStackTrace();
					} 

					// permitAll lifts the thread policy so the blocking HTTP call below can run on
					// this thread, which is the UI thread when the method runs from a button.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);  

					try{

						HttpClient httpclient2= new DefaultHttpClient();
						HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl() + "/EZ_Users__EZ_Users__LogIn");

						StringEntity se2 = new StringEntity(object.toString(), "UTF-8");
						se2.setContentType("application/json");			  
						httpost2.setEntity(se2);
						httpost2.setHeader("Accept", "application/json");
						httpost2.setHeader("Content-type", "application/json");

						// Blocks until the service answers; a network failure lands in the
						// IOException handler below.
						HttpResponse response2 = (HttpResponse) httpclient2.execute(httpost2);

						if (response2!=null) 	{	    

							// getResponse returns the login result field as a string. If that
							// string is not a UUID, fromString throws IllegalArgumentException,
							// which is caught below, so the user sees nothing.
							UUID jsonResponse = UUID.fromString(getResponse(response2.getEntity()));

							Settings.setLoginUserSerial(jsonResponse);

							String x= jsonResponse.toString();

							// A response equal to this fixed serial shows the invalid user popup;
							// any other serial counts as success.
							if(x.equals("00000000-0000-0000-0000-000000000000")){

								// get LayoutInflater object
								LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
								View dialoglayout = layoutInflater.inflate(R.layout.popup_layout, null);

								TextView txt_string =(TextView) dialoglayout.findViewById(R.id.txt_string) ;
								txt_string.setText(getString(R.string.Error_InvalidUserNameEmail)); 

								// build AlertDialog
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
								alertDialogBuilder.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener(){ 
									@Override 
									public void onClick(DialogInterface dialog, int which) {
										// Do whatever here when ok is pressed
									}  
								}
										); 
								alertDialogBuilder.setIcon(R.drawable.ic_launcher);

								AlertDialog dialog=alertDialogBuilder.create();

								dialog.setView(dialoglayout,0,0,0,0);
								dialog.show();

							}

							else{

								// When MainActivity is running, its setLoginState receives the
								// state, serial and name; otherwise the same three values are
								// written straight into Settings.
								if(MainActivity.getInstance() != null)   {
									MainActivity.getInstance().setLoginState(true,jsonResponse,txtUsername.getText().toString());
								}
								else {
									Settings.setLoginState(true);   
									UUID x1 = jsonResponse ;
									Settings.setLoginUserSerial(x1); 
									Settings.setLoginUserName(txtUsername.getText().toString()); 
								} 

								// CLEAR_TOP returns to an existing MainActivity and removes this
								// screen and any others above it.
								Intent intent = new Intent(LoginActivity.this, MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);  

								// Save old Password

								SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
								SharedPreferences.Editor editor = wmbPreference.edit();
								editor.putString("OldPassword",txtpassword.getText().toString());
								editor.apply();

							}

						}    

					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					catch (ParseException | IllegalArgumentException e) { 
						e.printStackTrace();
					}

				}
			}
		}
	}

	protected String getResponse(HttpEntity entity) {

		String response="";
		try {
			// A content length of -1 (unknown), 0 or 1 is replaced by 4096, so the buffer never
			// starts at a useless size.
			int length = (int) entity.getContentLength();
			// unknown or too small content length: read with a fixed buffer
			if (length < 2) {
				length = 4096;
			}
			StringBuffer sb = new StringBuffer(length);
			InputStreamReader isr = new InputStreamReader(
					entity.getContent(), "UTF-8");
			char buff[] = new char[length];
			int cnt;
			// Each read asks for at most length - 1 characters, e.g. 4095 with the default buffer,
			// and the loop runs until the stream ends.
			while ((cnt = isr.read(buff, 0, length - 1)) > 0) {
				sb.append(buff, 0, cnt);
			}
			response = sb.toString();

			isr.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		try {
			JSONObject jsonObject = new JSONObject(response);
			// Takes the login result field. If the body is not JSON or lacks that field, the
			// JSONException is printed and the raw body is returned instead; after an IOException
			// the body can be empty.
			response  = jsonObject.get("EZ_Users__EZ_Users__LogInResult").toString();

		} catch (JSONException e) {
			e.printStackTrace();    		    		 
		}

		return response;
	}

	/**
	 * The View parameter matches the signature Android needs for handlers named in a layout's
	 * onClick attribute. This one opens the forgot-password screen, then finishes the login
	 * screen.
	 */
	public void ForgetPassword (View v) {
		Intent e = new Intent(LoginActivity.this,ForgetPasswordActivity.class);
		startActivity(e);
		finish();
	}

	/**
	 * Same pattern: opens registration, then closes this screen.
	 */
	public void RegisterClick (View v) { 
		Intent e = new Intent(LoginActivity.this,RegisterActivity.class);
		startActivity(e);
		finish();
	}

	/**
	 * Unlike the two handlers above, this one does not call finish; CLEAR_TOP removes this screen
	 * when MainActivity is already in the task.
	 */
	public void Cancel (View v) { 
		Intent intent = new Intent(LoginActivity.this,MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);      
	}

	@Override
	public void onBackPressed() { 
		// Does not call super, and behaves the same as Cancel.
		Intent i = new Intent(this,MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);       
	} 
	
	public void onStart() {
		// Analytics start and stop are paired with the activity's visibility.
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
