/*
 * Uploads scanned images by FTP, then posts a JSON request to the service's image email endpoint
 * and reports the result to ContactSales. Every image must upload before the post is attempted.
 * doInBackground returns null on success or a failure message, and onPostExecute passes that to
 * the activity after ending the loading state.
 */
package com.telvoto.prideria;

import android.net.ParseException;
import android.os.AsyncTask;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendEmailDataLoader extends AsyncTask<Void,Void,String>
{
  String Json = null;
  /**
   * Only its length is read, and it sets how many entries of NewSettings.scannedImages are
   * uploaded.
   */
  String [] Images = null;
  ContactSales activity;
  public SendEmailDataLoader(ContactSales activity,String Json, String [] Images)
  {
   this.activity = activity; 
   this.Json = Json;
   this.Images = Images;
  }  
  
    protected String doInBackground(Void... params) 
    {
    	// The FTP host is the server address without a scheme.
    	String FTP_HOST = android.Base.Settings.Settings.getServerURLWithoutHTTP();
    	String FTP_USER = "FTP_USER_PLACEHOLDER";
    	String FTP_PASS = "FTP_PASSWORD_PLACEHOLDER";
    	String s = null;

        FTPClient client = new FTPClient();

        try 
        {                       
            // Connects on the standard FTP port 21 and switches to binary mode so image bytes are
            // not altered. Uploads then go into /shop/.
            client.connect(FTP_HOST, 21);
            client.login(FTP_USER, FTP_PASS);
            client.setType(FTPClient.TYPE_BINARY);
            client.changeDirectory( "/shop/" );
            // NewSettings.scannedImages must hold at least Images.length files; with two names in
            // Images, entries 0 and 1 are uploaded.
            for(int i = 0 ; i < Images.length ; i++)
            {
        		client.upload(NewSettings.scannedImages.get(i), new MyTransferListener());
            }                       
        } catch (Exception e) 
        {
                e.printStackTrace();
                s = "Failed in internet connection";
                try 
                {
                        // Errors while disconnecting are ignored, and both paths return the same
                        // message.
                        client.disconnect( true );
                } catch (Exception e2) 
                {
                	return s;
                }
                // Without its images the order is not sent, and the failure is reported.
                return s;
        }
        // s is preset to the failure message, so an exception during the post leaves it set.
        s = "Failed in internet connection";
    	try
		{
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpPost httost2 = new HttpPost(android.Base.Settings.Settings.getDTOServiceUrl()+"/EZ_Email__EZ_Email_Images_Send");
			StringEntity se2 = new StringEntity(Json.toString(), "UTF-8");
			se2.setContentType("application/json");
			httost2.setEntity(se2);
			httost2.setHeader("Accept", "application/json");
			httost2.setHeader("Content-type", "application/json");
			httpclient2.execute(httost2);
			// Any response clears s, whatever its status code; only an exception keeps the failure
			// message.
			s = null;
		} catch (ClientProtocolException e1) { //do nothing 
		} 
		catch (IOException | ParseException e1) 
		{//do nothing 
			
		}
        return s;
    }

  protected void onPostExecute(String result) 
  {
    // onFinish receives null for success or the message text for a failure.
    activity.onFinishDataLoading();
    activity.onFinish(result);
  }
  
	/**
	 * Receives callbacks for each upload. All of them are empty, so progress is not reported.
	 */
	public class MyTransferListener implements FTPDataTransferListener{

		public void started() {
		}
		
		public void transferred(int length) {
		}
     
		
		public void completed() {
		// Transfer completed
		}
		
		public void aborted() {
		// Transfer aborted
		}
		
		public void failed() {
		// Transfer failed
		}
		
		}
}
