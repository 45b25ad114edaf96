/*
 * Covers logging in and out from home, the login form's validation messages, and how several
 * screens read a reply with no declared length. Every rejected login must leave the user logged
 * out and start no other screen.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Base.Settings.Settings;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Test;

public class LoginTest extends AppTest {

	@Test
	public void registeredUserLogsInFromHomeAndLogsOut() {
		MainActivity home = startHome();
		logIn(home, "sara@example.com", "secret1");

		// A successful login sets the login state, serial and user name in Settings. It also keeps
		// the password under OldPassword in the default preferences.
		assertTrue(Settings.getLoginState());
		assertEquals("0ce0ce00-0001-4000-8000-000000000001", Settings.getLoginUserSerial().toString());
		assertEquals("sara@example.com", Settings.getLoginUserName());
		assertEquals("secret1", PreferenceManager.getDefaultSharedPreferences(home).getString("OldPassword", ""));
		assertEquals(home.getString(R.string.Logoubtntext), ((Button) home.findViewById(R.id.login_button)).getText().toString());

		// Once logged in, the same button logs out and its label goes back to the login text.
		home.findViewById(R.id.login_button).performClick();
		assertFalse(Settings.getLoginState());
		assertEquals(home.getString(R.string.loginbtntext), ((Button) home.findViewById(R.id.login_button)).getText().toString());
	}

	@Test
	public void loginFormRules() {
		MainActivity home = startHome();
		home.findViewById(R.id.login_button).performClick();
		LoginActivity login = next(home, LoginActivity.class);
		// Each row holds a user name, a password and the expected popup. Blanks come first, then a
		// space or brackets in the name, then a space or a slash and dot in the password. Last are
		// a wrong password and an unknown user, which both get the same message.
		String[][] cases = {
			{ "", "secret1", login.getString(R.string.Msg_RequiredUserNameOrEmail) },
			{ "sara", "", login.getString(R.string.Msg_RequiredPassword) },
			{ "sa ra", "secret1", login.getString(R.string.Msg_FormatUserName) },
			{ "sara(1)", "secret1", login.getString(R.string.Msg_FormatUserName) },
			{ "sara", "se cret", login.getString(R.string.Msg_FormatPassword) },
			{ "sara", "a/b.c", login.getString(R.string.Msg_FormatPassword) },
			{ "sara", "wrong1", login.getString(R.string.Error_InvalidUserNameEmail) },
			{ "nobody", "secret1", login.getString(R.string.Error_InvalidUserNameEmail) } };
		for (String[] c : cases) {
			type(login, R.id.txt_usernameemail, c[0]);
			type(login, R.id.logineditText2, c[1]);
			login.findViewById(R.id.loginbutton1).performClick();
			// The user/password pair is the failure message, so a failing row names itself.
			assertEquals(c[0] + "/" + c[1], c[2], popup());
			assertFalse(Settings.getLoginState());
		}
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	/** A reply sent without a length, as a chunked one is. */
	private static org.apache.http.HttpEntity chunked(String body) {
		org.apache.http.entity.BasicHttpEntity entity = new org.apache.http.entity.BasicHttpEntity();
		entity.setContent(new java.io.ByteArrayInputStream(body.getBytes()));
		// -1 is the entity's unknown-length value, so a reader must read until the stream ends
		// rather than size its read from the length.
		entity.setContentLength(-1);
		return entity;
	}

	@Test
	public void everyResponseReaderTakesAReplyOfUnknownLength() {
		String serial = "0ce0ce00-0001-4000-8000-000000000001";
		// These screens and services are made with new rather than through Robolectric, so
		// getResponse must work without them being set up.
		assertEquals(serial, new LoginActivity().getResponse(chunked(serial)));
		assertEquals(serial, new ChangePassword_Activity().getResponse(chunked(serial)));
		assertEquals(serial, new ForgetPasswordActivity().getResponse(chunked(serial)));
		assertEquals("[]", NewSettings.getResponse(chunked("[]")));
		assertEquals("[]", new Notifications().getResponse(chunked("[]")));
		assertEquals("[]", new Notification_Service().getResponse(chunked("[]")));
		assertEquals("[]", new Reminder_Service().getResponse(chunked("[]")));
	}
}
