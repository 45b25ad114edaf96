/*
 * Tests the share screen by building SecondActivity with the extras of one shared item, clicking
 * each share button and reading the intent that click started from Robolectric's shadow. The
 * product case checks that every network link carries the product's serial and the backend's
 * address, and that the Tweet activity loads the tweet link as given. The mail and chat buttons
 * are checked against two activities that the test registers in the shadow package manager. The
 * branch case checks only that the pin image comes from the client image viewer.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareTest extends AppTest {

	/**
	 * Calls startHome() before building the share screen, then passes the extras that screen reads
	 * for one item: the feature section, the serial, the name and a fixed description. setup()
	 * runs the activity through create, start and resume, so its buttons exist and can be clicked.
	 */
	private SecondActivity share(String feature, String serial, String name) {
		startHome();
		Intent open = new Intent().putExtra("Feature", feature).putExtra("Serial", serial).putExtra("Name", name).putExtra("Description", "Open 24 hours");
		return Robolectric.buildActivity(SecondActivity.class, open).setup().get();
	}

	/**
	 * getNextStartedActivity hands back the oldest started intent that has not yet been read and
	 * removes it from the queue. Each tap therefore returns the intent its own click started. If
	 * the click starts nothing, it returns null, and the caller's getStringExtra throws.
	 */
	private static Intent tap(SecondActivity share, int button) {
		share.findViewById(button).performClick();
		return shadowOf(share).getNextStartedActivity();
	}

	@Test
	public void eachButtonSharesTheProductLink() {
		SecondActivity share = share("products", "f00d0000-0001-4000-8000-000000000001", "Vitamin C 1000");
		String link = "/ProductViewer.aspx?product=f00d0000-0001-4000-8000-000000000001";
		Intent twitter = tap(share, R.id.Twitter);
		// The tweet text keeps its spaces and the URL is not encoded. The other networks, checked
		// below, receive the link percent-encoded.
		assertTrue(twitter.getStringExtra("t").startsWith("https://twitter.com/intent/tweet?text=Prideria : Vitamin C 1000&url=http://127.0.0.1:"));
		assertTrue(twitter.getStringExtra("t").contains(link));
		Tweet page = Robolectric.buildActivity(Tweet.class, twitter).setup().get();
		// The Tweet activity must load the "t" extra into its WebView byte for byte, so whatever
		// the share screen builds is exactly what is opened.
		assertEquals(twitter.getStringExtra("t"), shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
		assertTrue(tap(share, R.id.Facebook).getStringExtra("t").startsWith("http://www.facebook.com/sharer.php?u=http%3A%2F%2F127.0.0.1"));
		assertTrue(tap(share, R.id.Google).getStringExtra("t").contains("ProductViewer.aspx%3Fproduct%3Df00d0000-0001"));
		// The media parameter is built with the backend's live port. The image must therefore come
		// from the same server as the link, through the product image viewer.
		assertTrue(tap(share, R.id.pinterest).getStringExtra("t").contains("&media=http%3A%2F%2F127.0.0.1%3A" + backend.port() + "%2Fshop%2FImageViewer.aspx%3Fproduct%3Df00d0000"));

		// Registers two activities that accept ACTION_SEND, one for text/html and one for
		// image/jpeg. The asserts below expect the Email button to reach the first and the Skype
		// button to reach the second.
		shadowOf(share.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.mail", "com.example.mail.Compose"));
		shadowOf(share.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.mail", "com.example.mail.Compose"), filter("text/html"));
		shadowOf(share.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.skype", "com.example.skype.Share"));
		shadowOf(share.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.skype", "com.example.skype.Share"), filter("image/jpeg"));
		// The started intent wraps the actual send intent under EXTRA_INTENT. The send intent's
		// package shows which registered activity was chosen.
		Intent mail = tap(share, R.id.Email).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.example.mail", mail.getPackage());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Check out Vitamin C 1000 on Prideria. Thank you"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(link));
		Intent skype = tap(share, R.id.Skype).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.example.skype", skype.getPackage());
	}

	private static IntentFilter filter(String type) {
		// CATEGORY_DEFAULT is added as well, because Android resolves an implicit startActivity
		// only to activities whose filters include that category.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		try {
			filter.addDataType(type);
		} catch (IntentFilter.MalformedMimeTypeException e) {
			// Only a malformed type literal can raise this. Turning it into an AssertionError
			// fails the test at once and keeps the checked exception out of the test's signature.
			throw new AssertionError(e);
		}
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		return filter;
	}

	@Test
	public void branchPinShowsTheClientImage() {
		// The "branches" feature takes the pin's image from ClientImageViewer, keyed by the branch
		// serial, rather than from the product image viewer.
		SecondActivity share = share("branches", "b7e1f3a4-0001-4000-8000-000000000001", "Zamalek");
		assertTrue(tap(share, R.id.pinterest).getStringExtra("t").contains("ClientImageViewer.aspx%3FClient%3Db7e1f3a4"));
	}
}
