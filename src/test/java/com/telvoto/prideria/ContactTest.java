/*
 * Tests the contact, invite and about screens against the backend's client record. Contact us
 * shows only the channels the client has and opens each one, and invite shares a link to the
 * client. About us loads the client's text in the current language, and an empty page when the
 * client has no record.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Contact us, invite a friend, about us and the web page screen. */
public class ContactTest extends AppTest {

	@Test
	public void contactUsShowsEachChannelTheBackendHasAndOpensIt() throws Exception {
		MainActivity home = startHome();
		home.findViewById(R.id.contactus_button).performClick();
		ContactusActiviy contact = next(home, ContactusActiviy.class);
		// top_top becomes visible once the contact data has loaded; which channel rows show
		// depends on what the backend has.
		waitFor(() -> contact.findViewById(R.id.top_top).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, contact.findViewById(R.id.txt_facebook).getVisibility());
		assertEquals(View.GONE, contact.findViewById(R.id.txt_instgram).getVisibility());
		assertEquals("care@prideria.example", text(contact, R.id.txt_email));

		// The website opens in the app's OpenURL screen, whose WebView loads the address.
		contact.findViewById(R.id.txt_website).performClick();
		OpenURL page = next(contact, OpenURL.class);
		assertEquals("http://www.prideria.example", shadowOf((WebView) page.findViewById(R.id.txtbodyText)).getLastLoadedUrl());

		// An activity accepting text/html sends is registered so the email action has a target;
		// the started intent carries the email intent in EXTRA_INTENT.
		ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
		shadowOf(contact.getPackageManager()).addActivityIfNotPresent(mail);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("text/html");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(contact.getPackageManager()).addIntentFilterForActivity(mail, filter);
		contact.findViewById(R.id.img_email).performClick();
		Intent email = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("care@prideria.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		press(contact, R.string.lbl_invite);
		// Invitefriend starts its share at once and finishes; the shared text links to the client
		// by serial.
		Invitefriend invite = Robolectric.buildActivity(Invitefriend.class, shadowOf(contact).getNextStartedActivity()).setup().get();
		Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("/ClientImageViewer.aspx?Client=3f6b2c1e-8a4d-4c2b-9e7a-5d1f0b6c7a21"));
		assertTrue(invite.isFinishing());
	}

	@Test
	public void aboutUsShowsTheClientsTextInTheCurrentLanguage() {
		MainActivity home = startHome();
		home.findViewById(R.id.about_button).performClick();
		AboutUsActivity about = next(home, AboutUsActivity.class);
		WebView body = about.findViewById(R.id.txtbodyText);
		waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.startsWith("<h2>About Prideria</h2>"));

		// The language button starts a new AboutUsActivity, which loads the Arabic text.
		about.findViewById(R.id.langugaeButton).performClick();
		AboutUsActivity arabic = next(about, AboutUsActivity.class);
		WebView arabicBody = arabic.findViewById(R.id.txtbodyText);
		waitFor(() -> shadowOf(arabicBody).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(arabicBody).getLastLoadDataWithBaseURL().data.startsWith("<h2>عن برايدريا</h2>"));
		arabic.findViewById(R.id.langugaeButton).performClick();

		// A client without an About Us record gets an empty page.
		backend.data.getAsJsonObject("client").addProperty("Serial", "3f6b2c1e-0000-4000-8000-000000000000");
		home.findViewById(R.id.about_button).performClick();
		AboutUsActivity empty = next(home, AboutUsActivity.class);
		// With no record, nothing is loaded into the page, so the test waits for the loading
		// dialog to close instead.
		waitFor(() -> !empty.progDailog.isShowing());
		assertEquals(null, shadowOf((WebView) empty.findViewById(R.id.txtbodyText)).getLastLoadDataWithBaseURL());
	}
}
