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
		for (Class<?> type : android.Base.R.class.getClasses()) {
			Class<?> generated = Class.forName(R.class.getName() + "$" + type.getSimpleName());
			for (java.lang.reflect.Field field : type.getFields()) {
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

		assertTrue(home.isFinishing());
		assertEquals("ar", Settings.CurrentLanguage);
		assertEquals("ar", home.getSharedPreferences("language", 0).getString("languageToLoad", ""));
		Intent restart = shadowOf(home).getNextStartedActivity();
		MainActivity arabic = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals("دخول", ((Button) arabic.findViewById(R.id.login_button)).getText().toString());
		assertEquals("English", ((Button) arabic.findViewById(R.id.language_button)).getText().toString());
		assertEquals("الفروع", arabic.getString(R.string.home_branches));

		arabic.findViewById(R.id.language_button).performClick();
		assertEquals("en", Settings.CurrentLanguage);
		MainActivity english = Robolectric.buildActivity(MainActivity.class, shadowOf(arabic).getNextStartedActivity()).setup().get();
		assertEquals("Login", ((Button) english.findViewById(R.id.login_button)).getText().toString());
	}
}
