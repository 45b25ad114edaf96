/*
 * Robolectric tests, on the backend setup from AppTest, for the account rows of the home drawer:
 * position 1 opens the profile editor and position 2 the password change screen. Each test logs in
 * through the login screen and opens the row. It waits for the screen's data to arrive from the
 * backend, then checks both the screen and the user record the backend stored.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The drawer rows of a logged-in user: edit profile and change password. */
public class AccountTest extends AppTest {

	private static String text(Update update, int id) {
		return ((TextView) update.findViewById(id)).getText().toString();
	}

	/**
	 * Drawer position 1 opens Update. Its email field fills only after the profile loads, so a
	 * non-empty email marks the load as done.
	 */
	private static Update openUpdate(MainActivity home) {
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		drawer.performItemClick(null, 1, 0);
		Update update = next(home, Update.class);
		waitFor(() -> text(update, R.id.txtemail).length() > 0);
		return update;
	}

	@Test
	public void drawerRowsNeedALogin() {
		MainActivity home = startHome();
		((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 1, 0);
		assertEquals(home.getString(R.string.loginfirst), ShadowToast.getTextOfLatestToast());
		// No activity was started, so the login check stops the row before any navigation.
		assertEquals(null, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void editProfileShowsTheStoredProfileAndSavesChanges() {
		MainActivity home = startHome();
		logIn(home, "sara", "secret1");
		Update update = openUpdate(home);
		assertEquals("sara", text(update, R.id.txtname));
		assertEquals("1990-4-12", text(update, R.id.Birth_EditText));
		assertEquals("Egypt", text(update, R.id.textView_code_number));
		assertEquals("Zamalek", text(update, R.id.EditText_area_name));

		type(update, R.id.txtmobile, "01009998887");
		type(update, R.id.EditText_city_name, "Giza");
		update.findViewById(R.id.btn__Save).performClick();
		// Reads the backend's stored record directly: the new mobile is saved and the password is
		// left as it was.
		JsonObject user = backend.data.getAsJsonArray("users").get(0).getAsJsonObject();
		assertEquals("01009998887", user.get("Mobile").getAsString());
		assertEquals("secret1", user.get("password").getAsString());

		// Reopening loads the profile from the backend again, so the edits survived a round trip.
		Update again = openUpdate(home);
		assertEquals("01009998887", text(again, R.id.txtmobile));
		assertEquals("Giza", text(again, R.id.EditText_city_name));
	}

	@Test
	public void changePasswordChecksTheOldOneAndTheServerTakesOnlyTheNewOne() {
		MainActivity home = startHome();
		logIn(home, "sara", "secret1");
		((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 2, 0);
		ChangePassword_Activity change = next(home, ChangePassword_Activity.class);
		// The screen sets email asynchronously once it knows the logged-in user.
		waitFor(() -> change.email != null);

		// Each row is old, new, repeat and the expected toast. An empty old or new password is
		// reported as required, and a wrong old password and a mismatched repeat each have their
		// own message.
		String[][] cases = {
			{ "", "new2", "new2", change.getString(R.string.Msg_RequiredPassword) },
			{ "secret1", "", "", change.getString(R.string.Msg_RequiredPassword) },
			{ "wrong", "new2", "new2", change.getString(R.string.Msg_oldPasswordNotMatched) },
			{ "secret1", "new2", "new3", change.getString(R.string.Msg_ConfirmPassword) } };
		for (String[] c : cases) {
			type(change, R.id.etxtOldPassword, c[0]);
			type(change, R.id.etxtnewpassword, c[1]);
			type(change, R.id.etxtRepeatNewPassword, c[2]);
			press(change, R.string.lbl_save);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// The old field still holds the correct password from the last case, so only the format of
		// the new one is wrong; it is refused in a popup and the stored password is unchanged.
		type(change, R.id.etxtnewpassword, "new.2");
		type(change, R.id.etxtRepeatNewPassword, "new.2");
		press(change, R.string.lbl_save);
		assertEquals(change.getString(R.string.Msg_FormatPassword), popup());
		assertEquals("secret1", backend.data.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());

		// A refused update leaves the session as it was.
		com.google.gson.JsonObject sara = backend.data.getAsJsonArray("users").get(0).getAsJsonObject();
		// With the stored serial changed, the server finds no matching user and the app shows
		// Msg_EmailNotFound; the stored serial is put back afterwards.
		sara.addProperty("Serial", "0ce0ce00-0009-4000-8000-000000000009");
		type(change, R.id.etxtnewpassword, "new2");
		type(change, R.id.etxtRepeatNewPassword, "new2");
		press(change, R.string.lbl_save);
		assertEquals(change.getString(R.string.Msg_EmailNotFound), popup());
		assertEquals("0ce0ce00-0001-4000-8000-000000000001", android.Base.Settings.Settings.getLoginUserSerial().toString());
		sara.addProperty("Serial", "0ce0ce00-0001-4000-8000-000000000001");

		// All three fields still hold valid values, so this save succeeds and returns to
		// MainActivity.
		press(change, R.string.lbl_save);
		next(change, MainActivity.class);

		home.findViewById(R.id.login_button).performClick();
		// After the change the old password gives the invalid-login popup and the new one logs in.
		logIn(home, "sara", "secret1");
		assertEquals(home.getString(R.string.Error_InvalidUserNameEmail), popup());
		logIn(home, "sara", "new2");
		assertEquals(true, android.Base.Settings.Settings.getLoginState());
		assertEquals("sara@example.com", ((EditText) openUpdate(home).findViewById(R.id.txtemail)).getText().toString());
	}
}
