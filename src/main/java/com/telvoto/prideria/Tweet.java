/*
 * Shows the page named by the "t" extra in a WebView, and loads an empty string when there are no
 * extras. When the "face" extra equals "face", ignoring case, the activity finishes right after
 * starting the load.
 */
package com.telvoto.prideria;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Tweet extends Activity {
	
		 @Override
		 protected void onCreate(Bundle savedInstanceState) {
			    super.onCreate(savedInstanceState);
			    setContentView(R.layout.activity_tweet);
				this.setTitle(getString(R.string.app_name));
			    WebView wv = (WebView) findViewById(R.id.webView1);
			    String t="";
			    String face="";
			    Bundle extras = getIntent().getExtras();
			    if (extras != null) {
			    	t= extras.getString("t");
			    	face =  extras.getString("face");
			    	}
			    wv.loadUrl(t);
			    if ("face".equalsIgnoreCase(face))
			    	finish();
			 }
}
