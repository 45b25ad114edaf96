/*
 * Binds the form fields and wires the country, gender and birthdate pickers. It then shows a
 * progress dialog and starts UpdateDataLoader for the logged-in user's serial; that loader passes
 * the values to FillData, which closes the dialog. Save checks the email and sends the whole
 * record as JSON in a blocking POST on the UI thread. The screen closes only when the service
 * returns a serial that passes the check.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.countrypicker.CountryPicker;
import com.countrypicker.CountryPickerListener;
import com.telvoto.prideria.reminder.DatePickerFragment;

import java.util.Calendar;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * The edit-profile screen of a logged-in user: UpdateDataLoader fills it from the user's record
 * and Save sends the changed record back.
 */
public class Update extends FragmentActivity {
	ProgressDialog progDailog;
	EditText txtname, txtemail, txtmobile, txt_gender, Birth_EditText, txt_city, txt_area, txt_street;
	TextView txt_country;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_update);
		txtname = (EditText) findViewById(R.id.txtname);
		txtemail = (EditText) findViewById(R.id.txtemail);
		txtmobile = (EditText) findViewById(R.id.txtmobile);
		txt_country = (TextView) findViewById(R.id.textView_code_number);
		txt_gender = (EditText) findViewById(R.id.txt_gender);
		Birth_EditText = (EditText) findViewById(R.id.Birth_EditText);
		txt_city = (EditText) findViewById(R.id.EditText_city_name);
		txt_area = (EditText) findViewById(R.id.EditText_area_name);
		txt_street = (EditText) findViewById(R.id.edtTxt_street_name);

		// Only the country's name is kept; its code and dialling code are dropped.
		findViewById(R.id.Button_country).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final CountryPicker picker = CountryPicker.newInstance(getString(R.string.lbl_country));
				picker.setListener(new CountryPickerListener() {
					@Override
					public void onSelectCountry(String name, String code, String dialCode) {
						txt_country.setText(name);
						picker.dismiss();
					}
				});
				picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
			}
		});
		// One listener serves both the button and the field, so tapping either one opens the list.
		View.OnClickListener gender = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String[] genders = getResources().getStringArray(R.array.Genders_array);
				new AlertDialog.Builder(Update.this).setTitle(R.string.Gender)
						.setItems(genders, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The label text from Genders_array is what ends up in the field
								// and in the saved record.
								txt_gender.setText(genders[which]);
							}
						}).show();
			}
		};
		findViewById(R.id.btn_gender).setOnClickListener(gender);
		txt_gender.setOnClickListener(gender);
		View.OnClickListener birthdate = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens on today's date, not on the date already in the field.
				Calendar calender = Calendar.getInstance();
				Bundle args = new Bundle();
				args.putInt("year", calender.get(Calendar.YEAR));
				args.putInt("month", calender.get(Calendar.MONTH));
				args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
				DatePickerFragment date = new DatePickerFragment();
				date.setArguments(args);
				date.setCallBack(new DatePickerDialog.OnDateSetListener() {
					// The month given here is zero-based, hence the +1. Example: picking 5 March
					// 2001 gives "2001-3-5".
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Same form as RegisterActivity: yyyy-M-d.
						Birth_EditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					}
				});
				date.show(getSupportFragmentManager(), "Date Picker");
			}
		};
		findViewById(R.id.btn_birthdate).setOnClickListener(birthdate);
		Birth_EditText.setOnClickListener(birthdate);

		// Shown before the loader starts. FillData closes it, so it stays up until the data
		// arrives or the user cancels it.
		progDailog = ProgressDialog.show(this, "", getString(R.string.Loading), true, true);
		// Needs a logged-in user, since the serial is read from Settings.
		new UpdateDataLoader(Settings.getLoginUserSerial().toString(), this).execute();
	}

	public void FillData(String Birthdate, String street, String email, String country, String city, String area,
			String Name, String Mobile, String Gender) {
		// Closes the dialog opened in onCreate, then fills the fields.
		progDailog.dismiss();
		Birth_EditText.setText(Birthdate);
		txt_street.setText(street);
		txtemail.setText(email);
		txt_country.setText(country);
		txt_city.setText(city);
		txt_area.setText(area);
		txtname.setText(Name);
		txtmobile.setText(Mobile);
		txt_gender.setText(Gender);
	}

	public void Save(View v) {
		String email = txtemail.getText().toString().trim();
		// Email is the only field that is checked. The rest are sent as typed, even when empty.
		if (email.equals("")) {
			Toast.makeText(this, getString(R.string.Msg_RequiredEmail), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			Toast.makeText(this, getString(R.string.Msg_FormateEmail), Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject object = new JSONObject();
			object.put("Serial", Settings.getLoginUserSerial().toString());
			object.put("Name", txtname.getText().toString());
			object.put("email", email);
			// The form has no password field, so the stored OldPassword preference is sent back as
			// the password.
			object.put("password", PreferenceManager.getDefaultSharedPreferences(this).getString("OldPassword", ""));
			object.put("Mobile", txtmobile.getText().toString());
			object.put("Gender", txt_gender.getText().toString());
			object.put("Birthdate", Birth_EditText.getText().toString());
			object.put("city", txt_city.getText().toString());
			object.put("country", txt_country.getText().toString());
			object.put("area", txt_area.getText().toString());
			object.put("street", txt_street.getText().toString());
			object.put("ClientSerial", getString(R.string.ClientID));

			// Save runs on the UI thread, so the thread policy is relaxed before the blocking
			// POST; it stays relaxed afterwards.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
			HttpPost httpost = new HttpPost(Settings.getDTOServiceUrl() + "/EZ_Users__EZ_Users__Update");
			StringEntity se = new StringEntity(object.toString(), "UTF-8");
			se.setContentType("application/json");
			httpost.setEntity(se);
			httpost.setHeader("Accept", "application/json");
			httpost.setHeader("Content-type", "application/json");
			HttpResponse response = new DefaultHttpClient().execute(httpost);
			// The reply must be a JSON object whose Serial is a UUID string. Anything else throws
			// and lands in the catch below.
			UUID serial = UUID.fromString(new JSONObject(NewSettings.getResponse(response.getEntity())).getString("Serial"));
			// A serial equal to new UUID(0, 0) shows the email-not-found alert and keeps the
			// screen open.
			if (serial.equals(new UUID(0, 0))) {
				new AlertDialog.Builder(this).setTitle(getString(R.string.Msg_ErrorTitle))
						.setMessage(getString(R.string.Msg_EmailNotFound)).setPositiveButton(getString(R.string.Msg_OK), null)
						.setIcon(R.drawable.ic_launcher).show();
				return;
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.NoInterNetConnnectionDetialMessage), Toast.LENGTH_SHORT).show();
		}
	}
}
