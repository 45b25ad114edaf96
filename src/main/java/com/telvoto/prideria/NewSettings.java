/*
 * Static holder for values shared across screens, such as category and product selections, user
 * fields, cached images and scroll positions. It also provides stateless helpers. These read the
 * screen size from the system display metrics, format the current time, and read an HTTP entity as
 * UTF-8 text. Others turn a JSON array of numbers into bytes or a Bitmap, compare yyyy-MM-dd
 * dates, and check whether Google Maps is installed and a network is connected.
 */
package com.telvoto.prideria;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.GridView;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;

public class NewSettings {

	public static List<File> scannedImages=null;
	public static List<Livewell_class> livewells=null;
	public static List<Products_Class> Products=null;
	
	public static String cat_serial="",cat_name="";
	public static String sub_cat_serial="",sub_cat_name="",sub_cat_name_ar="";
	public static String ExpandableSerial="";
	public static Bitmap[] ads_images=null; 
	
	public static  String User_Name="",User_Email="",User_Mobile="";
	public static List<ContactUs_class> ContactUs=null;
	public static Button[] sub_cat=null;
	public static int current=0;
	public static int current_products=0;
	public static int scroll_pos = 0;
	
	public static GridView listProducts_ListView=null;
	public static serrate[]  serial_rate = null;
	
	public static String [] Cities_Names=null;
	public static int status_bar_height=0;
	public static boolean cleardistrict=false;
	
	public static String [] Districts_Names=null;
	
	public static boolean isloginClicked=false;

	public static int GetDeviceheight() {
		 // Resources.getSystem() gives the system display metrics without needing an activity or
		 // context.
		 DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		 return metrics.heightPixels;
		}
	
	public static String GetDateNow()
	{
	  // Builds an unpadded "day-month-year hour:minute:second AM/PM" string. For example, 14:07:09
	  // on day 5 of March gives "5-3-", then the year, then " 2:7:9 PM".
	  Calendar c = Calendar.getInstance(); 
	  int day=c.get(Calendar.DATE);
	  int month=c.get(Calendar.MONTH);
	  // Calendar.MONTH is zero-based, so January is 0 until one is added here.
	  month+=1;
	  int year=c.get(Calendar.YEAR);
	  // HOUR is the 12-hour field, running from 0 to 11. Noon and midnight therefore show as hour
	  // 0.
	  int hour=c.get(Calendar.HOUR);
	  int minute=c.get(Calendar.MINUTE);
	  int seconds=c.get(Calendar.SECOND);
	  int ampm=c.get(Calendar.AM_PM);
	  String AMPM="";
	  
	  switch (ampm) 
	  {
	  case Calendar.AM:
	          AMPM = "AM";                    
	          break;
	  case Calendar.PM:
	          AMPM = "PM";
	          break;
	  default:
		  	AMPM = "AM";
	  }

	  return day+"-"+month+"-"+year+" "+hour+":"+minute+":"+seconds+" "+AMPM;
	}
	
	public static int GetDevicewidth() {
		 DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		 
		 return metrics.widthPixels;
	 }
	protected static String getResponse(HttpEntity entity) {
	    String response = "";
	    try {
	        //Get the response
	        int length = (int) entity.getContentLength();
	        // unknown or too small content length: read with a fixed buffer
	        if (length < 2) {
	            // A length of -1 (unknown) or below 2 falls back to a 4096-character buffer. Each
	            // read fills at most length-1 characters.
	            length = 4096;
	        }
	        StringBuffer sb = new StringBuffer(length);
			InputStreamReader isr = new InputStreamReader(entity.getContent(), "UTF-8");
	        char buff[] = new char[length];
	        int cnt;
	        while ((cnt = isr.read(buff, 0, length - 1)) > 0) {
	            sb.append(buff, 0, cnt);
	        }
	        response = sb.toString();        
	        isr.close();
	    } catch (IOException ioe) {
	        ioe.printStackTrace();
	    }
	    return response;
	}
	
	 public static Bitmap GetBitmapFromString(String photo) 
	    {
	       
	        //decoding string to bytes ..
	         Gson gson = new Gson();
	         // Gson parses the string as a JSON array of numbers, for example "[1,2,3]", into
	         // bytes. decodeByteArray returns null when those bytes are not a decodable image.
	         byte[] Photo_bytes = gson.fromJson(photo, byte[].class);
	         return BitmapFactory.decodeByteArray(Photo_bytes, 0, Photo_bytes.length);
	    }
	 
	 
	 public static byte[] GetbyteFromString(String photo) 
	    {
	       
	        //decoding string to bytes ..
	         Gson gson = new Gson();
	         return gson.fromJson(photo, byte[].class);
	    }
	 
	 public static Bitmap GetBitmapfrombytearray(byte [] Photo_bytes)
	 {
		 BitmapFactory.Options  btmapOptions = new BitmapFactory.Options ();
		 btmapOptions.inDither = false;
		 // These options are set before decoding the array into a Bitmap.
		 btmapOptions.inPurgeable = true;
		 
		 System.gc();
		 System.runFinalization();
		 
	 	 return BitmapFactory.decodeByteArray(Photo_bytes, 0, Photo_bytes.length,btmapOptions);
	 }
	
	  public static boolean CheckDates(String startDate, String endDate) 
	  {

	      SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd");
	      boolean onOrBefore = false;
	    
			try {
				// Returns true when the start date is before or equal to the end date, compared at
				// day precision. Equal dates reach the second branch. Unparsable input prints the
				// stack trace and returns false.
				if(dfDate.parse(startDate).before(dfDate.parse(endDate)))
				{
				    onOrBefore = true;  
				}
				else if(dfDate.parse(startDate).equals(dfDate.parse(endDate)))
				{
				    onOrBefore = true;  
				}
				else
				{
				    onOrBefore = false; 
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

	      return onOrBefore;

	  }
	  
	  public static boolean isGoogleMapsInstalled()
	  {
	      boolean installed = false;
	      try
	      {
	            // Throws NameNotFoundException when the Maps package is not installed, which
	            // leaves installed as false.
	            App.getContext().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
	           installed = true;
	      }
	      catch(PackageManager.NameNotFoundException e)
	      {
	           installed = false;
	      }
	      return installed;
	  }
	  
	  public static boolean isNetworkConnected() {
		   // Uses the application context, so it can be called without an activity. It returns
		   // true only when an active network is available and connected.
		   ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		   return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	 }
}
