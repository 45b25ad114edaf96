/*
 * Fetches a user's profile from the DTO service on a background thread and hands the nine fields
 * to the Update activity's FillData on the UI thread. Each JSON object read overwrites the fields,
 * so the last one wins. If nothing is read, the fields reach FillData as the empty strings they
 * start with.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateDataLoader extends AsyncTask<Void, Void, Void> {

	String Birthdate = "";
	String street = "";
	String email = "";
	String country = "";
	String city = "";
	String area = "";
	String Name = "";
	String Mobile = "";
	String Gender = "";
	
	private String userserial;
	private Update activity;



	public UpdateDataLoader(String userserial, Update activity) {
		this.userserial = userserial;
		this.activity = activity;

	}

	@Override
	protected Void doInBackground(Void... params) {

		ArrayList<String> s = new ArrayList<String>();

		try {
			Settings.getInstance();
			// The URL path is the service base, the GetData segment, the user serial and then the
			// ClientID string resource, joined with slashes.
			URL url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_Users__Users__GetData_EZ_Users/"+ userserial +"/"+ App.getContext().getString(R.string.ClientID));
			URLConnection urlc2 = url2.openConnection();

			BufferedReader bfr = new BufferedReader(new InputStreamReader(
					urlc2.getInputStream()));
			String line = null;
			while ((line = bfr.readLine()) != null) {

				// Each response line must parse as a JSON array. getString throws on any missing
				// key, and the catch below then stops reading and keeps the fields set so far.
				JSONArray jsa = new JSONArray(line);

				for (int i = 0; i < jsa.length(); i++) {

					JSONObject jo = (JSONObject) jsa.get(i);

					Birthdate = jo.getString("Birthdate");
					street = jo.getString("street");
					email = jo.getString("email");
					country = jo.getString("country");
					city = jo.getString("city");
					area = jo.getString("area");
					Name = jo.getString("Name");
					Mobile = jo.getString("Mobile");
					Gender = jo.getString("Gender");


				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	@Override
	protected void onPostExecute(Void result) {

		this.activity.FillData(Birthdate, street, email, country, city, area, Name,
				Mobile, Gender);

	}

}
