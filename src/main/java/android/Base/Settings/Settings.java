/*
 * Holds app-wide configuration in two forms: endpoint strings kept in static fields that last only
 * as long as the process, and user and notification values persisted in the private "settings"
 * SharedPreferences file. The URL getters are static but their setters are instance methods, so
 * callers change an endpoint through getInstance() and read it statically. Because the fields are
 * static, a change is seen by every reader. Every preference accessor goes through baseContext, so
 * it must be assigned before any of them runs. Setters write synchronously with commit(), while
 * getters swallow any exception and fall back to a default.
 */
package android.Base.Settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Settings {
	/**
	 * Must be assigned before any preference accessor is called; setters dereference it without a
	 * guard, while getters catch the failure and return their default instead.
	 */
	public static Context baseContext;

	/**
	 * Created on the first getInstance() call; it carries no state of its own, since every value
	 * it exposes lives in a static field.
	 */
	private static Settings sInstance = null;

	// DTO web service and backend endpoints
	protected static String mDTOServiceUrl = "http://backend.example/shop/Services/DTOservice.svc";
	protected static String BackendUrl = "http://backend.example/shop";
	protected static String ImageUrl = "http://backend.example/shop/EZ_Features/images/vendor/";
	protected static String ImageUrl_notifications = "http://backend.example/shop/EZ_Users/images/vendor/";
	protected static String UploadedImagesURL = "http://backend.example/shop/images/vendor/";
	protected static String ServerURL = "http://backend.example";
	protected static String ServerURLWithoutHTTP = "backend.example";
	
	public static String CurrentLanguage = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Settings getInstance() {
		if (sInstance == null) {
			sInstance = new Settings();
		}

		return sInstance;
	}

	public static String getServerURLWithoutHTTP() {
		return ServerURLWithoutHTTP;
	}

	/**
	 * This instance setter replaces a static field, so the new value is seen by every caller of
	 * the static getter; it is not persisted and goes back to the initializer when the process
	 * restarts, as do the other URL setters below.
	 */
	public void setServerURLWithoutHTTP(String value) {
		ServerURLWithoutHTTP = value;
	}
	
	public static String getServerURL() {
		return ServerURL;
	}

	public void setServerURL(String value) {
		ServerURL = value;
	}
	public static String getUploadedImagesURL() {
		return UploadedImagesURL;
	}

	public void setUploadedImagesURL(String value) {
		UploadedImagesURL = value;
	}


	public static String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String value) {
		ImageUrl = value;
	}

	public static String getImageUrl_notifications() {
		return ImageUrl_notifications;
	}

	public void setImageUrl_notifications(String value) {
		ImageUrl_notifications = value;
	}

	public static String getBackendUrl() {
		return BackendUrl;
	}

	public void setBackendUrl(String value) {
		BackendUrl = value;
	}

	public static String getDTOServiceUrl() {
		return mDTOServiceUrl;
	}

	public void setDTOServiceUrl(String value) {
		mDTOServiceUrl = value;
	}

	//Notifications Settings
	public static void setNotificationPeriod(int period)
	{
		// All preference accessors share the one "settings" file opened in MODE_PRIVATE, so each
		// key name must stay unique across them.
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putInt("NotificationPeriod",period );
		// commit() writes synchronously before returning, so a getter called right afterwards
		// already sees the new value.
		editor.commit();
	}

	public static int getNotificationPeriod()
	{
		// The value 1 is returned both when the key was never written and when the read throws,
		// for example while baseContext is still null.
		int period=1;
		try {
			period = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getInt("NotificationPeriod", 1);
		} catch (Exception e) {
		}

		return period;
	}

	//Login Settings
	public static void setLoginState(boolean state)
	{
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putBoolean("LoginState",state );
		editor.commit();
	}

	public static boolean getLoginState()
	{
		// False is reported both when nothing was stored and when the read fails.
		boolean state=false;
		try {
			state = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getBoolean("LoginState", false);
		} catch (Exception e) {
		}

		return state;
	}

	public static void setLoginUserSerial(UUID userSerial)
	{
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		// A null serial is stored as an empty string, for which getLoginUserSerial returns null.
		if(userSerial == null){
			editor.putString("UserSerial", "");
		}
		else{
			editor.putString("UserSerial", userSerial.toString());
		}
		editor.commit();
	}

	public static UUID getLoginUserSerial()
	{
		// Stays null when no serial is stored or when the stored text is not a valid UUID; in that
		// case UUID.fromString throws IllegalArgumentException and the catch swallows it.
		UUID uuid=null;
		try {
			String userSerial = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getString("UserSerial", "");
			if(userSerial != "")
			{
				uuid = UUID.fromString(userSerial);
			}
		} catch (Exception e) {
		}
		return uuid;
	}

	public static void setLoginUserName(String userName)
	{
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putString("UserName", userName);
		editor.commit();
	}

	public static String getLoginUserName()
	{
		String userName="";
		try {
			userName = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getString("UserName", "");

		} catch (Exception e) {
		}

		return userName;
	}


	public static void SetLastNotificationDate(String date)
	{
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putString("LastNotificationCheckDate", date);
		editor.commit();
	}

	public static String GetLastNotificationDate()
	{
		// "FirstTime" is returned in place of a date when nothing has been stored or the read
		// fails, so callers can tell a first check from a later one.
		String date="FirstTime";
		try {
			String notificationDate = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getString("LastNotificationCheckDate", "");
			if(!notificationDate.isEmpty())
				date = notificationDate.replace(" ", "%20");

		} catch (Exception e) {
		}

		return date;
	}

	
	/**
	 * The four ScanandSend values live under separate keys with "" defaults, and each setter
	 * commits on its own, so saving all four means four synchronous writes.
	 */
	public static void setScanandSendName(String ScanandSendName)
	{
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putString("ScanandSendName", ScanandSendName);
		editor.commit();
	}

	public static String getScanandSendName()
	{
		String ScanandSendName="";
		try {
			ScanandSendName = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getString("ScanandSendName", "");

		} catch (Exception e) {
		}

		return ScanandSendName;
	}

	public static void setScanandSendPhone(String ScanandSendPhone)
	{
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putString("ScanandSendPhone", ScanandSendPhone);
		editor.commit();
	}

	public static String getScanandSendPhone()
	{
		String ScanandSendPhone="";
		try {
			ScanandSendPhone = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getString("ScanandSendPhone", "");

		} catch (Exception e) {
		}

		return ScanandSendPhone;
	}
	
	public static void setScanandSendAddress(String ScanandSendAddress)
	{
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putString("ScanandSendAddress", ScanandSendAddress);
		editor.commit();
	}

	public static String getScanandSendAddress()
	{
		String ScanandSendAddress="";
		try {
			ScanandSendAddress = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getString("ScanandSendAddress", "");

		} catch (Exception e) {
		}

		return ScanandSendAddress;
	}
	
	public static void setScanandSendEmail(String ScanandSendEmail)
	{
		SharedPreferences preferences = baseContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		editor.putString("ScanandSendEmail", ScanandSendEmail);
		editor.commit();
	}

	public static String getScanandSendEmail()
	{
		String ScanandSendEmail="";
		try {
			ScanandSendEmail = baseContext.getSharedPreferences("settings",
					Context.MODE_PRIVATE).getString("ScanandSendEmail", "");

		} catch (Exception e) {
		}

		return ScanandSendEmail;
	}
	
	


}
