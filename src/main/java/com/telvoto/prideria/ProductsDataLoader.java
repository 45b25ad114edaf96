/*
 * Downloads the product list for one serial on a background thread and builds a Products_Class for
 * each JSON object. It stores the list in NewSettings.Products and then hands it to
 * ProductsListActivity on the UI thread. On any exception, the products parsed so far are still
 * stored, returned and bound to the screen, and the failed flag only adds a no-connection toast.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductsDataLoader extends AsyncTask<Void, Void, List<Products_Class>> {

	/**
	 * The screen that receives the list; onPostExecute calls its BindData and onFinishDataLoading
	 * methods.
	 */
	private ProductsListActivity activity;
	private String Serial;
	// Set when the load fails, so the screen says so instead of showing a partial list.
	private boolean failed = false;

	public ProductsDataLoader (ProductsListActivity brands, String Serial) {
		activity = brands;
		this.Serial = Serial;
	}

	@Override
	protected List<Products_Class> doInBackground(Void... params) {

		List <Products_Class> Products = new ArrayList<Products_Class>();
	JSONArray jsa;
	try {
		Settings.getInstance();
		// The serial is appended as the final path segment of the URL.
		String url = Settings.getDTOServiceUrl() + "/EZ_Features__EZ_Products__EZ_Products_Partialload_ALL_List_category__GetData/" + this.Serial;
		
		URL urlurl = new URL( url);

		URLConnection urlConnection=urlurl.openConnection();
		BufferedReader bfr = new BufferedReader (new InputStreamReader(urlConnection.getInputStream()));
		String line;
	
		// Every response line is parsed as its own JSON array, and products from all lines build
		// up in one list.
		while ( (line = bfr.readLine())!=null) {
			jsa = new JSONArray(line);

			for (int i = 0; i < jsa.length(); i++) { 

				JSONObject jo = (JSONObject) jsa.get(i);
				// Every key read below must be present; a missing key throws and jumps to the
				// catch block, keeping only the products added before it.
				String Serial = jo.getString("Serial");
				String Name = jo.getString("Name");
				
				String Description = jo.getString("Description");
				String imageURL = jo.getString("imageURL");
				String detailsimageURL = jo.getString("detailsimageURL");
				String StartDate = jo.getString("StartDate");
				String EndDate = jo.getString("EndDate");
				String Price = jo.getString("Price");
				String Usage = jo.getString("Usage");
				String Fieldone = jo.getString("Fieldone");
				String Fieldtwo = jo.getString("Fieldtwo");
				String Fieldthree = jo.getString("Fieldthree");
				String Fieldfour = jo.getString("Fieldfour");
				String Name_ar = jo.getString("Name_ar");
				
				String Description_ar = jo.getString("Description_ar");
				String Price_ar = jo.getString("Price_ar");
				String Usage_ar = jo.getString("Usage_ar");
				String Fieldone_ar = jo.getString("Fieldone_ar");
				String Fieldtwo_ar = jo.getString("Fieldtwo_ar");
				String Fieldthree_ar = jo.getString("Fieldthree_ar");
				String Fieldfour_ar = jo.getString("Fieldfour_ar");
				// The argument order must match the Products_Class constructor: the English fields
				// first, then the Arabic ones.
				Products.add(new Products_Class(Serial, Name, Description, imageURL,
						detailsimageURL, StartDate, EndDate,
						Price, Usage, Fieldone, Fieldtwo, Fieldthree,
						Fieldfour, Name_ar, Description_ar,
						Price_ar, Usage_ar, Fieldone_ar, Fieldtwo_ar,
						Fieldthree_ar, Fieldfour_ar));
			}
		}
		// Shared static copy, which is also set on failure so other code sees the same list.
		NewSettings.Products = Products;
	} catch (Exception e) {
		failed = true;
		NewSettings.Products = Products;
		return Products;			
	}

	return Products; 

	}

	@Override
	protected void onPostExecute(List<Products_Class> result) {
		// Runs on the UI thread: stores the list statically, binds it, then hides the loading
		// indicator.
		ProductsListActivity.products = result;
		activity.BindData(result);
		activity.onFinishDataLoading();
		// Shown only after a failure, once the partial or empty list is already bound.
		if (failed)
			Toast.makeText(activity, activity.getString(R.string.NoInterNetConnnectionDetialMessage), Toast.LENGTH_LONG).show();
	}
}
