/*
 * Shows the page named by the intent's "url" extra in a WebView with JavaScript enabled, after
 * applying the app's stored language to this activity's resources. With no network, it shows an
 * information dialog whose OK button only dismisses it, and the page load is still attempted. The
 * progress bar is shown when a load starts and hidden on every page finish. The WebViewClient
 * keeps link navigation inside the view and uses the loadingFinished and redirect flags to tell
 * redirect hops from the final page.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

public class OpenURL extends Activity {
	public ProgressDialog progDailog;
	/**
	 * True when no page load is in progress; set to false from the moment a load starts until a
	 * page finishes that was not a redirect.
	 */
	boolean loadingFinished = true;
	/**
	 * Set when a new URL is requested while the previous load is still running.
	 */
	boolean redirect = false;
	ProgressBar progress1;
	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		String lang = Settings.CurrentLanguage;
		if (lang == null)
			lang = "en";
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// Applied before setContentView, so the layout and the strings fetched below use the
		// chosen locale.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.activity_open_url);
		progress1 = (ProgressBar) findViewById(R.id.progressBar1);
		if (!isNetworkConnected()) {
			View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
			AlertDialog.Builder alert = new AlertDialog.Builder(OpenURL.this);
			alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
		}
		
		WebView wv = (WebView) findViewById(R.id.txtbodyText);
		// Transparent background, so the activity's own background shows through.
		wv.setBackgroundColor(0);
		String u = getIntent().getStringExtra("url");
		if (!isNetworkConnected()) {
			View dialoglayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
			AlertDialog.Builder alert = new AlertDialog.Builder(OpenURL.this);
			alert.setPositiveButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
		}
		// Shows the progress bar before the first load; onPageFinished hides it again.
		onStartDataLoading();
		WebView webView = (WebView) this.findViewById(R.id.txtbodyText);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		String s = Settings.CurrentLanguage;

		webView.loadUrl(u);
		 // Keep navigation inside the web view and track redirects to show the progress bar
		 webView.setWebViewClient(new WebViewClient() {

		 @Override
		 @SuppressLint("SetJavaScriptEnabled")
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // A new URL arriving before the previous page finished is treated as a redirect.
		 if (!loadingFinished) {
		 redirect = true;
		 }

		 loadingFinished = false;

		    onStartDataLoading();
		    view.loadUrl(url);
		    // Returning true means the app handled the URL itself, by loading it into this same
		    // view.
		    return true;
		 }
		 @Override
		    public void onPageFinished(WebView view, String url) {
		        // Hides the bar on every finish, including intermediate pages of a redirect.
		        onFinishDataLoading();
		    // Example: page A starts and redirects to B before finishing, so redirect becomes
		    // true. A's finish then leaves loadingFinished false and clears redirect, and B's
		    // finish sets loadingFinished to true.
		    if(!redirect){
		        loadingFinished = true;
		    }

		    if(loadingFinished && !redirect){

		    } else{
		        redirect = false;
		    }


		    }
		 @Override
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		 loadingFinished = false;
		    
		  
		    }

		 });

	}

	public void onStartDataLoading() {
		progress1.setVisibility(View.VISIBLE);
	}

	public void onFinishDataLoading() {
		progress1.setVisibility(View.GONE);
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	public String GetClient() {
		return getString(R.string.ClientID);
	}

	public void home_click(View v) {

		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP returns to an existing MainActivity in this task and finishes the activities
		// above it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
