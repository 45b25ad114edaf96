/*
 * Base class for the app's Robolectric tests. Each test gets a freshly started backend that the
 * app is pointed at, plus helpers that drive screens the way a user does. Navigation is followed
 * by reading the last intent an activity started and building that activity from it with next.
 * Asynchronous loads are awaited with waitFor, which pumps the main looper until a condition
 * holds. After each test the backend stops, along with any timer threads the test left running.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the backend stand-in for each test (HTTP on a free port, FTP on 21) and points the app
 * at it, as a run of the app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Created fresh before each test; tests read its data, requests and complaints to check what
	 * the app sent.
	 */
	protected Backend backend;

	private Set<Thread> threadsBefore;

	@Before
	public void startBackend() throws Exception {
		// A snapshot of live threads, so the cleanup stops only timers that appeared during this
		// test.
		threadsBefore = Thread.getAllStackTraces().keySet();
		// Each test is a fresh start of the app's process, whose statics Robolectric keeps.
		MainActivity.firstTime = true;
		MainActivity.loadNotifications = true;
		backend = new Backend(0, 21).start();
		backend.pointAppAtIt();
	}

	/** Stops the backend, and the polling timers the app's services started during the test. */
	@After
	@SuppressWarnings("deprecation")
	public void stopBackend() {
		backend.stop();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Matches the default names of java.util.Timer threads. Thread.stop is deprecated,
			// which is why the method suppresses the warning.
			if (thread.getName().startsWith("Timer-") && !threadsBefore.contains(thread)) {
				thread.stop();
			}
		}
	}

	/** Opens the home screen and waits for its first load. */
	protected static MainActivity startHome() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The progress bar is gone once the first load has finished.
		waitFor(() -> home.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
		return home;
	}

	/** Creates the activity that the given one started last, which must be of the given class. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The started class name is the failure message, so a wrong screen shows which one was
		// opened.
		assertTrue("no activity started", intent != null);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		// setup takes the activity through create, start and resume, as a real launch does.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in from the home screen, through the login screen, as a user does. */
	protected static void logIn(MainActivity home, String name, String password) {
		home.findViewById(R.id.login_button).performClick();
		LoginActivity login = next(home, LoginActivity.class);
		type(login, R.id.txt_usernameemail, name);
		type(login, R.id.logineditText2, password);
		// Returns right after the click; a caller that needs the login to finish must wait for its
		// own sign of it.
		login.findViewById(R.id.loginbutton1).performClick();
	}

	/** Taps home tile 0..5, as GridFragment maps them. */
	protected static void tile(MainActivity home, int index) {
		GridView grid = home.findViewById(R.id.gridview);
		// performItemClick needs the tile's view, so it is built from the adapter; position and id
		// are both the index.
		grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
	}

	/** Builds the row view of a list position, with whatever listeners its adapter gives it. */
	protected static View row(ListView list, int position) {
		// The view is built fresh, so it carries the listeners the adapter sets but is not
		// attached to the list.
		return list.getAdapter().getView(position, null, list);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Picks a country, by its name, in the country picker the activity has open. */
	protected static void pickCountry(FragmentActivity activity, String name) {
		// Fragment transactions commit asynchronously, so the picker may only appear after the
		// looper runs.
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER") != null);
		View view = activity.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER").getView();
		ListView countries = (ListView) ((ViewGroup) view).getChildAt(0);
		int position = 0;
		while (!countries.getAdapter().getItem(position).equals(name)) {
			position++;
		}
		countries.performItemClick(null, position, 0);
	}

	/** Presses the clickable view that shows the given text, as a user would. */
	protected static void press(Activity activity, int text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// Finds views by their visible text rather than by id. Only views with a click listener
		// count, and get throws if there is none.
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		found.stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
		// Runs the main-thread work the click posted, so its effects are visible on return.
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The text of the latest dialog: its popup_layout text, or else its message. */
	protected static String popup() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView text = dialog.findViewById(R.id.txt_string);
		// Dialogs built on popup_layout keep their text in txt_string; others fall back to the
		// message, and a missing message becomes the text "null".
		return text != null ? text.getText().toString() : String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; background work goes on meanwhile. */
	protected static void waitFor(BooleanSupplier done) {
		// Fails after 20 seconds. Each turn runs queued main-looper work, then sleeps 20 ms so
		// background threads can post their results.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last idle runs any work posted as the condition became true, before the caller goes
		// on.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
