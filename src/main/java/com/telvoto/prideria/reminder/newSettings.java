/*
 * Static language helpers that use the same "language" preferences and "languageToLoad" key as
 * ViewMyReminder, keeping Settings.CurrentLanguage in step. getCurrentLanguage reads through
 * App.getContext() and defaults to "en". getCurrentLanguageSerial maps six language codes,
 * ignoring case, to fixed UUIDs and returns null for any other code.
 */
package com.telvoto.prideria.reminder;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.telvoto.prideria.App;

import java.util.UUID;

public class newSettings {

	/**
	 * A null code is ignored; commit() writes synchronously before the static setting changes.
	 */
	public static void setCurrentLanguage(Activity activity, String languageToLoad) {

		if (languageToLoad!=null)
		{
			SharedPreferences languagepref = activity.getSharedPreferences("language", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", languageToLoad);
			editor.commit();
			Settings.CurrentLanguage = languageToLoad;
		}

	}

	public static String getCurrentLanguage() {

		SharedPreferences languagepref = App.getContext().getSharedPreferences("language", Context.MODE_PRIVATE);
		String languageLoaded = languagepref.getString("languageToLoad", "en");

		Settings.CurrentLanguage = languageLoaded;
		return languageLoaded;

	}


	public static void loadClientLanguages()
	{

	}
	
	
	
	public static UUID getCurrentLanguageSerial()
	{
		
		// Settings.CurrentLanguage must be non-null here; the match ignores case, so "ar" selects
		// the "AR" entry.
		if (Settings.CurrentLanguage.compareToIgnoreCase("DK")==0)
		{
			return UUID.fromString("523C34E9-0375-44AB-A186-216BFC7A2258");
		}else if (Settings.CurrentLanguage.compareToIgnoreCase("AR")==0)
		{
			return UUID.fromString("B096309D-8C59-4EE7-AE4B-331A8BC6774F");
		}else if (Settings.CurrentLanguage.compareToIgnoreCase("FR")==0)
		{
			return UUID.fromString("A0036088-8F47-4B6B-B559-D0EAA592DD86");
		}else if (Settings.CurrentLanguage.compareToIgnoreCase("EN")==0)
		{
			return UUID.fromString("6E71C74D-AFD8-4B28-974A-FB653D3B2A1C");
		}else if (Settings.CurrentLanguage.compareToIgnoreCase("DE")==0)
		{
			return UUID.fromString("3B0B4EB7-9962-4E8F-B3BA-980CA5E1BD7A");
		}else if (Settings.CurrentLanguage.compareToIgnoreCase("IT")==0)
		{
			return UUID.fromString("9571E3B8-60A0-4F01-BAE5-637DBF2666EB");
		}
		
		// Any other code, for example "es", returns null, so callers must handle null.
		return null;
		
		
		
	}
	
}
