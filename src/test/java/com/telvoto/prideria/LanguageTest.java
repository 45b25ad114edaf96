/*
 * Checks language handling in three parts: hand-written base-library ids against the generated R,
 * the home language button switching to Arabic and back by restarting the screen, and screens
 * started with no chosen language behaving as English. Settings.CurrentLanguage is static state
 * that every test shares, so the last test puts it back to "en" in a finally block.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Base.Settings.Settings;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageTest extends AppTest {

	/** android/Base/R.java is written by hand: its ids must be the ones the build gives. */
	@Test
	public void baseLibraryIdsMatchTheGeneratedOnes() throws Exception {
		// Each nested class of android.Base.R is matched by simple name to the app R's nested
		// class. A missing class or field throws, which fails the test.
		for (Class<?> type : android.Base.R.class.getClasses()) {
			Class<?> generated = Class.forName(R.class.getName() + "$" + type.getSimpleName());
			for (java.lang.reflect.Field field : type.getFields()) {
				// Only static fields are compared. The field name is the failure message, so a
				// mismatch names the id.
				if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				assertEquals(field.getName(), field.getInt(null), generated.getField(field.getName()).getInt(null));
			}
		}
	}

	@Test
	public void languageButtonRestartsHomeInArabicAndBack() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
		home.findViewById(R.id.language_button).performClick();

		// The click must finish home and store "ar" both in Settings and in the language
		// preferences. It then restarts home through the intent read below.
		assertTrue(home.isFinishing());
		assertEquals("ar", Settings.CurrentLanguage);
		assertEquals("ar", home.getSharedPreferences("language", 0).getString("languageToLoad", ""));
		Intent restart = shadowOf(home).getNextStartedActivity();
		MainActivity arabic = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		// The restarted screen must show Arabic text, and its language button now offers English.
		assertEquals("دخول", ((Button) arabic.findViewById(R.id.login_button)).getText().toString());
		assertEquals("English", ((Button) arabic.findViewById(R.id.language_button)).getText().toString());
		assertEquals("الفروع", arabic.getString(R.string.home_branches));

		arabic.findViewById(R.id.language_button).performClick();
		assertEquals("en", Settings.CurrentLanguage);
		MainActivity english = Robolectric.buildActivity(MainActivity.class, shadowOf(arabic).getNextStartedActivity()).setup().get();
		assertEquals("Login", ((Button) english.findViewById(R.id.login_button)).getText().toString());
	}

	@Test
	public void screensTakeNoChosenLanguageAsEnglish() {
		Settings.CurrentLanguage = null;
		try {
			ARVideo_Hint_Activity hints = Robolectric.buildActivity(ARVideo_Hint_Activity.class).setup().get();
			hints.findViewById(R.id.btnSkip).performClick();
			assertTrue(popup().startsWith(hints.getString(R.string.msgDownloadVideo)));
			MainActivity home = startHome();
			// The language is cleared again after home has started, so the register screen also
			// starts with no chosen language.
			Settings.CurrentLanguage = null;
			RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
			assertEquals(MainActivity.tf3, ((Button) register.findViewById(R.id.btn_gender)).getTypeface());
			java.util.List<Branches_class> branches = new helper_branches(home).getAllbranch();
			android.widget.ListView list = new android.widget.ListView(home);
			View row = new SearchBrancheCustomListViewAdapter(home, R.layout.branche_list_item, branches, null).getView(0, null, list);
			assertEquals(View.VISIBLE, row.findViewById(R.id.img_badge_one).getVisibility());
		} finally {
			Settings.CurrentLanguage = "en";
		}
	}
}
