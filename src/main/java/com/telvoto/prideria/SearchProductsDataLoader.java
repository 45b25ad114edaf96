/*
 * Fetches product search results for a name and a type on a background thread and hands them to
 * the SearchProducts screen. doInBackground builds a GET URL from the settings' service URL, the
 * ClientID resource, the current language, the type raised by one and the URL-encoded name. It
 * then turns every JSON array line of the reply into Products_Class objects. onPostExecute runs on
 * the UI thread, publishes the list to two static holders, binds it, ends the loading state and
 * shows a toast when the fetch failed.
 */
package com.telvoto.prideria;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchProductsDataLoader extends AsyncTask<Void, Void, List<Products_Class>> {
	
	private String Name, Type;
	private SearchProducts activity ;
	// Set when the search fails, so the screen says so instead of showing a partial list.
	private boolean failed = false;

	public SearchProductsDataLoader(SearchProducts brands, String Name, String Type) {
		activity = brands;
		this.Name = Name;
		this.Type = Type;
	}

	@Override
	protected List<Products_Class> doInBackground(Void... params) {
		// Type must be a decimal integer string, and it is sent one higher than given, so "0" goes
		// out as "1". This parse sits before the try, so a bad value never sets the failed flag.
		int x = Integer.parseInt(Type);
		Type = String.valueOf(x+1);
		List<Products_Class> Products = new ArrayList<Products_Class>();
		try {

			android.Base.Settings.Settings.getInstance();
			// Encoding stops spaces and reserved characters in the search text from breaking the
			// last path segment; "red shoe" is sent as "red+shoe".
			Name = URLEncoder.encode(Name,"utf-8");

			URL oracle2;

			oracle2 = new URL(android.Base.Settings.Settings.getDTOServiceUrl()+
					"/EZ_Features__EZ_Products__EZ_Products_Partialload_List_filter__GetData/"+
					App.getContext().getString(R.string.ClientID)+"/"+android.Base.Settings.Settings.CurrentLanguage+"/"+Type+"/"+Name);

			URLConnection urlc2 = oracle2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(
					urlc2.getInputStream()));
			JSONObject jo = null;

			String line = "";
			// Each line of the reply is parsed as a complete JSON array, and records from every
			// line are added to the same list.
			while ((line = bfr.readLine()) != null){

				JSONArray jsa = new JSONArray(line);

				for (int i = 0; i < jsa.length(); i++) {				
					jo = (JSONObject) jsa.get(i);					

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

					// The Arabic fields take the same values as the plain ones, because the reply
					// carries only one set.
					String Name_ar=Name;
					String Description_ar=Description;
					String Price_ar=Price;
					String Usage_ar=Usage;
					String Fieldone_ar=Fieldone;
					String Fieldtwo_ar=Fieldtwo;
					String Fieldthree_ar=Fieldthree;
					String Fieldfour_ar=Fieldfour;

					Products.add(new Products_Class (Serial,Name,Description,imageURL,detailsimageURL,StartDate,EndDate,Price,Usage,Fieldone,Fieldtwo,Fieldthree,Fieldfour,Name_ar,Description_ar,Price_ar,
							Usage_ar,Fieldone_ar,Fieldtwo_ar,Fieldthree_ar,Fieldfour_ar));

				}

			}

		}
		catch(Exception e) {
			// Products added before the exception stay in the list and are still returned.
			failed = true;
		}

		return Products;
	}

	@Override
	protected void onPostExecute(List<Products_Class> result) {
		// Both static holders and the screen get the same list object, including a partial list
		// after a failure. BindData runs before onFinishDataLoading.
		SearchProducts.products = result;
		activity.BindData(result);
		NewSettings.Products = result;
		activity.onFinishDataLoading();
		if (failed)
			Toast.makeText(activity, activity.getString(R.string.NoInterNetConnnectionDetialMessage), Toast.LENGTH_LONG).show();
	} 
}
