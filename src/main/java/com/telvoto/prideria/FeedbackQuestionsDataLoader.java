/*
 * Fetches the feedback questions on a background thread and hands them to a FeedbackActivity on
 * the UI thread. The request URL combines the service base URL, the client ID and the current
 * language, and each response line is parsed as a JSON array of objects with Serial, Name and
 * Description. Any failure is logged and leaves only the questions gathered so far, so the list
 * may be empty. onPostExecute then binds the list and closes the progress dialog.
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

public class FeedbackQuestionsDataLoader extends AsyncTask<Void, Void, List<feedback_class> >  {

	private FeedbackActivity activity ;
	 

	public FeedbackQuestionsDataLoader(FeedbackActivity activity) {
			this.activity = activity;
	
	  }
	  protected List<feedback_class> doInBackground(Void... params) {
	       
		  // Defaults the language to "en" so the last URL segment is never the text "null".
		  if (Settings.CurrentLanguage == null)
	  		{
	  		Settings.CurrentLanguage = "en";
	  		}
		  
	  		List<feedback_class> questions = new ArrayList<feedback_class>();
	   	
				try {
				
					Settings.getInstance();
					// Example of the result: the base URL, then
					// "/AnalysisModule__FeedbackQuestions__FeedbackQuestions_List_View__GetData/",
					// then the client ID, "/" and "en".
					URL url2 = new URL(Settings.getDTOServiceUrl() + "/" + "AnalysisModule__FeedbackQuestions__FeedbackQuestions_List_View__GetData/" + App.getContext().getString(R.string.ClientID) + "/"+ Settings.CurrentLanguage  );
				
			
				URLConnection urlc2 = url2.openConnection();
		  		
		  		String u2 = "";
		  		 BufferedReader bfr2 = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
		  				  
		  		 	
			  		// every line of the response is parsed as its own JSON array
			  		while ((u2 = bfr2.readLine()) != null)
			       	        {
		  		 
			  		JSONArray jsa = new JSONArray(u2);  
			
			  		 
			  		 for(int i=0;i < jsa.length();i++)
			    		{
			    	
			    	// getString throws when a key is missing, which ends the whole read and keeps
			    	// only the items added before it.
			    	JSONObject jo = (JSONObject) jsa.get(i);
			    	String Serial = jo.getString("Serial");
			   		String Name =  jo.getString("Name");
			   		String Description =  jo.getString("Description");
					     	
			   		questions.add(new feedback_class(Serial,Name,Description));
			    		}
	     
			       	        }
			}
	  			catch(Exception e)
	  			{
	  				e.printStackTrace();
	  			
	  			}		 		  		
			
				return questions;		
		
}
    
	 @Override
     protected void onPostExecute(List<feedback_class> result) {
       
		 // Runs on the UI thread, so the activity can update its views here. BindData runs before
		 // the progress dialog is dismissed.
		 activity.BindData(result);
		 
		 activity.onFinishDataLoading(); 
	    }


}
