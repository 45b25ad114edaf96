package com.telvoto.prideria;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendFeedbackDataLoader extends  AsyncTask<Void, Void, Void>{
	
	private FeedbackActivity activity = null;
	private String Json = null;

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
			httpclient2.execute(httost2);
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		
		return null;
	}


	protected void onPostExecute(Void result) {
		activity.onFinishDataLoading_Send();
	}
}
