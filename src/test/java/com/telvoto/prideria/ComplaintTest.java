/*
 * Tests the complaint form that a logged-out user reaches from the home screen through the
 * feedback screen. A full form is submitted and the stored complaint is checked field by field.
 * The field rules are then checked in order, and a failed send is shown to keep the typed text.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ComplaintTest extends AppTest {

	/**
	 * AR_button on home opens the feedback screen, and its complaint button opens the logged-out
	 * form.
	 */
	private ComplaintLogoutActivity open() {
		MainActivity home = startHome();
		home.findViewById(R.id.AR_button).performClick();
		FeedbackActivity feedback = next(home, FeedbackActivity.class);
		feedback.findViewById(R.id.btn_complaint).performClick();
		return next(feedback, ComplaintLogoutActivity.class);
	}

	@Test
	public void loggedOutComplaintWithCountryAndTypeIsStored() {
		ComplaintLogoutActivity complaint = open();
		type(complaint, R.id.txtname, "Mona");
		type(complaint, R.id.txtemail, "mona@example.com");
		type(complaint, R.id.txtmobile, "1001234567");
		type(complaint, R.id.txtmessage, "The branch was closed at 9 pm.");

		complaint.findViewById(R.id.Button_country).performClick();
		pickCountry(complaint, "Egypt");
		// Picking a country sets the country button's background to that country's flag.
		assertEquals(R.drawable.flag_eg, shadowOf(complaint.findViewById(R.id.Button_country).getBackground()).getCreatedFromResId());
		complaint.findViewById(R.id.spinner_complaint_type).performClick();
		// The complaint type opens a list dialog, where item 1 is Suggestion.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
		assertEquals("Suggestion", text(complaint, R.id.EditText_complaint_type));

		complaint.findViewById(R.id.btn__Submit).performClick();
		waitFor(() -> backend.complaints.size() == 1);
		JsonObject stored = backend.complaints.get(0);
		assertEquals("Mona", stored.get("Name").getAsString());
		assertEquals("mona@example.com", stored.get("Email").getAsString());
		// The mobile is stored with +20 in front of what was typed, and the country name is stored
		// as Area.
		assertEquals("+201001234567", stored.get("Mobile").getAsString());
		assertEquals("Egypt", stored.get("Area").getAsString());
		assertEquals("Suggestion", stored.get("ComplaintType").getAsString());
		assertEquals("The branch was closed at 9 pm.", stored.get("Message").getAsString());
		assertEquals(complaint.getString(R.string.Msg_complaint), popup());
	}

	@Test
	public void complaintFieldRules() {
		ComplaintLogoutActivity complaint = open();
		// Rows are name, email, message and expected toast. Each case fails one rule on a form
		// that passes the rules before it: name, then email presence, then email format.
		String[][] cases = {
			{ "", "mona@example.com", "msg", complaint.getString(R.string.Msg_RequiredName) },
			{ "Mona", "", "msg", complaint.getString(R.string.Msg_RequiredEmail) },
			{ "Mona", "mona@", "msg", complaint.getString(R.string.Msg_FormateEmail) } };
		for (String[] c : cases) {
			type(complaint, R.id.txtname, c[0]);
			type(complaint, R.id.txtemail, c[1]);
			type(complaint, R.id.txtmessage, c[2]);
			complaint.findViewById(R.id.btn__Submit).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		type(complaint, R.id.txtemail, "mona@example.com");
		// An empty message is reported in a popup rather than a toast.
		type(complaint, R.id.txtmessage, "");
		complaint.findViewById(R.id.btn__Submit).performClick();
		assertEquals(complaint.getString(R.string.Msg_emptycomplaint), popup());
		// Idles so any send the click posted would have run before checking that none arrived.
		idle();
		assertTrue(backend.complaints.isEmpty());

		// A complaint that does not reach the server is not thanked for, and stays typed in.
		type(complaint, R.id.txtmessage, "The branch was closed at 9 pm.");
		// With the backend stopped, the send fails and the no-connection toast appears.
		backend.stop();
		complaint.findViewById(R.id.btn__Submit).performClick();
		waitFor(() -> complaint.getString(R.string.NoInterNetConnnectionDetialMessage).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("The branch was closed at 9 pm.", text(complaint, R.id.txtmessage));
	}
}
