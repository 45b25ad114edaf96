/*
 * Posts a feedback JSON string to the service's SaveList endpoint in the background and reports to
 * FeedbackActivity. doInBackground records failure in a flag, and onPostExecute reads that flag on
 * the UI thread to choose the callback.
 */
package com.telvoto.prideria;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendFeedbackDataLoader extends  AsyncTask<Void, Void, Void>{
	
	private FeedbackActivity activity = null;
	private String Json = null;
	// Set when the post fails or the server does not accept it.
	private boolean failed = false;

	public SendFeedbackDataLoader(FeedbackActivity act,String Json) {
		activity = act;
		this.Json = Json;
	}


	protected Void doInBackground(Void... params) {
		try {
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpPost httost2 = new HttpPost(android.Base.Settings.Settings.getDTOServiceUrl()+"/AnalysisModule__UsersFeedback__SaveList");
			StringEntity se2 = new StringEntity(Json, "UTF-8");
			se2.setContentType("application/json");
			httost2.setEntity(se2);
			httost2.setHeader("Accept", "application/json");
			httost2.setHeader("Content-type", "application/json");
			// Only status 200 counts as accepted; any other code sets failed.
			failed = httpclient2.execute(httost2).getStatusLine().getStatusCode() != 200;
		} catch (ClientProtocolException e) {
			// Both exception types set failed without logging, so the user sees only the toast.
			failed = true;
		} catch (IOException e) {
			failed = true;
		}
		
		return null;
	}


	protected void onPostExecute(Void result) {
		// On a failure the form keeps what was typed, so it can be sent again.
		if (failed) {
			// Failure ends the loading state and shows a toast, while success calls
			// onFinishDataLoading_Send instead.
			activity.onFinishDataLoading();
			Toast.makeText(activity, activity.getString(R.string.NoInterNetConnnectionDetialMessage), Toast.LENGTH_LONG).show();
		} else
			activity.onFinishDataLoading_Send();
	}
}
