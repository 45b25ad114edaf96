/*
 * Fetches the branches near a given latitude and longitude on a background thread and hands them
 * to the NearestBranches screen. doInBackground builds a GET URL from the DTO service base, the
 * coordinates and the client ID resource. It reads the response line by line and converts each
 * JSON branch object into a Branches_class. onPostExecute then runs on the UI thread, stores the
 * list, rebinds the list view and closes the loading dialog.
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

public class NearestBranchesDataLoader  extends AsyncTask<Void, Void,List<Branches_class>>{

	
	private NearestBranches  activity=null;
	private String Latitude="";
	private String Longitude="";
	
	/**
	 * The coordinates are kept as strings and inserted into the URL path exactly as given.
	 */
	public NearestBranchesDataLoader(NearestBranches  activity,String Latitude,String Longitude) {
	    this.activity = activity;
	    this.Latitude=Latitude;
	    this.Longitude=Longitude;
	  }

	@Override
	protected List<Branches_class> doInBackground(final Void... args) {
		List<Branches_class> branches=new ArrayList<Branches_class>();
		
		   // Any exception, whether from the network, JSON parsing or a missing key, is caught.
		   // Branches parsed before the failure are kept, so the list returned may be partial or
		   // empty but is never null.
		   try {
			   
			   Settings.getInstance();
			   URL  url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_Branches__OW_NearestBranches_List_localized_View__GetData/"+Latitude+"/"+Longitude+"/"+App.getContext().getString(R.string.ClientID)); 
		       URLConnection urlc2 = url2.openConnection(); 
		       
		       BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
		       
			      while(true) 
				      {
				    	  String line = null;
				       	  if((line = bfr.readLine()) == null) break; 
				       	  
				       	  // Each line must hold a complete JSON array. The branches from every
				       	  // line are appended to one list.
				       	  JSONArray jsa=new JSONArray(line);
				       	  
				       	  for(int i=0;i<jsa.length();i++)
				       	  {
				       		  JSONObject jo=(JSONObject)jsa.get(i);
				       		  
				       		  // getString throws when a key is absent, which stops the parse of
				       		  // this object and of all remaining ones.
				       		  String Serial=jo.getString("Serial");
				       		  String Version=jo.getString("Version");
				       		  String Name=jo.getString("Name");
				       		  String Description=jo.getString("Description");
				       		  String Address=jo.getString("Address");
				       		  String Name_ar=jo.getString("Name_ar");
				       		  String Description_ar=jo.getString("Description_ar");
				       		  String Address_ar=jo.getString("Address_ar");
				       		  String Phone=jo.getString("Phone");
				       		  String Distance=jo.getString("distance");
				       		  String FulLocation=jo.getString("FulLocation");
				       		  String LocationLatitude=jo.getString("LocationLatitude");
				       		  String LocationLongitude=jo.getString("LocationLongitude");
				       		  
				       		  // BranchSizeSerial stays empty. The lookup value comes from the
				       		  // badges instead.
				       		  String BranchSizeSerial="";
				       		  String BranchSizeSerial_LookupData="";
				       		
				       		  String CitiesSerial=jo.getString("CitiesSerial");
				       		  String CitiesSerial_LookupData=jo.getString("CitiesSerial_LookupData");
				       		  String Badges_arr=jo.getString("Badges");
				       		  
				       		  List<String> Badges=new ArrayList<String>();
				       		  // A JSON null in "Badges" comes back from getString as the text
				       		  // "null", so it is skipped here.
				       		  if(!Badges_arr.equalsIgnoreCase("null"))
				       		  {
					       		  JSONArray js=new JSONArray(Badges_arr);
					       		  
					       		   for(int j=0;j<js.length();j++)
					       		   {
					       			 // Ends up holding the first badge, which the adapter uses as
					       			 // the badge image name. For example, badges ["5","7"] give
					       			 // "5".
					       			 BranchSizeSerial_LookupData=js.get(0).toString();
					       			 Badges.add(js.get(j).toString());
					       		   }
				       		  }
				       		  
				       		  Branches_class item= new Branches_class(Serial,Version,Name,Name_ar,Description,Description_ar,Address,Address_ar,BranchSizeSerial,BranchSizeSerial_LookupData,FulLocation,LocationLatitude,LocationLongitude,Phone,CitiesSerial,CitiesSerial_LookupData,Distance);
				       		 
				       		  branches.add(item);
				       		  
				       	  }//close for
				      }// close  while
			      
		   }//close try
		   catch(Exception e) {
		       e.printStackTrace();
		       }
		return branches;
	}
	
	@Override
    protected void onPostExecute(final List<Branches_class> result) {
		// The result is never null, though it may be empty, in which case BindData shows an empty
		// list.
		NearestBranches.branches=result;
		activity.BindData();
		activity.onFinishDataLoading(); //Close Dialoug
	}
	
	
}
