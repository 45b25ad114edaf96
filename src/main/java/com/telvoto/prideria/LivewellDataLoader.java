/*
 * Fetches the flat list of Live Well articles in the background for Livewellactivity.
 * doInBackground reads the service response and turns each element of each JSON array line into a
 * Livewell_class. onPostExecute, on the UI thread, passes the list to the activity's BindData and
 * then calls its onFinishDataLoading.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivewellDataLoader extends AsyncTask<Void, Void,List<Livewell_class>> {

	public boolean testMode = false;
	public Date testDate = null;
	private  Livewellactivity activity = null;

	public LivewellDataLoader( Livewellactivity _activity){activity=_activity;
	}

	@Override
	protected List<Livewell_class> doInBackground(Void... params) 
	{
		List<Livewell_class> livewell = new ArrayList<Livewell_class>();
		try 
		{

			/**
			 * Get livewell items
			 */
			Settings.getInstance();
			URL url2 = new URL(Settings.getDTOServiceUrl() +"/EZ_Features__EZ_livewell__EZ_livewell_List_View__GetData/"+App.getContext().getString(R.string.ClientID));
			URLConnection urlc2 = url2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
			String line = "";
			// Every line must be a full JSON array; the keys read are Serial, Name, Name_ar,
			// Description, Description_ar, Link and photURL, and a missing key ends parsing.
			while ((line = bfr.readLine()) != null) 
			{
				JSONArray jsa = new JSONArray(line);
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String Serial = jo.getString("Serial");
					String Name_en = jo.getString("Name");
					String Name_ar = jo.getString("Name_ar");
					String Description_en = jo.getString("Description");
					String Description_ar = jo.getString("Description_ar");
					String  link = jo.getString("Link");
					String photoURL = jo.getString("photURL");

					Livewell_class temp = new Livewell_class(Serial, Name_en, Name_ar, Description_en, Description_ar,link,photoURL);
					livewell.add(temp);

				}
			}
		}
		catch (Exception e) 
		{
			// errors are ignored; whatever was read so far is returned
		}        
		// Never null; empty when the request fails before any item is read.
		return livewell;
	}

	@Override
	protected void onPostExecute(List<Livewell_class> Json_data) 
	{
		// Data is bound before onFinishDataLoading is called.
		activity.BindData(Json_data);
		activity.onFinishDataLoading();
	}
}
