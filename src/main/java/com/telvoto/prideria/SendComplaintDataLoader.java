package com.telvoto.prideria;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendComplaintDataLoader extends  AsyncTask<Void, Void, Void>{
	
	private ComplaintLogoutActivity activity = null;
	private String Json = null;

	public SendComplaintDataLoader(ComplaintLogoutActivity act,String Json) {
		activity = act;
		this.Json = Json;
	}


	protected Void doInBackground(Void... params) {
		try {
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpPost httpost2 = new HttpPost(android.Base.Settings.Settings.getDTOServiceUrl()+"/AnalysisModule__UsersComplaint__Save");
			StringEntity se2 = new StringEntity(Json, "UTF-8");
			se2.setContentType("application/json");
			httpost2.setEntity(se2);
			httpost2.setHeader("Accept", "application/json");
			httpost2.setHeader("Content-type", "application/json");
			httpclient2.execute(httpost2);
	
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}


	protected void onPostExecute(Void result) {
		activity.onFinishDataLoading_Send();
	}
}
