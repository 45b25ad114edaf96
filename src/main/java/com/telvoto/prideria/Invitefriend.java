/*
 * Opens no screen of its own. It builds a plain-text share intent, lets the user pick a target
 * app, and finishes at once, so going back skips this activity.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Invites a friend: hands the app's invite text, with the client's link, to the share chooser
 * and closes.
 */
public class Invitefriend extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String link = Settings.getBackendUrl() + "/ClientImageViewer.aspx?Client=" + getString(R.string.ClientID);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		// The invite string is formatted with two arguments: the app name, then the link.
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.lbl_invite_text, getString(R.string.app_name), link));
		startActivity(Intent.createChooser(share, getString(R.string.lbl_invite)));
		finish();
	}
}
