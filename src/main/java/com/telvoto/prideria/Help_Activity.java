/*
 * Shows help content in a WebView, taken from the first record that
 * helper_branches.getAllscanandsend() returns. The record's Arabic or English text is chosen by
 * Settings.CurrentLanguage. onCreate first reads the saved language from the "language" shared
 * preferences into Settings.CurrentLanguage and applies it to the resources. It then inflates the
 * layout, creates the helper and loads the HTML. Tapping textView1 opens ContactSales and closes
 * this screen. The static instance and baseContext hold the most recently created activity.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class Help_Activity extends Activity {
	public static Context baseContext;
	/**
	 * Set in onCreate and returned by getInstance(); null until the first onCreate runs.
	 */
	protected static Help_Activity instance = null;
	String Help_Text_AR = "";
	String Help_Text_EN = "";
	private helper_branches help_branch;

	public static Help_Activity getInstance() {
		return instance;
	}

	public ProgressDialog progDailog;
	public static boolean isRunning = false;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String lang = Settings.CurrentLanguage;
		if (lang == null)
			lang = "en";
		Locale locale = new Locale(lang);

		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;

		// Must be set before the getInstance() call further down, which would otherwise return
		// null.
		instance = this;
		isRunning = true;
		Settings.baseContext=getBaseContext();
		// L1 and L2 are loaded before initializeLanguage because getCurrentLanguage falls back to
		// L1 when nothing is saved.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);
		initializeLanguage();
		baseContext = getInstance().getBaseContext();

		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help2);
	
		// The helper has to exist before FullFillHelp, which reads from it through
		// getHelp_branch().
		setHelp_branch(new helper_branches(this));
	
	
	     
		TextView tv=(TextView)findViewById(R.id.textView1);
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Help_Activity.this, ContactSales.class);
				
				startActivity(intent);
	        	// Finishing removes this screen, so going back from ContactSales does not return
	        	// here.
	        	finish();
				
			}
		});
		try {
			FullFillHelp();
		} catch (UnsupportedEncodingException e) {}

	}
	
	public void FullFillHelp() throws UnsupportedEncodingException{
		
		WebView Tv_Help = (WebView) findViewById(R.id.InfoHTML);
		// A colour with zero alpha makes the WebView transparent over the layout background.
		Tv_Help.setBackgroundColor(0x00000000);
		Tv_Help.clearCache(true);
		
		List<MedicineName_Class> start = getHelp_branch().getAllscanandsend();
		// With no records, nothing is loaded and the WebView stays empty.
		if (start.size() > 0) {
			
			
			if(Settings.CurrentLanguage!=null&&Settings.CurrentLanguage.compareToIgnoreCase("ar")==0)
			{
				this.Help_Text_AR=start.get(0).getName_ar();
				
				// Prefixes each image source with the server URL, so src="img/a.png" becomes
				// src="" followed by Settings.getServerURL() and img/a.png.
				Help_Text_AR = Help_Text_AR.replaceAll("src=\"", "src=\""
						+ Settings.getServerURL());
				
				Tv_Help.getSettings().setJavaScriptEnabled(true);
				// The base URL is empty, so images resolve only through the absolute prefix added
				// above.
				Tv_Help.loadDataWithBaseURL("", this.Help_Text_AR, "text/html" ,"UTF-8", "");
			}
			
		else
		{

			
			
			this.Help_Text_EN=start.get(0).getName();
			
			Help_Text_EN = Help_Text_EN.replaceAll("src=\"", "src=\""
					+ Settings.getServerURL());
			
			Tv_Help.getSettings().setJavaScriptEnabled(true);
			Tv_Help.loadDataWithBaseURL("", this.Help_Text_EN, "text/html" ,"UTF-8", "");
		}
			
			
		}
		Tv_Help.getSettings().setDefaultTextEncodingName("utf-8");
	
	}
	
	/**
	 * These defaults are replaced in onCreate by the string resources L1 and L2.
	 */
	public String L1 = "en", L2 = "ar";
	public boolean languageChanged = false;

	/**
	 * Order matters: the saved language must be read into Settings.CurrentLanguage before it is
	 * applied, because applyLanguageToActivity builds a Locale from it.
	 */
	public void initializeLanguage() {
		loadClientLanguages();
		getCurrentLanguage();
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}

	public String getCurrentLocalLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * A null language is ignored. commit() writes the preference synchronously before the global
	 * setting changes.
	 */
	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
			SharedPreferences languagepref = activity.getSharedPreferences("language", Context.MODE_PRIVATE); // saves
																							// language
																							// data
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage = language;
		}
	}

	/**
	 * Falls back to L1 when no language was saved, so the result is non-null whenever L1 is.
	 */
	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language", Context.MODE_PRIVATE); // saves
																				// language
																				// data
		String savedLanguage = languagepref.getString("languageToLoad", L1);
		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;
	}

	public void loadClientLanguages() {

	}

	public void applyLanguageToActivity(Activity activity, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext()
				.getResources()
				.updateConfiguration(config,
						activity.getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Saves the language, then restarts this activity with its own intent so the layout is rebuilt
	 * in the new locale.
	 */
	public void changeLanguage(Activity activity, String language) {
		if (language != null) {
			setCurrentLanguage(activity, language);
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}
	}
	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}

}
