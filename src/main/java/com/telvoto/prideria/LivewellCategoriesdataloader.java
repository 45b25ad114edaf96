/*
 * Downloads Live Well categories in a background task and turns them into the data the expandable
 * list needs. doInBackground reads the service response, builds English and Arabic header lists
 * and name maps, and appends each category's full article records to
 * LivewellCategories.categorysettings. onPostExecute, on the UI thread, hands the four collections
 * to ExpandableListAdapter, sets it on the list and closes the activity's progress dialog.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivewellCategoriesdataloader extends AsyncTask<Void, Void,List<livewellcategories_class>>  {

	ProgressDialog progDailog;
	// Adapter for the Expandable List
	ExpandableListAdapter listAdapter;
	/** The expandable list view */
	ExpandableListView expListView;
	/** List data child values in English */
	HashMap<String, List<String>> listDataChild;
	/** List data child values in Arabic */
	HashMap<String, List<String>> listDataChild_ar;
	/** List for the names of the main categories*/
	List<String> listDataHeader;
	/** List data header values in Arabic */
	List<String> listDataHeader_ar;
	private ExpandableListView view = null;
	private LivewellCategories activity = null;
	/**
	 * Keeps the activity for onPostExecute and the list that receives the adapter.
	 */
	public LivewellCategoriesdataloader(LivewellCategories activity, ExpandableListView view) {
		this.view = view;
		this.activity = activity;
	}

	/**
	 * Filling the list data with the elements
	 */
	@Override
	protected List<livewellcategories_class> doInBackground(Void... params) {

		List<livewellcategories_class> exp = new ArrayList<livewellcategories_class>();
		// Reset before the request, so a reload starts from an empty list and a failed request
		// leaves it empty rather than null.
		LivewellCategories.categorysettings = new ArrayList<livewellcategoriessettings>();
		try {
			// Created before any network call, so onPostExecute always gets non-null collections,
			// empty if the request fails.
			listDataHeader = new ArrayList<String>();
			listDataHeader_ar = new ArrayList<String>();
			listDataChild = new HashMap<String, List<String>>();
			listDataChild_ar = new HashMap<String, List<String>>();

			/**
			 * Get Data
			 */
			Settings.getInstance();
			URL url2 = new URL(Settings.getDTOServiceUrl() + "/Advertiser__Livewell__Livewell_ListView_fromCategory_new__GetData/" + App.getContext().getResources().getString(R.string.ClientID));
			URLConnection urlc2 = url2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
			String line = "";
			// Each response line is parsed as a complete JSON array of categories; any error stops
			// parsing and keeps the categories already added.
			while ((line = bfr.readLine()) != null) {
				JSONArray jsa = new JSONArray(line);
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String name = jo.getString("Title");
					listDataHeader.add(name);
					String name_ar = jo.getString("Title_ar");
					listDataHeader_ar.add(name_ar);

					// Value holds a JSON array as text and is parsed three times: for English
					// names, Arabic names and the full records.
					List<String> children = getvallist(jo.getString("Value"));

					List<String> children_ar = getvallist_ar(jo.getString("Value"));
					// Keyed by title, so two categories with the same title share one map entry
					// and the later children replace the earlier ones.
					listDataChild.put(listDataHeader.get(i), children);
					listDataChild_ar.put(listDataHeader_ar.get(i), children_ar);
					// i restarts at 0 for each response line, so the stored index is the position
					// within its line.
					getservalfromjsonarray(jo.getString("Value"),i);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return exp;
	}


	public void getservalfromjsonarray(String json,int index){

		List<Livewell_class> serval = new ArrayList<Livewell_class>();
		try {
			JSONArray jsa = new JSONArray(json);
			for (int i = 0; i < jsa.length(); i++) {
				JSONObject jo = (JSONObject) jsa.get(i);
				// Record keys here are lowercase serial and name, and photoURL, unlike the keys
				// LivewellDataLoader reads.
				String Serial = jo.getString("serial");
				String name = jo.getString("name");
				String name_ar = jo.getString("name_ar");
				String Description = jo.getString("Description");
				String Description_ar = jo.getString("Description_ar");
				String Link = jo.getString("Link");
				String photoURL = jo.getString("photoURL");
				Livewell_class livewell = new Livewell_class(Serial,name,name_ar,Description,Description_ar,Link,photoURL);

				serval.add(livewell);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The entry is added even when parsing fails part way, so categorysettings keeps one entry
		// per category and stays aligned with the list headers.
		livewellcategoriessettings temp = new livewellcategoriessettings(index,serval);
		LivewellCategories.categorysettings.add(temp);

	}

	/**
	 * 
	 * @param json
	 * @return The list of the values in english
	 */
	public List<String> getvallist(String json){
		// On bad JSON or a missing name the names read so far are returned, never null.
		List<String> serval = new ArrayList<String>();
		try {
			JSONArray jsa = new JSONArray(json);
			for (int i = 0; i < jsa.length(); i++) {
				JSONObject jo = (JSONObject) jsa.get(i);
				String val = jo.getString("name");
				serval.add(val);
			}
			return serval;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serval;

	}
	/**
	 * 
	 * @param json
	 * @return list of the values in arabic
	 */
	public List<String> getvallist_ar(String json){
		List<String> serval = new ArrayList<String>();
		try {
			JSONArray jsa = new JSONArray(json);
			for (int i = 0; i < jsa.length(); i++) {
				JSONObject jo = (JSONObject) jsa.get(i);
				String val = jo.getString("name_ar");
				serval.add(val);
			}
			return serval;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serval;
	}

	@Override
	protected void onPostExecute(List<livewellcategories_class> data) {
		// Runs on the UI thread after doInBackground, and the dialog is dismissed only once the
		// adapter is set.
		listAdapter = new ExpandableListAdapter(activity, listDataHeader, listDataChild,listDataHeader_ar,listDataChild_ar);
		view.setAdapter(listAdapter);
		activity.onFinishDataLoading();
	}

}
