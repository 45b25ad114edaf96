/*
 * Shows share buttons for one product or branch passed in through the intent and sends it to the
 * chosen target. onCreate reads the extras and uses the "Feature" extra to derive the subject, the
 * share text, and the page and image URLs from the backend URL. It then attaches click handlers,
 * which all read those fields. Web targets open the Tweet activity with the full share link in the
 * "t" extra and a "face" extra. The mail and "sky" targets look for a matching installed app and
 * launch it through a chooser, and every handler that launches something finishes this activity
 * afterwards.
 */
package com.telvoto.prideria;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SecondActivity extends Activity {

	private int[] imageList = new int[] { R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	private String list1[] = { "Google", "Youtube", "Yahoo","Facebook", "Twitter", "MySpace"};
	private String list2[] = {"http://google.com", "http://youtube.com", "http://yahoo.com","http://facebook.com", "http://twitter.com", "http://myspace.com"};
	/**
	 * Shared state for the click handlers, filled in by onCreate. All of it stays as empty strings
	 * when the feature matches neither case.
	 */
	String feature = "" , Serial = "" , Name = "", Description = "", messageSubject ="" , url = "",imageurl = "",producturl = "",producturl2="", sharetext = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		// The intent must carry "Feature", which is compared with "products" and "branches"
		// ignoring case.
		feature = this.getIntent().getStringExtra("Feature");
        Serial = this.getIntent().getStringExtra("Serial");
        Name = this.getIntent().getStringExtra("Name");
        Description = this.getIntent().getStringExtra("Description");
        if(feature.equalsIgnoreCase("products")) {
        	// Msg_ShareProduct is filled with the app name, the item name and the thank-you text,
        	// in that order.
        	messageSubject = String.format(getString(R.string.Msg_ShareProduct)	, getString(R.string.app_name),Name ,getString(R.string.thankyou));
			android.Base.Settings.Settings.getInstance();
			url = android.Base.Settings.Settings.getBackendUrl();
			imageurl = android.Base.Settings.Settings.getBackendUrl()+"/ImageViewer.aspx?product=" ;
			sharetext  = getString(R.string.app_name)+" : "+Name;
			// Both language branches build the same product page URL; for example, Serial "12"
			// gives the backend URL followed by /ProductViewer.aspx?product=12.
			if (android.Base.Settings.Settings.CurrentLanguage.equals("ar")) {
				producturl = url + "/ProductViewer.aspx?product=" + Serial;
				producturl2 = url + "/ProductViewer.aspx?product=" + Serial;
			}
			else {
				producturl = url + "/ProductViewer.aspx?product=" + Serial;
				producturl2 = url + "/ProductViewer.aspx?product=" + Serial;
			}
        }
        else if(feature.equalsIgnoreCase("branches")) {
        	// Msg_ShareBranch receives four arguments: the app name, the name, the description and
        	// an empty string.
        	messageSubject = String.format(getString(R.string.Msg_ShareBranch)	, getString(R.string.app_name),Name ,Description,"");
			android.Base.Settings.Settings.getInstance();
			url = android.Base.Settings.Settings.getBackendUrl();
			imageurl = android.Base.Settings.Settings.getBackendUrl()+"/ClientImageViewer.aspx?Client=" ;
			sharetext  = getString(R.string.app_name)+" : "+Name;
			// Arabic picks the BranchViewerar page and any other language picks BranchViewer, with
			// the serial as the branch parameter.
			if (android.Base.Settings.Settings.CurrentLanguage.equals("ar")) {
				producturl = url + "/BranchViewerar.aspx?branch=" + Serial;
				producturl2 = url + "/BranchViewerar.aspx?branch=" + Serial;
			}
			else {
				producturl = url + "/BranchViewer.aspx?branch=" + Serial;
				producturl2 = url + "/BranchViewer.aspx?branch=" + Serial;
			}
        }
		
		ImageView Twitter = (ImageView) findViewById(R.id.Twitter);
		Twitter.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(SecondActivity.this, Tweet.class);
				// The full link goes to Tweet in "t", with producturl2 as both the shared URL and
				// the referrer. "face" is empty here, while the Facebook and Pinterest handlers
				// pass "face".
				String content = "https://twitter.com/intent/tweet?text="+sharetext+"&"+"url="+producturl2+"&original_referer="+producturl2+"&"+"via=SampleVendor";
				i.putExtra("t", content);
				i.putExtra("face", "");
				startActivity(i);
				finish();
			}
		});
		
		ImageView Facebook = (ImageView) findViewById(R.id.Facebook);
		Facebook.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(SecondActivity.this, Tweet.class);
				String urlStr=producturl;
				String encodedurl="";
				try {
					// The page URL is encoded whole because it becomes a single query value of the
					// sharer link. If encoding throws, encodedurl stays empty.
					encodedurl = URLEncoder.encode(urlStr, "UTF-8");
				} catch (UnsupportedEncodingException e2) {
					e2.printStackTrace();
				}
				String content = "http://www.facebook.com/sharer.php?u="+encodedurl;
				i.putExtra("face", "face");
				i.putExtra("t", content);
				startActivity(i);
				finish();
			}});
		
		ImageView Goodle = (ImageView) findViewById(R.id.Google);
		Goodle.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String urlStr=producturl2;
				String encodedurl="";
				try {
					encodedurl = URLEncoder.encode(urlStr, "UTF-8");
				} catch (UnsupportedEncodingException e2) {
					e2.printStackTrace();
				}
				String x = ("&t="+getString(R.string.app_name)+":"+Name);
				byte[] bytes = x.getBytes();
				String s = new String(bytes);
				// Only the encoded page URL is passed, and the hl language parameter is fixed to
				// en.
				String urlencoded = "https://plusone.google.com/_/+1/confirm?hl=en&url="+encodedurl;
				Intent i = new Intent(SecondActivity.this, Tweet.class);
				i.putExtra("t", urlencoded);
				i.putExtra("face", "");
				startActivity(i);
				finish();
			}});
		
		ImageView Email = (ImageView) findViewById(R.id.Email);
		Email.setOnClickListener(new View.OnClickListener() {

			 public void onClick(View v) {
	            String type = "mail";

	            boolean found = false;
	            // setType clears the mailto data set in this constructor, so apps are matched only
	            // by the SEND action and the text/html type.
	            Intent share = new Intent(android.content.Intent.ACTION_SEND,
	                    Uri.fromParts("mailto", "user@mail.example", null));
	            share.setType("text/html");

	            // gets the list of intents that can be loaded.
	            List<ResolveInfo> resInfo = getPackageManager()
	                    .queryIntentActivities(share, 0);
	            if (!resInfo.isEmpty()) {
	                for (ResolveInfo info : resInfo) {
	                    // The first resolved activity whose package or class name contains "mail",
	                    // ignoring case, is chosen.
	                    if (info.activityInfo.packageName.toLowerCase().contains(
	                            type)
	                            || info.activityInfo.name.toLowerCase().contains(
	                                    type)) {
	                        // For that first match, the subject is the item name and the body is
	                        // the message, the page URL and the thank-you text. setPackage then
	                        // pins the intent to that app.
	                        share.putExtra(Intent.EXTRA_SUBJECT, Name);
	                        share.putExtra(Intent.EXTRA_TEXT, messageSubject
	                                + "\n" + producturl+"\n\n" + getString(R.string.thankyou));
	                        share.setPackage(info.activityInfo.packageName);
	                        found = true;
	                        break;
	                    }
	                }

	                // With no matching app, or no resolvable app at all, the click does nothing
	                // and the activity stays open.
	                if (!found)
	                    return;
	                startActivity(Intent.createChooser(share, "Send email..."));
	                finish();
	            }
	        }
		});
		
		
		ImageView skype = (ImageView) findViewById(R.id.Skype);
		skype.setOnClickListener(new View.OnClickListener() {

			 public void onClick(View v) {
	            // Runs the same search as the mail button but looks for "sky" and uses an
	            // image/jpeg type, although only text extras are attached.
	            String type = "sky";

	            boolean found = false;
	            Intent share = new Intent(android.content.Intent.ACTION_SEND);
	            share.setType("image/jpeg");

	            // gets the list of intents that can be loaded.
	            List<ResolveInfo> resInfo = getPackageManager()
	                    .queryIntentActivities(share, 0);
	            if (!resInfo.isEmpty()) {
	                for (ResolveInfo info : resInfo) {
	                    if (info.activityInfo.packageName.toLowerCase().contains(
	                            type)
	                            || info.activityInfo.name.toLowerCase().contains(
	                                    type)) {
	                        // The subject here is the literal "subject", unlike the mail button,
	                        // which uses the name.
	                        share.putExtra(Intent.EXTRA_SUBJECT, "subject");
	                        share.putExtra(Intent.EXTRA_TEXT, messageSubject
	                                + "\n" + producturl+"\n\n" + getString(R.string.thankyou));
	                        share.setPackage(info.activityInfo.packageName);
	                        found = true;
	                        break;
	                    }
	                }

	                if (!found)
	                    return;

	                startActivity(Intent.createChooser(share, "Select"));
	                finish();
	            }
	        }
		});
		
		ImageView pinterest = (ImageView) findViewById(R.id.pinterest);
		pinterest.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(SecondActivity.this, Tweet.class);
				// The image link is the type-specific viewer URL plus the serial; for a product
				// with serial "12" it ends in ImageViewer.aspx?product=12.
				String imageurl2=imageurl+Serial;
				String encodedurl=null,encodedtitle=null;
				try {
					// Each of the three query values is encoded separately. If encoding throws,
					// the title and page URL stay null and appear as "null" in the link, while the
					// image URL keeps its raw form.
					imageurl2 = URLEncoder.encode(imageurl2, "UTF-8");
				} catch (UnsupportedEncodingException e2) {
					e2.printStackTrace();
				}
				String title=getString(R.string.app_name);
				try {
					encodedtitle = URLEncoder.encode(title, "UTF-8");
				} catch (UnsupportedEncodingException e2) {
					e2.printStackTrace();
				}
				try {
					encodedurl = URLEncoder.encode(producturl, "UTF-8");
				} catch (UnsupportedEncodingException e2) {
					e2.printStackTrace();
				}
				String content = "http://pinterest.com/pin/create/button/"+"?url="+encodedurl+"&media="+imageurl2+"&description="+encodedtitle;
				i.putExtra("face", "face");
				i.putExtra("t", content);
				startActivity(i);
				finish();
			}
		});






	}

	@Override
	public void onStart() {
		super.onStart();
		// Starts and stops the analytics activity session in step with the visible lifecycle.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
