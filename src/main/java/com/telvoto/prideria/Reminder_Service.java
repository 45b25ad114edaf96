/*
 * Runs as a started Android service that, about once an hour, uploads every stored reminder to a
 * remote service when the device has a network connection. onCreate opens the helper_branches
 * store. onStart replaces any earlier Timer with one whose task reads all reminders, turns each
 * into a JSON object and posts the array, and onDestroy cancels that timer. The other helpers
 * convert a notification-period setting to milliseconds, read an HTTP entity into a string and
 * test connectivity.
 */
package com.telvoto.prideria;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.os.IBinder;
import android.os.StrictMode;
import android.provider.Settings;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
	@TargetApi(9)
public class Reminder_Service extends Service {
	/**
	 * Created and replaced in onStart and cancelled in onDestroy. The scheduled task runs on this
	 * Timer's own background thread, not on the main thread.
	 */
	private Timer timer;

	@Override
	public void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
	private helper_branches help_branch;
	//الخدمة تحت
	@Override
	public void onCreate() {
		super.onCreate();
		// Created here so it exists before onStart schedules a task that reaches it through
		// getHelp_branch().
		help_branch = new helper_branches(this);
	}
	@Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
	        // A new start replaces the earlier timer, so only one polling loop runs.
	        if (timer != null)
	        	timer.cancel();
	        timer = new Timer();
	        // Scheduled below with a 1 ms delay and a 3,600,000 ms period, so the first run starts
	        // almost at once and later runs follow every 60 minutes. If the network check fails at
	        // a tick, nothing is sent until the next tick.
	        TimerTask hourlyTask = new TimerTask () {
	            @Override
	            public void run () {
                    // تحقق من وجود انترنت 
                    if(isNetworkConnected()) {
                    	
                    	// The device's ANDROID_ID is read once per run and sent as ClientID in
                    	// every object.
                    	final String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    	//بس عشانتسهل عملية اخزن بياناتنا 
                    	// بشكل  json
	                    JSONArray arr = new JSONArray();
	                    // If the list is empty the loop adds nothing, and an empty JSON array is
	                    // still posted.
	                    List<Reminder_Class> AllReminder = getHelp_branch().getAllreminders();
	                    for (int i =0; i<AllReminder.size();i++){
	                    	JSONObject object = new JSONObject();
	                    	Reminder_Class curr = AllReminder.get(i);
	                    	// Each put has its own try/catch, so a failing key only logs a stack
	                    	// trace and the object is still added with its other keys.
	                    	try {
								object.put("Serial", curr.getSerial());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("MedicalReminderID", "");
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {String ser;
                                //لو الريمينبر بتاعي لية سيريليال ناخد السيريلال الخاص بية 
                                //ولو مفيش بنعمل سيرياليال راندوم
								if (curr.getMedicinesSerial().equalsIgnoreCase("")){
									ser= UUID.randomUUID().toString();
								}else{
									ser = curr.getMedicinesSerial();
								}
								object.put("MedicineSerial",ser);
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("MedicineType", curr.getType_en());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("MealConsideration", curr.getDosageFrequency_en());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("Dosage", curr.getDosage());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("StartDate", curr.getStartDate());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("StartTime", curr.getStartTime());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("RepeatedEveryCount", curr.getDosageRepeat());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("RepeatedEvery", curr.getDosageRepeatEvery());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("TakeFor", curr.getRepeatFor());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("Availablequantity", curr.getTotalQuantity());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								// Both quantity keys take the same TotalQuantity value.
								object.put("MinumumQuantity", curr.getTotalQuantity());
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								object.put("ClientID", android_id);
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	try {
								// ClientSerial comes from a string resource, so it is the same for
								// every reminder sent by this build.
								object.put("ClientSerial", getString(R.string.ClientID));
							} catch (JSONException e1) {
								
								e1.printStackTrace();
							}
	                    	
	                    	arr.put(object);
	                    }
						try {
	            		// Installs a thread policy that allows all operations, including network
	            		// access, on the current thread, which here is the Timer thread.
	            		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	                    StrictMode.setThreadPolicy(policy);
	                  //في تحت تابعنا  عملية سيف ليست  عشان هنضيفة 
	                    //على الدتوسيرفس 
						 HttpClient httpclient2 = new DefaultHttpClient();
                         HttpPost httpost2 = new HttpPost(android.Base.Settings.Settings.getDTOServiceUrl() + "/EZ_MedicalReminder__EZ_MedicalReminder__SaveList");
                         // The whole array goes as one UTF-8 JSON body to the SaveList endpoint
                         // under the configured DTO service URL.
                         StringEntity se2 = new StringEntity(arr.toString(), "UTF-8");
                         se2.setContentType("application/json");
                         httpost2.setEntity(se2);
                         httpost2.setHeader("Accept", "application/json");
                         httpost2.setHeader("Content-type", "application/json");
							// The response is not used. Errors show up only as logged exceptions,
							// and the task then waits for the next tick.
							httpclient2.execute(httpost2);

						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (ParseException e) {
						   e.printStackTrace();
						}
                  
                	}
                }
            };

            // schedule the task to run starting now and then every hour...
            timer.schedule(hourlyTask, 1l, 3600000l);
	}
	@Override
	public IBinder onBind(Intent arg0) {
		// Returns null, so clients can start this service but cannot bind to it.
		return null;
	}
	public helper_branches getHelp_branch() {
		return help_branch;
	}
	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}
	/**
	 * Maps the stored setting values 1 to 6 to 1 minute, 30 minutes, or 1, 3, 6 or 24 hours. For
	 * example, 4 gives 3*60*60*1000 = 10,800,000 ms. Any other value leaves period at 0. The
	 * largest product, 86,400,000, fits in an int, so the int arithmetic cannot overflow.
	 */
	public long getNotificationPeriodMilliseconds(){
		long period = 0;
		switch (android.Base.Settings.Settings.getNotificationPeriod()){
		case 1 : period = 1 * 60 * 1000;break;
		case 2 : period = 1 * 30 * 60 * 1000;break;
		case 3 : period = 1 * 60 * 60 * 1000;break;
		case 4 : period = 3 * 60 * 60 * 1000;break;
		case 5 : period = 6 * 60 * 60 * 1000;break;
		case 6 : period = 24 * 60 * 60 * 1000;break;
		}
		return period;
	}
	protected String getResponse(org.apache.http.HttpEntity entity){
	    String response = "";
	    try {
	        //Get the content length
	        int contentLength = (int)entity.getContentLength();
	        // unknown or too small content length: read with a fixed buffer
	        if (contentLength < 2) {
	            contentLength = 4096;
	        }
	        StringBuffer sb = new StringBuffer(contentLength);

	        //Read the content to a string buffer
	        java.io.InputStreamReader isr = 
	            new java.io.InputStreamReader(entity.getContent(),"UTF-8");
	        // The buffer matches the declared length, but each read asks for at most contentLength
	        // - 1 chars. For example, a length of 10 gives a 10-char buffer filled 9 chars at a
	        // time. The loop keeps reading until read returns -1 or 0, so a body longer than the
	        // declared length is still read in full.
	        char buff[] = new char[contentLength];
	        int read;
	        while ((read = isr.read(buff, 0, contentLength - 1)) > 0)
	            sb.append(buff,0,read);

	        response = sb.toString();
	        //Clean up
	        isr.close();
	    }catch (java.io.IOException ioe) {
	        //Some error occured
	        ioe.printStackTrace();
	    }
	    // If an IOException is thrown, response was never assigned, so an empty string is returned
	    // and any text already read is lost.
	    return response;
	}
 public boolean isNetworkConnected() {
	        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

	        // Returns false when there is no active network; otherwise the network must be both
	        // available and connected.
	        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());

	    }
}
