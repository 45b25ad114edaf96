/*
 * Background task that loads one user's profile, addressed by userserial and the ClientID string.
 * It passes nine string fields to ContactSales.FillData and then calls onFinishDataLoading on the
 * UI thread. Each response line is parsed as a JSON array, and each object overwrites all nine
 * fields, so the last object supplies the values.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserDataLoader extends AsyncTask<Void, Void, Void>
{

	private ContactSales activity;
	private String userserial;

	/**
	 * Every field starts empty and stays so if the request fails; FillData is called in every
	 * case.
	 */
	String Birthdate = "";
	String street = "";
	String email = "";
	String country = "";
	String city = "";
	String area = "";
	String Name = "";
	String Mobile = "";
	String Gender = "";

	public GetUserDataLoader(String userserial, ContactSales activity)
	{
		this.userserial = userserial;
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		String line;
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try
		{
			Settings Setting = Settings.getInstance();
			URL url2 = new URL(Setting.getDTOServiceUrl()
					+ "/EZ_Users__Users__GetData_EZ_Users/" + userserial + "/"
					+ App.getContext().getString(R.string.ClientID));

			URLConnection urlc2 = url2.openConnection();

			BufferedReader bfr = new BufferedReader(new InputStreamReader(
					urlc2.getInputStream()));
			while ((line = bfr.readLine()) != null)
			{

				JSONArray jsa = new JSONArray(line);

				for (int j = 0; j < jsa.length(); j++)
				{
					JSONObject jo = (JSONObject) jsa.get(j);

					// getString throws when a key is missing, which ends the whole parse; fields
					// already assigned from that object keep their new values.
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

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		activity.FillData(Birthdate, street, email, country, city, area, Name, Mobile, Gender);
		activity.onFinishDataLoading();
	}
}
