/*
 * Covers registration reached from home through login. A new user fills the form and uses the
 * country, date, gender and address pickers, then saves. The user is logged in and stored by the
 * test backend, then changes the password from the drawer. The second test walks the form checks
 * in the order the screen applies them, then the name and password formats, then the duplicate
 * checks against the one existing account. Fields are set with type and the save button is pressed
 * after each change, so each assertion sees only the message raised by that save.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Base.Settings.Settings;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

	/**
	 * Home's login button opens login, whose register button opens the form.
	 */
	private RegisterActivity openRegister() {
		MainActivity home = startHome();
		home.findViewById(R.id.login_button).performClick();
		LoginActivity login = next(home, LoginActivity.class);
		login.findViewById(R.id.registerButton).performClick();
		return next(login, RegisterActivity.class);
	}

	/**
	 * Both password fields get the same value so the confirmation check passes, and the mobile
	 * number is fixed.
	 */
	private static void fill(RegisterActivity register, String name, String email, String password) {
		type(register, R.id.txtname, name);
		type(register, R.id.txtemail, email);
		type(register, R.id.txtpassword, password);
		type(register, R.id.txtretypepassword, password);
		type(register, R.id.txtmobile, "01112223334");
	}

	@Test
	public void newUserRegistersWithThePickersAndIsLoggedIn() {
		RegisterActivity register = openRegister();
		fill(register, "omar", "omar@example.com", "pass1");

		register.findViewById(R.id.Button_country).performClick();
		pickCountry(register, "Egypt");
		// Picking the country sets both its dialling code and its flag drawable on the button.
		assertEquals("+20", ((TextView) register.findViewById(R.id.textView_code_number)).getText().toString());
		assertEquals(R.drawable.flag_eg, shadowOf(register.findViewById(R.id.Button_country).getBackground()).getCreatedFromResId());

		register.findViewById(R.id.btn_birthdate).performClick();
		// The date picker is a support DialogFragment tagged "Date Picker" that appears after the
		// click, hence the wait.
		waitFor(() -> register.getSupportFragmentManager().findFragmentByTag("Date Picker") != null);
		DatePickerDialog date = (DatePickerDialog) ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag("Date Picker")).getDialog();
		// The picker month is 0-based; the field adds one and pads nothing, so month index 2 is
		// written as 3 and day 5 as 5.
		date.updateDate(1992, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("1992-3-5", ((EditText) register.findViewById(R.id.Birth_EditText)).getText().toString());

		register.findViewById(R.id.btn_gender).performClick();
		// Item 0 of the gender dialog is Male.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		assertEquals("Male", ((EditText) register.findViewById(R.id.txt_gender)).getText().toString());

		register.findViewById(R.id.txt_address).performClick();
		AlertDialog address = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) address.findViewById(R.id.EditText_city_name)).setText("Cairo");
		((EditText) address.findViewById(R.id.EditText_area_name)).setText("Dokki");
		((EditText) address.findViewById(R.id.edtTxt_street_name)).setText("Tahrir St");
		address.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The address dialog joins city, area and street with commas and ends the text with a full
		// stop.
		assertEquals("Cairo, Dokki, Tahrir St.", ((EditText) register.findViewById(R.id.txt_address)).getText().toString());

		// Saving registers the user with the backend and logs them in. The new user is stored
		// after the one account the backend starts with, at index 1.
		register.findViewById(R.id.btn__Save).performClick();
		assertTrue(Settings.getLoginState());
		assertEquals("omar", Settings.getLoginUserName());
		JsonObject user = backend.data.getAsJsonArray("users").get(1).getAsJsonObject();
		// The stored Serial must match the serial kept in Settings.
		assertEquals(Settings.getLoginUserSerial().toString(), user.get("Serial").getAsString());
		assertEquals("Egypt", user.get("country").getAsString());
		assertEquals("1992-3-5", user.get("Birthdate").getAsString());
		assertEquals("Male", user.get("Gender").getAsString());
		assertEquals("Dokki", user.get("area").getAsString());
		MainActivity home = next(register, MainActivity.class);
		((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 2, 0);
		ChangePassword_Activity change = next(home, ChangePassword_Activity.class);
		// The change can be saved only once the screen holds the user's email, hence the wait.
		waitFor(() -> change.email != null);
		type(change, R.id.etxtOldPassword, "pass1");
		type(change, R.id.etxtnewpassword, "pass2");
		type(change, R.id.etxtRepeatNewPassword, "pass2");
		press(change, R.string.lbl_save);
		// The user object read from the backend data earlier is checked again, so the backend must
		// update that object in place.
		assertEquals("pass2", user.get("password").getAsString());
	}

	@Test
	public void registerFormRules() {
		RegisterActivity register = openRegister();
		// Gender and birthdate are set first, so their checks, which come after the others, do not
		// fire in the table below.
		type(register, R.id.txt_gender, "Female");
		type(register, R.id.Birth_EditText, "1990-1-1");
		// Each row holds name, email, password, retyped password and the expected toast. The rows
		// follow the order of the checks, breaking only the first failing field.
		String[][] cases = {
			{ "", "a@b.example", "pass1", "pass1", register.getString(R.string.Msg_RequiredFullName) },
			{ "omar", "", "pass1", "pass1", register.getString(R.string.Msg_RequiredEmail) },
			{ "omar", "not-an-email", "pass1", "pass1", register.getString(R.string.Msg_FormateEmail) },
			{ "omar", "a@b.example", "", "", register.getString(R.string.Msg_RequiredPassword) },
			{ "omar", "a@b.example", "pass1", "pass2", register.getString(R.string.Msg_ConfirmPassword) } };
		for (String[] c : cases) {
			// Resetting the toasts lets showedToast see only this save's message.
			ShadowToast.reset();
			type(register, R.id.txtname, c[0]);
			type(register, R.id.txtemail, c[1]);
			type(register, R.id.txtpassword, c[2]);
			type(register, R.id.txtretypepassword, c[3]);
			register.findViewById(R.id.btn__Save).performClick();
			assertTrue(c[0] + "/" + c[1], ShadowToast.showedToast(c[4]));
		}

		// A user name containing @ is refused by dialog.
		fill(register, "omar@home", "omar@example.com", "pass1");
		register.findViewById(R.id.btn__Save).performClick();
		assertEquals(register.getString(R.string.Msg_FormatUserName), popup());
		// A password containing a dot is refused.
		fill(register, "omar", "omar@example.com", "pa.ss");
		register.findViewById(R.id.btn__Save).performClick();
		assertEquals(register.getString(R.string.Msg_FormatPassword), popup());
		// An upper-case form of the existing user's name counts as taken, so the name check
		// ignores case.
		fill(register, "SARA", "new@example.com", "pass1");
		register.findViewById(R.id.btn__Save).performClick();
		assertEquals(register.getString(R.string.msg_existusernameandemail), popup());
		// The existing email with different case also counts as taken.
		fill(register, "newname", "Sara@Example.com", "pass1");
		register.findViewById(R.id.btn__Save).performClick();
		assertEquals(register.getString(R.string.msg_existusernameandemail), popup());
		// None of the refused saves added a user.
		assertEquals(1, backend.data.getAsJsonArray("users").size());

		ShadowToast.reset();
		// The gender and birthdate checks run only after everything above passes, so they are
		// tested last, with all other fields valid.
		type(register, R.id.txt_gender, "");
		register.findViewById(R.id.btn__Save).performClick();
		assertEquals(register.getString(R.string.Msg_Requiredgender), ShadowToast.getTextOfLatestToast());
		type(register, R.id.txt_gender, "Female");
		type(register, R.id.Birth_EditText, "");
		register.findViewById(R.id.btn__Save).performClick();
		assertEquals(register.getString(R.string.Msg_Requiredbirthdate), ShadowToast.getTextOfLatestToast());
	}
}
