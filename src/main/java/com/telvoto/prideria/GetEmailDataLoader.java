/*
 * Background task that fetches email data from the DTO service for the app's ClientID string and
 * hands the Name it found to ContactSales. doInBackground parses each line of the reply as a JSON
 * array. onPostExecute then calls SendEmail and onFinishDataLoading on the UI thread.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetEmailDataLoader extends AsyncTask<Void, Void, Void>
{

	private ContactSales activity;
	/**
	 * Stays empty if the fetch fails or returns no objects, because every exception in
	 * doInBackground is silently swallowed.
	 */
	String Name = "";

	public GetEmailDataLoader(ContactSales activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		String line;
		try
		{

			Settings Setting = Settings.getInstance();
			URL url2 = new URL(Setting.getDTOServiceUrl()
					+ "/EZ_Features__EZ_Email__EZ_Email_Detailed_View__GetData"+"/"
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

					// Overwritten for each object, so the last object's Name wins.
					Name = jo.getString("Name");
				}
				
			}

		} catch (Exception ex)
		{
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		try
		{
			// onFinishDataLoading still runs after SendEmail throws, because all three exception
			// types are caught and printed.
			activity.SendEmail(Name);
		} catch (UnsupportedEncodingException e)
		{

			e.printStackTrace();
		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		activity.onFinishDataLoading();
	}
}
