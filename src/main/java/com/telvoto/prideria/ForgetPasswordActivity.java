/*
 * Screen where a user enters a username or email to recover a password. It sets the locale and
 * fonts, manages the input field's hint, and warns when offline, both on launch and on submit. On
 * submit, RecoverPassword screens the text for forbidden characters, posts it as JSON to the DTO
 * service, and passes the reply to getResponse, which reads the body and extracts the result
 * field. That result is parsed as a UUID and stored through Settings.setLoginUserSerial. If it
 * equals the constant compared in RecoverPassword, an error dialog appears; otherwise the screen
 * returns to MainActivity with a confirmation toast.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.io.InputStreamReader;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends Activity
{

	final public Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
	/**
	 * Set true in onCreate and cleared by the first focus change of the input field, so only that
	 * first change forces the prompt hint back on.
	 */
	boolean isFirstTimeGetFocused;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A null language in Settings falls back to English, and the chosen locale becomes the
		// default for the whole process.
		String lang = Settings.CurrentLanguage;
		if (lang == null)
			lang = "en";

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// Overwrites the shared Settings context with this activity's base context.
		Settings.baseContext = getBaseContext();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forgetpassword);

		TextView logintextView1 = (TextView) findViewById(R.id.logintextView1);
		TextView PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView);
		Button loginbutton1 = (Button) findViewById(R.id.loginbutton1);
		Button Logoutbtn = (Button) findViewById(R.id.Logoutbtn);

		logintextView1.setTypeface(MainActivity.tf3);
		loginbutton1.setTypeface(MainActivity.tf3);
		Logoutbtn.setTypeface(MainActivity.tf3);
		PowerdByTestView.setTypeface(MainActivity.tf3);

		// The soft keyboard starts hidden even though the screen has an input field.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		isFirstTimeGetFocused = true;
		final EditText logineditText1 = (EditText) findViewById(R.id.logineditText1);

		// Touching an empty field clears its hint; returning false lets the touch continue, so the
		// field still takes focus and places the cursor.
		logineditText1.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (logineditText1.getText().toString().equalsIgnoreCase(""))
				{
					logineditText1.setHint("");
				}
				return false;
			}
		});

		// An empty field shows the prompt only while unfocused, and a non-empty field never shows
		// it. Example: on the first focus gain of an empty field, the first branch clears the
		// hint, then the first-time block puts the prompt back, so the prompt stays visible that
		// once.
		logineditText1.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (logineditText1.getText().toString()
						.equalsIgnoreCase(""))
				{
					if (hasFocus == false)
						logineditText1.setHint(getString(R.string.hint_usernameoremail));
					else
					{
						logineditText1.setHint("");
					}
				} else
				{
					logineditText1.setHint("");
				}
				
				if(isFirstTimeGetFocused)
				{
					logineditText1.setHint(getString(R.string.hint_usernameoremail));
					isFirstTimeGetFocused = false;
				}
			}

		});
		
		// Offline at launch, the shared popup layout shows the no-connection message, but the
		// screen stays open and usable.
		if (!isNetworkConnected())
		{
			LayoutInflater li = LayoutInflater
					.from(getApplicationContext());
			View dialoglayout = li.inflate(
					R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string
					.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK),
					new DialogInterface.OnClickListener()
					{

						// Empty handler, so OK only dismisses the dialog.
						@Override
						public void onClick(DialogInterface dialog,
								int which)
						{
						}
					});

			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			// The custom view is set with zero spacing, so the inflated layout fills the dialog
			// body.
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
		}
	}

	/**
	 * True only when an active network exists and is both available and connected; a null active
	 * network short-circuits before the other two calls.
	 */
	public boolean isNetworkConnected()
	{
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
				.isAvailable() && cm.getActiveNetworkInfo().isConnected());
	}

	/**
	 * Has the public (View) shape that a layout onClick binding needs. Offline it shows the same
	 * dialog as onCreate and sends nothing; online, an empty field gives a toast and a forbidden
	 * character gives an error dialog, so only text passing both checks is posted.
	 */
	public void RecoverPassword(View v)
	{
		
		if (!isNetworkConnected())
		{
			LayoutInflater li = LayoutInflater.from(getApplicationContext());
			View dialoglayout = li.inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});

			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
		}
		
		else
		{
			final EditText userNametxt = (EditText) this
					.findViewById(R.id.logineditText1);

			if (userNametxt.getText().toString().equalsIgnoreCase(""))
			{
				Toast.makeText(this, 
						getString(R.string.Error_RequiredUsernameEmail), 
						Toast.LENGTH_LONG).show();
			} 
			else
			{
				
				String UserName = userNametxt.getText().toString();
				if (!UserName.contains(",")
						&& !UserName.contains("-")
						&& !UserName.contains("+")
						&& !UserName.contains("#")
						&& !UserName.contains("$")
						&& !UserName.contains("%")
						&& !UserName.contains("^")
						&& !UserName.contains("|")
						&& !UserName.contains("{")
						&& !UserName.contains("}")
						&& !UserName.contains("(")
						&& !UserName.contains(")")
						&& !UserName.contains("[")
						&& !UserName.contains("]")
						&& !UserName.contains("<")
						&& !UserName.contains(">")
						&& !UserName.contains(" ")
						&& !UserName.contains("!")
						&& !UserName.contains("~"))
				{

					// The same entered text goes under both Username and Email, next to the
					// ClientSerial string resource. Each put has its own try, so one failure does
					// not skip the others.
					JSONObject object = new JSONObject();
					try
					{
						object.put("Username", userNametxt.getText());
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
	
					try
					{
						object.put("Email", userNametxt.getText());
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
	
	
	
					String clientID = getString(R.string.ClientID);
					try
					{
						object.put("ClientSerial", clientID);
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
	
					try
					{
						// Allows every operation on the current thread, so the blocking HTTP post
						// below can run directly in this click handler without a StrictMode
						// violation.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
								.permitAll().build();
						StrictMode.setThreadPolicy(policy);
	
						HttpClient httpclient2 = new DefaultHttpClient();
	
						// Posts the JSON body as UTF-8 to the ForgetPassword endpoint under the
						// DTO service URL, with JSON declared for both the request and the
						// expected reply.
						HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl()
								+ "/EZ_Users__EZ_Users__ForgetPassword");
	
						StringEntity se2 = new StringEntity(object.toString(),
								"UTF-8");
						se2.setContentType("application/json");
						httpost2.setEntity(se2);
	
						httpost2.setHeader("Accept", "application/json");
						httpost2.setHeader("Content-type", "application/json");
						HttpResponse httpResponse2 = httpclient2
								.execute(httpost2);
	
						if (httpResponse2 != null)
						{
	
							// UUID.fromString throws IllegalArgumentException when the extracted
							// text is not a UUID, and the catch below absorbs it.
							UUID jsonResponse = UUID
									.fromString(getResponse(httpResponse2
											.getEntity()));
	
							// The serial is stored before it is compared, so the constant checked
							// next gets stored too.
							Settings.setLoginUserSerial(jsonResponse);
	
							// A reply equal to this constant shows the email-not-found dialog; any
							// other valid UUID takes the success path.
							if (jsonResponse.toString().equals(
									"00000000-0000-0000-0000-000000000000"))
							{
								if (!userNametxt.getText().toString()
										.equalsIgnoreCase(""))
								{
									AlertDialog alertDialog = new AlertDialog.Builder(
											this).create();
	
									// Setting Dialog Title
									alertDialog.setTitle(getString(R.string.Msg_ErrorTitle));
	
									// Setting Dialog Message
									alertDialog
											.setMessage(getString(R.string.Msg_EmailNotFound));
	
									// Setting OK Button
									alertDialog.setButton(getString(R.string.Msg_OK),
											new DialogInterface.OnClickListener()
											{
												public void onClick(
														DialogInterface dialog,
														int which)
												{
												}
											});
	
									// Showing Alert Message
									alertDialog.setIcon(R.drawable.ic_launcher);
									alertDialog.show();
								}
							}
	
							else
							{
								// Returns to MainActivity and clears activities above it if it is
								// already in the task. UserName was read before the field is
								// cleared, so the toast still names the entry.
								Intent i = new Intent(this, MainActivity.class);
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								userNametxt.setText("");
								startActivity(i);
	
								Toast.makeText(
										this,
										getString(R.string.Msg_SentLoginInfo)
												+ UserName,
										Toast.LENGTH_LONG).show();
							}
						}
	
					} catch (ClientProtocolException e)
					{
						// Request and parse failures are only printed to the log, and no dialog or
						// toast appears for them.
						e.printStackTrace();
					} catch (IOException e)
					{
						e.printStackTrace();
					} catch (ParseException | IllegalArgumentException e)
					{
						e.printStackTrace();
					}
				} else
				{
					// Shown when the entry holds a forbidden character, and nothing is sent.
					AlertDialog alertDialog = new AlertDialog.Builder(this)
							.create();
	
					// Setting Dialog Title
					alertDialog.setTitle(getString(R.string.Msg_ErrorTitle));
	
					// Setting Dialog Message
					alertDialog
							.setMessage(getString(R.string.Msg_UserNameCannotContain));
	
					// Setting OK Button
					alertDialog.setButton(getString(R.string.Msg_OK),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int which)
								{
								}
							});
	
					// Showing Alert Message
					alertDialog.setIcon(R.drawable.ic_launcher);
					alertDialog.show();
	
				}
			}
		}
	}

	/**
	 * Reads the entity as UTF-8 text, then returns the string form of the
	 * EZ_Users__EZ_Users__ForgetPasswordResult field. If the text is not a JSON object or lacks
	 * that field, the raw text is returned. If reading throws, any partial text is discarded.
	 */
	protected String getResponse(HttpEntity entity)
	{
		String response = "";

		try
		{
			// get entity contents
			int contentLength = (int) entity.getContentLength();
			// unknown or too small content length: read with a fixed buffer
			if (contentLength < 2) {
				contentLength = 4096;
			}
			// Example: a Content-Length of 100 sizes both buffers to 100, and each read asks for
			// at most 99 chars. An unknown length of -1 becomes 4096, read 4095 at a time. The
			// loop ends when read returns 0 or -1.
			StringBuffer sb = new StringBuffer(contentLength);

			InputStreamReader isr = new InputStreamReader(entity.getContent(),
					"UTF-8");

			char buff[] = new char[contentLength];
			int read;

			while ((read = isr.read(buff, 0, contentLength - 1)) > 0)
			{
				sb.append(buff, 0, read);
			}
			response = sb.toString();
			isr.close();
		} catch (IOException ioe)
		{
			ioe.printStackTrace();
		}

		try
		{
			JSONObject json = new JSONObject(response);

			response = json.get("EZ_Users__EZ_Users__ForgetPasswordResult").toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Goes back to LoginActivity and clears activities above it when it is already in the task.
	 */
	public void Cancel(View v)
	{

		Intent i = new Intent(this, LoginActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Paired with activityStop in onStop, so analytics records when this screen becomes
		// visible and hidden.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
