/*
 * Builds the service URL from the configured base, the method name and the client id string
 * resource. It then issues a blocking GET and parses the body text from NewSettings.getResponse as
 * a JSON array.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.StrictMode;

import java.io.IOException;
import java.text.ParseException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Calls a DTO service method for this client, {DTOServiceUrl}/{method}/{ClientID}, and returns
 * the JSON array it answers, or null when the service cannot be reached.
 */
public class Excution_Methods {

	/**
	 * For callers on the UI thread: the blocking read is allowed on the calling thread first.
	 */
	public static JSONArray GetJSONArrayData(String method) throws JSONException, ParseException {
		// The permissive policy stays on the calling thread after this returns.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		return GetJSONArrayData2(method);
	}

	public static JSONArray GetJSONArrayData2(String method) throws JSONException, ParseException {
		String url = Settings.getDTOServiceUrl() + "/" + method + "/" + App.getContext().getString(R.string.ClientID);
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			return new JSONArray(NewSettings.getResponse(response.getEntity()));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
