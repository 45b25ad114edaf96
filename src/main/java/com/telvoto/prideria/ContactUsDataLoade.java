/*
 * Fetches the client's contact details on a background thread and hands them to ContactusActiviy.
 * doInBackground reads the service response line by line, treats each line as a JSON array of
 * objects and turns each object into a ContactUs_class. onPostExecute runs on the UI thread,
 * stores the list in NewSettings.ContactUs, then calls FillContactUsData and onFinishDataLoading
 * in that order.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactUsDataLoade   extends AsyncTask<Void, Void, List<ContactUs_class>>{

	    private ContactusActiviy activity;


	    public ContactUsDataLoade(ContactusActiviy activity) {
	        this.activity = activity;
	    }


	    @Override
	    protected List<ContactUs_class> doInBackground(Void... params)
		{
			List<ContactUs_class> contacts = new ArrayList<ContactUs_class>();

			try
			{
				Settings.getInstance();
				// The URL is the DTO service base, then the contact-us feature path, then the
				// client id from resources.
				URL url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_ContactUS__EZ_ContactUS_List_View__GetData/" + App.getContext().getString(R.string.ClientID)); 
				URLConnection urlc2 = url2.openConnection();
				BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));

				String line;

				while ((line = bfr.readLine()) != null)
				{
					JSONArray jsa = new JSONArray(line);

					for (int i = 0; i < jsa.length(); i++)
					{

						JSONObject jo = (JSONObject) jsa.get(i);
						
						
						// getString throws if a key is missing; the catch below then stops all
						// reading but keeps the entries added so far.
						String Email = jo.getString("Email");
						String Facebook = jo.getString("Facebook");
						
						String Mobile =jo.getString("Mobile");
						String Twitter = jo.getString("Twitter");
						String Website  = jo.getString("Website");
						
						String instagram = jo.getString("instagram");
						String Youtube = jo.getString("Youtube");
						
						

						contacts.add(new ContactUs_class(Email, Facebook, Mobile, Twitter, Website,
								instagram, Youtube));

					}

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Empty after an early failure, so the activity is still called back with a list.
			return contacts;
	    }


	       
	      @Override
		    protected void onPostExecute(List<ContactUs_class> result) {
		        
			  NewSettings.ContactUs = result;
		  
		        activity.FillContactUsData();
		        activity.onFinishDataLoading();

		      
		        
		       
		    }



		    
	}
