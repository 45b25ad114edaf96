/*
 * Runs the download off the UI thread. doInBackground builds four fresh collections and reads the
 * service reply line by line. For each category object it adds an English header and an Arabic
 * header, each with its list of child names. onPostExecute, on the UI thread, passes them to
 * ExpandableListAdapter and then calls onFinishDataLoading.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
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

/**
 * Reads the top of the category tree (the client's own categories, each with its children) and
 * fills the promotions list. ProductsExpandableListActivity.categorysettings gets one entry per
 * group, in header order, for the child clicks.
 */
public class expandablilistviewdataloader extends AsyncTask<Void, Void, Void> {

	List<String> listDataHeader;
	List<String> listDataHeader_ar;
	HashMap<String, List<String>> listDataChild;
	HashMap<String, List<String>> listDataChild_ar;
	private ExpandableListView view = null;
	private ProductsExpandableListActivity activity = null;

	public expandablilistviewdataloader(ProductsExpandableListActivity activity, ExpandableListView view) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The list is replaced, not cleared, so the activity's static list starts empty on each
		// run. It is written from the background thread.
		ProductsExpandableListActivity.categorysettings = new ArrayList<nestedcategorysettings>();
		listDataHeader = new ArrayList<String>();
		listDataHeader_ar = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		listDataChild_ar = new HashMap<String, List<String>>();
		try {
			URL url = new URL(Settings.getDTOServiceUrl() + "/Advertiser__nestedcategories__NestedCategory_ListView_fromCategory_new__GetData/"
					+ App.getContext().getString(R.string.ClientID));
			URLConnection urlc = url.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
			String line;
			// Each line must hold a whole JSON array. The entries of all lines are appended in
			// order.
			while ((line = bfr.readLine()) != null) {
				JSONArray jsa = new JSONArray(line);
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String name = jo.getString("Title");
					String name_ar = jo.getString("Title_ar");
					// Value is parsed into child entries by CategoriesDataLoader.getvallist. The
					// helper is built with nulls just to reach that method.
					List<serialNameIsparent> values = new CategoriesDataLoader(null, null, null).getvallist(jo.getString("Value"));
					List<String> names = new ArrayList<String>();
					List<String> names_ar = new ArrayList<String>();
					for (serialNameIsparent value : values) {
						names.add(value.getName());
						names_ar.add(value.getName_ar());
					}
					listDataHeader.add(name);
					listDataHeader_ar.add(name_ar);
					// Map keys are titles, so a repeated title replaces the earlier group's
					// children while both headers stay in the list.
					listDataChild.put(name, names);
					listDataChild_ar.put(name_ar, names_ar);
					// The index is the position of the header just added, which matches the group
					// position the adapter will report.
					ProductsExpandableListActivity.categorysettings.add(new nestedcategorysettings(listDataHeader.size() - 1, values));
				}
			}
		} catch (Exception e) {
			// A failure keeps the groups read before it. The list is still shown and loading still
			// ends.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		view.setAdapter(new ExpandableListAdapter(activity, listDataHeader, listDataChild, listDataHeader_ar, listDataChild_ar));
		activity.onFinishDataLoading();
	}
}
