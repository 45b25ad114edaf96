/*
 * Walks from home to login to the forgotten-password screen. An unknown email must get a popup and
 * send no mail. A known one must get a toast naming the address, one outbox mail to it, and a
 * return to home.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends AppTest {

	@Test
	public void unknownEmailIsRefusedAndAKnownOneGetsItsLoginInformation() {
		MainActivity home = startHome();
		home.findViewById(R.id.login_button).performClick();
		LoginActivity login = next(home, LoginActivity.class);
		press(login, R.string.lbl_forgot_password);
		ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);

		type(forget, R.id.logineditText1, "nobody@example.com");
		forget.findViewById(R.id.loginbutton1).performClick();
		assertEquals(forget.getString(R.string.Msg_EmailNotFound), popup());
		assertEquals(0, backend.outbox.size());

		type(forget, R.id.logineditText1, "sara@example.com");
		forget.findViewById(R.id.loginbutton1).performClick();
		assertEquals("Your login information was sent to sara@example.com", ShadowToast.getTextOfLatestToast());
		assertEquals("sara@example.com", backend.outbox.get(0).get("To").getAsString());
		// Fails unless the screen moves on to home after the mail is sent.
		next(forget, MainActivity.class);
	}
}
