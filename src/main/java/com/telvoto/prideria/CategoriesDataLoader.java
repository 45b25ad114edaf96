/*
 * Fetches the sub-categories under one parent category on a background thread and passes them to
 * ProductsSubTabActivity as headers, serials and child lists. doInBackground reads the service
 * response line by line, and each line is a JSON array of categories. Every element adds a
 * bilingual header and its serial. Its "Value" string is parsed once into the children shown under
 * that header, and again into the static ProductsSubTabActivity.categorysettings under the
 * element's position. onPostExecute then binds the three collections, ends the loading state and
 * shows a toast if the load failed. The returned list is always empty, so all data travels through
 * the fields.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoriesDataLoader extends AsyncTask<Void, Void, List<exapndable>> {
	private ViewPager view = null;
	private ProductsSubTabActivity activity = null;
	private String Cat_Serial = null;
	ProgressDialog progDailog;

	List<String> Serials;
	List<enar> listDataHeader;
	HashMap<enar, List<serialNameIsparent>> listDataChild;
	ExpandableListAdapter listAdapter;
	// Set when the load fails, so the screen says so instead of showing a partial list.
	boolean failed = false;
	
	public CategoriesDataLoader(ProductsSubTabActivity activity,ViewPager view,String Cat_Serial) {
		this.view = view;
		this.activity = activity;
		this.Cat_Serial = Cat_Serial;
	}
	@Override
    protected List<exapndable> doInBackground(Void... maxPrice) {
		URL url2 = null;
        URLConnection urlc2 = null;
        BufferedReader bfr = null;
        List<exapndable> exp = new ArrayList<exapndable>();
        // The static list is replaced at the start of every run, so categorysettings only holds
        // entries from the latest load, and anything reading it mid-load sees partial data.
        ProductsSubTabActivity.categorysettings = new ArrayList<nestedcategorysettings>();
        try {

        	// These three collections are created before any network step, so onPostExecute always
        	// receives non-null collections, even after a failure, though they may be empty or
        	// partial.
        	listDataHeader = new ArrayList<enar>();
        	Serials = new ArrayList<String>();
            listDataChild = new HashMap<enar, List<serialNameIsparent>>();
        	Settings.getInstance();
            url2 = new URL(Settings.getDTOServiceUrl()+"/Advertiser__nestedcategories__NestedCategory_ListView_fromCategory_new__GetData/"+Cat_Serial);

            urlc2 = url2.openConnection();

            bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
            
            String line;

            // Each line of the response body must be a complete JSON array; a line that is not
            // aborts the whole loop through the outer catch.
            while ((line = bfr.readLine()) != null) {
                JSONArray jsa = new JSONArray(line);
                for(int i = 0; i < jsa.length(); i++){
                	JSONObject jo = (JSONObject) jsa.get(i);
                    String name = jo.getString("Title");
                    String name_ar = jo.getString("Title_ar");
                    String Serial = jo.getString("Serial");
                    listDataHeader.add(new enar(name, name_ar));
                    Serials.add(Serial);

                    // The same "Value" string is parsed twice. getvallist reads IsParentCategory
                    // as a string and parses it, while getservalfromjsonarray reads it with
                    // getBoolean.
                    List<serialNameIsparent> children = getvallist(jo.getString("Value"));
                    listDataChild.put(listDataHeader.get(i), children); // Header, Child data

                    getservalfromjsonarray(jo.getString("Value"),i);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            // Only failures in the request or the outer parse set this flag. Errors inside the two
            // helpers are printed and swallowed, which leaves shorter child lists behind.
            failed = true;
        } finally {
            try {
                // bfr is still null if the URL or connection step threw. The resulting
                // NullPointerException is caught and ignored here.
                bfr.close();
            } catch(Exception e) {
            }
        }

        return exp;
    }
	
	/**
	 * The add after the catch always runs, so a parse error part-way still records the items read
	 * so far. For example, in a three-item array whose second item lacks "name_ar", the entry for
	 * this index gets only one item.
	 */
	public void getservalfromjsonarray(String json, int index){
		List<serialNameIsparent> serval = new ArrayList<serialNameIsparent>();

		try {
			JSONArray jsa = new JSONArray(json);
			for(int i = 0; i < jsa.length(); i++){
				JSONObject jo = (JSONObject) jsa.get(i);

				String ser = jo.getString("serial");
				String val = jo.getString("name");
                String val_ar = jo.getString("name_ar");
				Boolean IsParentCategory = jo.getBoolean("IsParentCategory") ;
				
				serval.add(new serialNameIsparent(ser,val,val_ar,IsParentCategory));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		ProductsSubTabActivity.categorysettings.add(new nestedcategorysettings(index, serval));
	}
	 /**
	  * This also returns whatever was parsed before an error, so malformed JSON gives an empty or
	  * shortened list, never null.
	  */
	 public List<serialNameIsparent> getvallist(String json)
	    {
	        List<serialNameIsparent> serval = new ArrayList<serialNameIsparent>();

	        try {
	            JSONArray jsa = new JSONArray(json);
	            for(int i = 0; i < jsa.length(); i++){
	                JSONObject jo = (JSONObject) jsa.get(i);

	                String ser = jo.getString("serial");
	                String name = jo.getString("name");
                    String name_ar = jo.getString("name_ar");
	                String IsParentCategory = jo.getString("IsParentCategory") ;

	                serval.add(new serialNameIsparent(ser,name,name_ar,Boolean.parseBoolean(IsParentCategory)));
	            }
	        } catch(Exception e) {
	            e.printStackTrace();
	            return serval;
	        }
	        return serval;
	    }

	 
	@Override
    protected void onPostExecute(List<exapndable> data) {
		// This runs on the UI thread after doInBackground. The activity receives the header list,
		// the serial list in the same order, and the child map.
		activity.BindData(listDataHeader, Serials, listDataChild);
		activity.onFinishDataLoading();
		if (failed)
			Toast.makeText(activity, activity.getString(R.string.NoInterNetConnnectionDetialMessage), Toast.LENGTH_LONG).show();
	}
}
