/*
 * Sends DTO requests to the backend with Apache HttpClient and loads the JSON responses into DTO
 * objects. Most calls build the URL from Settings.getDTOServiceUrl() plus a method name made of
 * moduleName, dataUnitName and viewName joined by "__", followed by an operation suffix such as
 * "__GetData", "__Save" or "__Delete". List reads hand the body to DTOListBase.load, and single
 * reads parse one JSONObject for DTOBase.load. Every call opens a new DefaultHttpClient and blocks
 * the calling thread. Transport and parse failures are only printed, so callers usually see an
 * unchanged DTO rather than an exception.
 */
package android.Services;

import android.Base.DTOs.DTOBase;
import android.Base.DTOs.DTOListBase;
import android.Base.Settings.Settings;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DTOService {
    
	// Service instance
    private static DTOService sServiceInterface;
    
	/**
     * Factory method. Use this method to get an instance of the service
     * interface.
     * 
     * @return an instance of the service interface
     */
	public static DTOService getInstance() {
		// DTOService keeps no per-call state, so one shared instance serves all callers.
		if (sServiceInterface == null) {
		    sServiceInterface = new DTOService();
		}
		return sServiceInterface;
    }

	/**
	 * Get base for DTO list call message
	 * 
	 * @return base method name
	 */
	private String getBaseMethod(DTOListBase dtoList) {
		// Each non-empty part is appended after a "__" separator, and the separator is added even
		// when moduleName is empty. For example, "Shop", "Orders", "List" gives
		// "Shop__Orders__List", while an empty module with unit "Orders" gives "__Orders".
		String baseMethod = "";

		if (dtoList.moduleName != "")
			baseMethod = dtoList.moduleName;

		if (dtoList.dataUnitName != "")
			baseMethod = baseMethod + "__" + dtoList.dataUnitName;

		if (dtoList.viewName != "")
			baseMethod = baseMethod + "__" + dtoList.viewName;

		return baseMethod;
	}
	
	/**
	 * Get base for DTO service call message
	 * 
	 * @return base method name
	 */
	private String getBaseMethod(DTOBase dtoBase) {
		// Uses the same composition as the list overload, so a DTO and a list with the same name
		// fields resolve to the same method prefix.
		String baseMethod = "";

		if (dtoBase.moduleName != "")
			baseMethod = dtoBase.moduleName;

		if (dtoBase.dataUnitName != "")
			baseMethod = baseMethod + "__" + dtoBase.dataUnitName;

		if (dtoBase.viewName != "")
			baseMethod = baseMethod + "__" + dtoBase.viewName;

		return baseMethod;
	}
	
	/**
     * Get data for DTOList Object using the defined parameter by function.
     * @param list The DTOList in which the data will be added.
     */
	public void getData(DTOListBase list, ArrayList<NameValuePair> params) throws JSONException, ParseException {
		// With base method "Shop__Orders" this yields the service URL + "/Shop__Orders__GetData".
		String url = Settings.getDTOServiceUrl() + "/" + getBaseMethod(list) + "__GetData";
		
		HttpGet httpGet = null;
		try {
			// Each parameter value becomes one extra path segment in list order, appended as is;
			// names are ignored, so the server matches values by position. For example, values 5
			// and "abc" give ".../Shop__Orders__GetData/5/abc".
			for (NameValuePair param : params) {
				url += "/" + param.getValue();
			}
			
			httpGet = new HttpGet(new URI(url));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		HttpResponse response;
		try {
			HttpClient client = new DefaultHttpClient();
			response = client.execute(httpGet);
			if (response != null) {
				// getResponse returns "" when reading fails, so load still receives a string in
				// that case.
				String strResponse = getResponse(response.getEntity());
				list.load(strResponse);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}

}
	
	/**
     * Get data for DTOList Object using the defined parameter by function.
     * @param list The DTOList in which the data will be added.
     */
	public void getDataBySort(DTOListBase list, ArrayList<NameValuePair> params, String uriTemplate) throws JSONException, ParseException, UnsupportedEncodingException {
		// Unlike getData, the method path is the caller's uriTemplate instead of getBaseMethod, so
		// the caller supplies the full method name; parameters are then appended as path segments
		// in the same way.
		String url = Settings.getDTOServiceUrl() + "/" + uriTemplate;
		
		HttpGet httpGet = null;
		try {
			for (NameValuePair param : params) {
				url += "/" + param.getValue();
			}
			
			httpGet = new HttpGet(new URI(url));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		HttpResponse response;
		try {
			HttpClient client = new DefaultHttpClient();
			response = client.execute(httpGet);
			if (response != null) {
				String strResponse = getResponse(response.getEntity());
				list.load(strResponse);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
}
	
	/**
     * Get data for DTOList Object.
     * @param list The DTOList in which the data will be added.
     */
	public void getData(DTOListBase list) throws JSONException, android.net.ParseException, ParseException {
		// No parameters are appended, and unlike the parameterised overload this one catches a
		// JSONException thrown by load instead of passing it to the caller.
		String url = Settings.getDTOServiceUrl() + "/" + getBaseMethod(list) + "__GetData";
		
		HttpGet httpGet = null;
		try {
			httpGet = new HttpGet(new URI(url));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		HttpResponse response;
		try {
			HttpClient client = new DefaultHttpClient();
			response = client.execute(httpGet);
			if (response != null) {
				String strResponse = getResponse(response.getEntity());
				list.load(strResponse);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
}
	/**
     * Get data for DTO Object by its ID.
     * @param dto The DTO in which the data will be added.
     */
	public void getDataByID(DTOBase dto) throws ParseException {

		HttpClient client = new DefaultHttpClient();
		
		// The URL holds only the method name; no value from dto is added to it.
		String url = Settings.getDTOServiceUrl() + "/" + getBaseMethod(dto) + "__GetDataByKey";
		
		HttpGet httpGet = null;
		try {
			httpGet = new HttpGet(new URI(url));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		HttpResponse response;
		try {
			response = client.execute(httpGet);
			if (response != null) {
				String strResponse = getResponse(response.getEntity());
				// An empty body makes nextValue throw JSONException, which is caught and leaves
				// dto unchanged. A body that starts with anything other than an object fails the
				// cast with ClassCastException, which none of the catches handle.
				JSONTokener tokener = new JSONTokener(strResponse);
				JSONObject item = (JSONObject) tokener.nextValue();
				
				
					dto.load(item);
			} 
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}


	}
	/**
     * Get a DTO Object from the products service.
     * @param keyElement The key of the object; not added to the request.
     */
	public DTOBase getDataByID(UUID keyElement) throws ParseException {

		HttpClient client = new DefaultHttpClient();
		// This fixed products endpoint does not come from Settings, so changing the DTO service
		// URL has no effect on it.
		String url = "http://192.168.1.190:81/SalesAgentService/Products/";
		HttpGet httpGet = null;
		// Created before the request, so the method always returns a DTOBase, unloaded if the
		// request or parsing fails, and never null.
		DTOBase dto = new DTOBase();
		try {
			httpGet = new HttpGet(new URI(url));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		HttpResponse response;
		try {
			response = client.execute(httpGet);
			if (response != null) {
				String strResponse = getResponse(response.getEntity());
				JSONTokener tokener = new JSONTokener(strResponse);
				JSONObject item = (JSONObject) tokener.nextValue();
					dto.load(item);
			} 
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		return dto;

	}
	
	/**
     * Get a DTO Object from the products service.
     * @param keyElement The key of the object; not added to the request.
     */
	public DTOBase getDataByID(int keyElement) throws ParseException {

		// Sends the same request as the UUID overload; the key type only selects which overload is
		// called.
		HttpClient client = new DefaultHttpClient();
		String url = "http://192.168.1.190:81/SalesAgentService/Products/";
		HttpGet httpGet = null;
		DTOBase dto = new DTOBase();
		try {
			httpGet = new HttpGet(new URI(url));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		HttpResponse response;
		try {
			response = client.execute(httpGet);
			if (response != null) {
				String strResponse = getResponse(response.getEntity());
				JSONTokener tokener = new JSONTokener(strResponse);
				JSONObject item = (JSONObject) tokener.nextValue();
					dto.load(item);
			} 
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		return dto;

	}
	
	protected String getResponse(HttpEntity entity) {
	    String response = "";
	    try {

	        // getContentLength returns -1 when the length is unknown, and any value below 2
	        // becomes 4096 so that both the buffer and the read size (length - 1) stay positive.
	        // For example, -1 gives a 4096 buffer that reads up to 4095 chars per pass, and 100
	        // reads up to 99 per pass.
	        int length = (int) entity.getContentLength();
	        // unknown or too small content length: read with a fixed buffer
	        if (length < 2) {
	            length = 4096;
	        }

	        StringBuffer sb = new StringBuffer(length);
	        InputStreamReader isr = new InputStreamReader(entity.getContent(),"UTF-8");
	        char[] buff = new char[length];
	        int cnt;
	        // read returns -1 at the end of the stream, which ends the loop; each pass appends
	        // only the cnt chars actually read, so the length serves as a chunk size and the whole
	        // body is read.
	        while ((cnt = isr.read(buff, 0, length - 1)) > 0) {
	            sb.append(buff, 0, cnt);
	        }
	        response = sb.toString();
	        isr.close();
	    } catch (IOException ioe) {
	        ioe.printStackTrace();
	    }
	    // Returns "" when reading fails, and callers pass that on to their parsers.
	    return response;
	}
	
	public void delete(DTOBase dto) {
		JSONObject obj = null;
		try 
		{
			
			// createJSON serialises the whole DTO, which becomes the request body.
			obj = dto.createJSON();
		} catch (ParseException e) 	
		{
			e.printStackTrace();
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		HttpClient httpclient = new DefaultHttpClient();
		// Deletion posts the DTO as JSON to the "__Delete" service method rather than sending an
		// HTTP DELETE.
		String url = Settings.getDTOServiceUrl() + "/" + getBaseMethod(dto) + "__Delete";
		HttpPost httppost = null;
		try 
		{
			
			httppost = new HttpPost(new URI(url));
			httppost.setHeader("Content-Type", "application/json");
			 // The body is the JSON text encoded as UTF-8, matching the declared application/json
			 // content type.
			 httppost.setEntity(new ByteArrayEntity(obj.toString().getBytes("UTF8")));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
			try {
				// The response is discarded and its status is not inspected.
				httpclient.execute(httppost);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		
	}
	
	public void delete(UUID keyElement) {
		HttpClient httpclient = new DefaultHttpClient();
		// Sends an HTTP DELETE to a fixed shopping-cart endpoint that does not come from Settings.
		String url = "http://192.168.1.190:81/SalesAgentService/ShoppingCartProducts/";
		HttpDelete httpDelete = null;
		try 
		{
			
			httpDelete = new HttpDelete(new URI(url));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
			try {
				httpclient.execute(httpDelete);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		
	}
	
	public void delete(int keyElement) {
		HttpClient httpclient = new DefaultHttpClient();
		// Sends the same request as the UUID overload.
		String url = "http://192.168.1.190:81/SalesAgentService/ShoppingCartProducts/";
		HttpDelete httpDelete = null;
		try 
		{
			
			httpDelete = new HttpDelete(new URI(url));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
			try {
				httpclient.execute(httpDelete);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		
	}
	
	public void save(DTOBase dto) {
		
		JSONObject obj = null;
		try 
		{
			
			obj = dto.createJSON();
		} catch (ParseException e) 	
		{
			e.printStackTrace();
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		HttpClient client = new DefaultHttpClient();
		
		String url = Settings.getDTOServiceUrl() + "/" + getBaseMethod(dto) + "__Save";
		
		HttpPost httpPost = null;
		try {
			httpPost = new HttpPost(new URI(url));
			httpPost.setHeader("Content-Type", "application/json");
			 httpPost.setEntity(new ByteArrayEntity(obj.toString().getBytes("UTF8")));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		HttpResponse response;
		try {
			response = client.execute(httpPost);
			
			if (response != null) {
				// The response body is read and then discarded.
				getResponse(response.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void save(DTOListBase dto) {
		// The payload is a new empty JSONObject, so both the body and the "json" header carry
		// "{}". The endpoint is fixed and does not come from Settings.
		JSONObject obj = new JSONObject();
		HttpClient client = new DefaultHttpClient();
		String url = "http://10.0.2.2:8080/sample1/webservice2.php";
		HttpPost postRequest = null; 
		try {
			 postRequest = new HttpPost(new URI(url));
			 postRequest.setEntity(new ByteArrayEntity(obj.toString().getBytes("UTF8")));
			 postRequest.setHeader("json", obj.toString());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		try {
			client.execute(postRequest);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
