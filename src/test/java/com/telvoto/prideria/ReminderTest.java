/*
 * Exercises the medicine reminders through their screens under Robolectric. It covers the start
 * screen, the main form and its time screen, and the list of saved reminders. It also covers the
 * alarm that AlarmManager fires, the popups it opens, and the services that prompt refills and
 * post reminders to the backend. setReminder builds the standard reminder most tests use; only
 * reads it back through helper_branches and insists there is exactly one. The dialog helpers act
 * on the latest AlertDialog, so each must follow the click that opened it, and saveTime carries
 * the time screen's result back to the form by hand.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.telvoto.prideria.reminder.ReminderPopUp;
import com.telvoto.prideria.reminder.Reminder_main;
import com.telvoto.prideria.reminder.Reminder_time;
import com.telvoto.prideria.reminder.ViewMyReminder;
import com.telvoto.prideria.reminder.startup_reminder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The medicine reminders: start screen, setting, listing, editing, alarms, refill prompt, upload. */
public class ReminderTest extends AppTest {

	/**
	 * Clicks a row of the latest list dialog, then lets queued work run so the choice lands before
	 * the next step.
	 */
	static void pick(int item) {
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, 0);
		idle();
	}

	/**
	 * Month is 0-based; these date dialogs take the choice with their negative button.
	 */
	static void date(int year, int month, int day) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.dialog_datepicker)).updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}

	static void time(int hour, int minute) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker picker = dialog.findViewById(R.id.dialog_timePicker);
		// Hour is 24-hour while the field shows 12-hour time, so hour 0 reads 12 AM.
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}

	static startup_reminder openStart(MainActivity home) {
		tile(home, 0);
		return next(home, startup_reminder.class);
	}

	/** Opens an empty reminder form from the start screen's Add button. */
	static Reminder_main newForm(MainActivity home) {
		startup_reminder start = openStart(home);
		start.findViewById(R.id.AddButton).performClick();
		return next(start, Reminder_main.class);
	}

	/** Picks the start date and time on the time screen (month from 0). */
	static void startAt(Reminder_time times, int year, int month, int day, int hour, int minute) {
		times.findViewById(R.id.btn_startdate).performClick();
		date(year, month, day);
		times.findViewById(R.id.btn_starttime).performClick();
		time(hour, minute);
	}

	/** Fills the main reminder form: medicine from the list, type, dosage, meal. */
	static void fillMedicine(Reminder_main form, int medicine, int type, int dosage) {
		AutoCompleteTextView name = form.findViewById(R.id.autocomplete_medicinename);
		// The field's item listener is called directly, with a ListView carrying the field's
		// adapter as the parent a drop-down tap would supply. The text is then set to the same
		// item so field and selection agree.
		ListView dropDown = new ListView(form);
		dropDown.setAdapter(name.getAdapter());
		name.getOnItemClickListener().onItemClick(dropDown, null, medicine, medicine);
		name.setText((String) name.getAdapter().getItem(medicine));
		form.findViewById(R.id.btn_medicinetype).performClick();
		pick(type);
		form.findViewById(R.id.btn_dosage).performClick();
		pick(dosage);
		form.findViewById(R.id.btn_mealconsideration).performClick();
		// Meal item 1 is the after-meal choice, as the saved reminder shows.
		pick(1);
	}

	/** Opens the time screen of the form. */
	static Reminder_time openTime(Reminder_main form) {
		form.findViewById(R.id.btn_timefrequency).performClick();
		// The time screen is built from the intent the form started for a result.
		return Robolectric.buildActivity(Reminder_time.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
	}

	/** Saves the time screen and hands its result back to the form. */
	static void saveTime(Reminder_main form, Reminder_time times) {
		times.findViewById(R.id.btn_save).performClick();
		// Save must finish the screen; if a check fails, the screen stays open and has no result
		// to pass back.
		assertTrue(times.isFinishing());
		// The result is delivered against an intent for the same component that openTime started,
		// so it reaches that request.
		Intent request = new Intent(form, Reminder_time.class);
		shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(times).getResultIntent());
	}

	/** Sets a reminder through both screens: daily, once, from 15 Jan 2030 at 12:30, 30 tablets. */
	static Reminder_main setReminder(MainActivity home) throws Exception {
		Reminder_main form = newForm(home);
		fillMedicine(form, 0, 0, 1);

		// Three files go in the Ringtones folder, one of them not audio. The tone dialog lists all
		// three, and item 2 is the mp3, saved as its full path.
		File tones = new File(Environment.getExternalStorageDirectory(), "Ringtones");
		tones.mkdirs();
		for (String name : new String[] { "bell.ogg", "chime.mp3", "notes.txt" }) {
			new File(tones, name).createNewFile();
		}
		form.findViewById(R.id.alarmtone).performClick();
		ListView files = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(3, files.getAdapter().getCount());
		assertEquals("chime.mp3", files.getAdapter().getItem(2));
		pick(2);

		Reminder_time times = openTime(form);
		// Month 0 is January; hour 12 and minute 30 are saved as 12 : 30 PM.
		startAt(times, 2030, 0, 15, 12, 30);
		times.findViewById(R.id.btn_mealconsideration).performClick();
		// Item 1 on this button makes days the repeat unit, giving a daily interval.
		pick(1);
		times.findViewById(R.id.btn_takefor).performClick();
		// Take-for item 0 asks for an until date, which the next date dialog supplies one month
		// index after the start.
		pick(0);
		date(2030, 1, 15);
		((CheckBox) times.findViewById(R.id.checkBox1)).setChecked(true);
		times.findViewById(R.id.btn_availablequantity).performClick();
		// Quantity item 2 gives 30, saved as both the total quantity and the remaining count.
		pick(2);
		saveTime(form, times);
		form.findViewById(R.id.btn_save).performClick();
		return form;
	}

	/**
	 * Reads every stored reminder and fails unless there is exactly one, so callers can rely on
	 * the single row.
	 */
	static Reminder_Class only(Context context) {
		java.util.List<Reminder_Class> all = new helper_branches(context).getAllreminders();
		assertEquals(1, all.size());
		return all.get(0);
	}

	@Test
	public void startScreenShowsTheStartUpTextAndStartsWhereTheRemindersAre() {
		MainActivity home = startHome();
		// The versioning service fills the start-up text table that the start screen shows.
		Robolectric.buildService(Branchesversioning.class).create().startCommand(0, 1);
		waitFor(() -> new helper_branches(home).getAllstartup().size() == 1);
		startup_reminder start = openStart(home);
		assertTrue(text(start, R.id.txt_desc).startsWith("Never miss a dose"));

		start.findViewById(R.id.btn_start).performClick();
		// With no reminders stored, both the start button and the Add button open the form in New
		// mode.
		assertEquals("New", next(start, Reminder_main.class).getIntent().getStringExtra("Mode"));
		start.findViewById(R.id.AddButton).performClick();
		assertEquals("New", next(start, Reminder_main.class).getIntent().getStringExtra("Mode"));
		// Once a reminder is stored, the start button opens the list instead, whose adapter
		// reports two rows for the one reminder.
		new helper_branches(home).addreminders(new Reminder_Class("r1", "1", "Zinc", "", "Tablets", "1", "2030-1-1", "9 : 0 AM", "1", "Day", "", "false", "10", "", "", "1", "10", "true", "", "", "1", ""));
		start.findViewById(R.id.btn_start).performClick();
		ViewMyReminder list = next(start, ViewMyReminder.class);
		ListView rows = list.findViewById(R.id.list_myreminder);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
	}

	@Test
	public void savedReminderIsStoredAndItsAlarmSetAtTheChosenTimeAndInterval() throws Exception {
		MainActivity home = startHome();
		Reminder_main form = setReminder(home);
		assertEquals(form.getString(R.string.Msg_activatedreminder), ShadowToast.getTextOfLatestToast());
		Reminder_Class saved = only(home);
		assertEquals("Paracetamol 500 mg", saved.getName_en());
		assertEquals("Tablets", saved.getType_en());
		assertEquals("1", saved.getDosage());
		assertEquals("After meal", saved.getDosageFrequency_en());
		assertEquals("2030-1-15", saved.getStartDate());
		assertEquals("12 : 30 PM", saved.getStartTime());
		assertEquals("2030-2-15", saved.getrepeatforuntildate());
		assertEquals("30", saved.getTotalQuantity());
		// The notify date holds the remaining count, here the full 30 before any dose is taken.
		assertEquals("30", saved.getNotifyDate());
		assertEquals("e0d1c1a1-0001-4000-8000-000000000001", saved.getMedicinesSerial());
		assertTrue(saved.getAlarmTone(), saved.getAlarmTone().endsWith("/Ringtones/chime.mp3"));
		// Saving the form moves on to the reminder list.
		next(form, ViewMyReminder.class);

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		// Built after clear, so seconds and milliseconds are zero and the time matches the
		// minute-exact trigger.
		Calendar at = Calendar.getInstance();
		at.clear();
		at.set(2030, 0, 15, 12, 30);
		assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
		// The daily interval is 24 × 60 × 60 × 1000 = 86,400,000 ms.
		assertEquals(24 * 60 * 60 * 1000, alarm.interval);
		// The alarm's intent carries the reminder's name and serial.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("Paracetamol 500 mg", fired.getStringExtra("Name"));
		assertEquals(saved.getSerial(), fired.getStringExtra("Serial"));
	}

	@Test
	public void reminderFormRules() throws Exception {
		MainActivity home = startHome();
		Reminder_main form = newForm(home);
		// On an empty form the checks fire one at a time, in order: name, type, dosage, then start
		// date. Each save below fixes only the previous failure.
		form.findViewById(R.id.btn_save).performClick();
		assertEquals(form.getString(R.string.Msg_medicinename), ShadowToast.getTextOfLatestToast());
		type(form, R.id.autocomplete_medicinename, "Zinc");
		form.findViewById(R.id.btn_save).performClick();
		assertEquals(form.getString(R.string.Msg_MedicineType), ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.btn_medicinetype).performClick();
		// Type item 2 is a syrup, which disables take-for on the time screen.
		pick(2);
		form.findViewById(R.id.btn_save).performClick();
		assertEquals(form.getString(R.string.Msg_Dosage), ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.btn_dosage).performClick();
		pick(0);
		form.findViewById(R.id.btn_save).performClick();
		assertEquals(form.getString(R.string.Msg_StartDate), ShadowToast.getTextOfLatestToast());

		// The time screen: start date and time are required, the until date must follow the start,
		// a syrup has no "take for", and each repeat unit divides its own period by the count.
		Reminder_time times = openTime(form);
		assertFalse(times.findViewById(R.id.btn_takefor).isEnabled());
		times.findViewById(R.id.btn_save).performClick();
		assertEquals(form.getString(R.string.Msg_StartDate), ShadowToast.getTextOfLatestToast());
		times.findViewById(R.id.btn_startdate).performClick();
		date(2030, 5, 10);
		times.findViewById(R.id.btn_save).performClick();
		assertEquals(form.getString(R.string.Msg_StartTime), ShadowToast.getTextOfLatestToast());
		times.findViewById(R.id.btn_starttime).performClick();
		// Hour 0 shows as 12 AM, and the minute is not padded.
		time(0, 5);
		assertEquals("12 : 5 AM", text(times, R.id.edit_starttime));
		times.findViewById(R.id.btn_starttime).performClick();
		time(8, 0);
		// Each row is unit item, count and expected repeat in ms. Hours give 3,600,000 / 3 =
		// 1,200,000, days give 86,400,000 / 2 = 43,200,000, weeks give 604,800,000, and months
		// give 2,592,000,000 / 2 = 1,296,000,000. The month product needs 30L because it passes
		// Integer.MAX_VALUE.
		long[][] units = { { 0, 3, 60 * 60 * 1000 / 3 }, { 1, 2, 24 * 60 * 60 * 1000 / 2 }, { 2, 1, 7 * 24 * 60 * 60 * 1000 }, { 3, 2, 30L * 24 * 60 * 60 * 1000 / 2 } };
		for (long[] unit : units) {
			times.findViewById(R.id.btn_mealconsideration).performClick();
			pick((int) unit[0]);
			// The count does not drop below one, so two minus presses bring the previous pass's
			// count, at most three, back to one; count - 1 plus presses then reach the wanted
			// count.
			times.findViewById(R.id.btn_minus).performClick();
			times.findViewById(R.id.btn_minus).performClick();
			for (int i = 1; i < unit[1]; i++) {
				times.findViewById(R.id.btn_plus).performClick();
			}
			times.findViewById(R.id.btn_save).performClick();
			assertEquals(String.valueOf(unit[2]), shadowOf(times).getResultIntent().getStringExtra("repeat"));
		}

		form.findViewById(R.id.btn_medicinetype).performClick();
		// Switching back to tablets makes the time screen open with take-for enabled.
		pick(0);
		times = openTime(form);
		startAt(times, 2030, 5, 10, 8, 0);
		times.findViewById(R.id.btn_takefor).performClick();
		pick(0);
		// An until date equal to the start date is refused and the screen stays open; one day
		// later is accepted.
		date(2030, 5, 10);
		times.findViewById(R.id.btn_save).performClick();
		assertEquals(form.getString(R.string.Msg_CompareStartDate), ShadowToast.getTextOfLatestToast());
		assertFalse(times.isFinishing());
		times.findViewById(R.id.btn_takefor).performClick();
		pick(0);
		date(2030, 5, 11);
		times.findViewById(R.id.btn_save).performClick();
		assertTrue(times.isFinishing());
	}

	@Test
	public void listedReminderIsEditedWithItsNewQuantityAndDeleted() throws Exception {
		MainActivity home = startHome();
		Reminder_main form = setReminder(home);
		ViewMyReminder list = next(form, ViewMyReminder.class);
		ListView rows = list.findViewById(R.id.list_myreminder);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		// Row 1 holds the saved reminder.
		android.view.View row = row(rows, 1);
		assertEquals("Paracetamol 500 mg", ((android.widget.TextView) row.findViewById(R.id.txt_medicinename)).getText().toString());

		// Saved unchanged, the reminder keeps its repeat factor.
		row.findViewById(R.id.btn_edit).performClick();
		// An unchanged edit keeps the repeat factor at 1.0.
		next(list, Reminder_main.class).findViewById(R.id.btn_save).performClick();
		assertEquals("1.0", only(home).getrepeat_mo());

		row.findViewById(R.id.btn_edit).performClick();
		Reminder_main edit = next(list, Reminder_main.class);
		// Edit mode reloads the stored dosage into the form.
		assertEquals("Edit", edit.getIntent().getStringExtra("Mode"));
		assertEquals("1", text(edit, R.id.edit_dosage));
		edit.findViewById(R.id.btn_dosage).performClick();
		// Dosage item 2 gives 2.
		pick(2);
		Reminder_time times = openTime(edit);
		assertEquals("30", text(times, R.id.edit_availablequantity));
		times.findViewById(R.id.btn_availablequantity).performClick();
		// Quantity item 5 gives the saved total of 60, and the plus press raises the repeat count
		// from 1 to 2.
		pick(5);
		times.findViewById(R.id.btn_plus).performClick();
		saveTime(edit, times);
		edit.findViewById(R.id.btn_save).performClick();
		Reminder_Class saved = only(home);
		assertEquals("2", saved.getDosage());
		assertEquals("2", saved.getDosageRepeat());
		// The until date is kept from the original reminder.
		assertEquals("2030-2-15", saved.getrepeatforuntildate());
		assertEquals("60", saved.getTotalQuantity());
		// After the two edit saves the version reads 3.
		assertEquals("3", saved.getVersion());

		ViewMyReminder again = next(edit, ViewMyReminder.class);
		ListView rows2 = again.findViewById(R.id.list_myreminder);
		waitFor(() -> rows2.getAdapter() != null && rows2.getAdapter().getCount() == 2);
		// The row's delete button removes the reminder from the database.
		row(rows2, 1).findViewById(R.id.btn_delete).performClick();
		assertTrue(new helper_branches(home).getAllreminders().isEmpty());
	}

	/** Fires the reminder's alarm, as AlarmManager does, and returns the screen it opens. */
	static Activity fire(MainActivity home) {
		// Takes the next scheduled alarm without removing it, so later calls fire the same
		// reminder again.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		try {
			alarm.operation.send();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		idle();
		Intent opened = shadowOf(home.getApplication()).getNextStartedActivity();
		// Returns null when the alarm started no activity; otherwise it builds the started screen
		// from that screen's own intent.
		return opened == null ? null : (Activity) Robolectric.buildActivity(classOf(opened), opened).setup().get();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			// The started intent names its target by class name, which is loaded here to build the
			// activity.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void alarmShowsTheDoseAndEachOkTakesOneDose() throws Exception {
		MainActivity home = startHome();
		setReminder(home);
		NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		ReminderPopUp popup = (ReminderPopUp) fire(home);
		assertEquals("Paracetamol 500 mg", text(popup, R.id.txt_header));
		assertEquals("1", text(popup, R.id.txt_dosage_right));
		// The alarm posts one notification along with the popup.
		assertEquals(1, shadowOf(notifications).size());
		// OK takes one dose: the notification is cleared and the remaining count drops from 30 to
		// 29.0.
		press(popup, R.string.lbl_ok);
		waitFor(() -> shadowOf(notifications).size() == 0);
		assertEquals("29.0", only(home).getNotifyDate());
		assertTrue(popup.isFinishing());

		// Each reminder's notification opens that reminder, not the one that fired last.
		Intent first = shadowOf(shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation).getSavedIntent();
		// A copy of the alarm with another name and notification id 99 is received after the first
		// one; the first notification must still open the first reminder.
		Intent other = new Intent(first).putExtra("Name", "Zinc").putExtra("NotifyCount", 99);
		new com.telvoto.prideria.reminder.ReminderAlarm().onReceive(home, first);
		new com.telvoto.prideria.reminder.ReminderAlarm().onReceive(home, other);
		Intent tapped = shadowOf(shadowOf(notifications).getNotification(first.getIntExtra("NotifyCount", 0)).contentIntent).getSavedIntent();
		assertEquals("Paracetamol 500 mg", tapped.getStringExtra("Name"));
		notifications.cancelAll();
		// Drains the activities the two receives started, so the next fire sees only its own
		// start.
		while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
		}

		ReminderPopUp second = (ReminderPopUp) fire(home);
		// Snooze closes the popup and leaves no notification. Neither snooze nor dismiss takes a
		// dose, so the count stays at 29.0.
		press(second, R.string.lbl_snooze);
		assertTrue(second.isFinishing());
		assertEquals(0, shadowOf(notifications).size());
		press(fire(home), R.string.lbl_dismiss);
		assertEquals("29.0", only(home).getNotifyDate());
	}

	@Test
	public void alarmAfterTheUntilDateShowsNothing() throws Exception {
		MainActivity home = startHome();
		setReminder(home);
		helper_branches db = new helper_branches(home);
		Reminder_Class r = only(home);
		// Yesterday, in the until-date format. An alarm past its until date must start nothing and
		// leave the count unchanged.
		String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
		Intent fired = shadowOf(shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation).getSavedIntent();
		fired.putExtra("repeatforuntildate", yesterday);
		// Drains earlier starts so the null check below sees only this receive.
		while (shadowOf(home.getApplication()).getNextStartedActivity() != null) {
		}
		new com.telvoto.prideria.reminder.ReminderAlarm().onReceive(home, fired);
		assertEquals(null, shadowOf(home.getApplication()).getNextStartedActivity());
		assertEquals(r.getNotifyDate(), db.getreminder(r.getSerial()).getNotifyDate());
	}

	@Test
	public void alarmWithNothingLeftOffersRefillOrDelete() throws Exception {
		MainActivity home = startHome();
		setReminder(home);
		helper_branches db = new helper_branches(home);
		Reminder_Class r = only(home);
		// The reminder is replaced by a copy whose remaining count, the thirteenth argument, is
		// 0.0.
		db.deletereminder(r.getSerial());
		db.addreminders(new Reminder_Class(r.getSerial(), r.getVersion(), r.getName_en(), r.getDosageFrequency_en(), r.getType_en(), r.getDosage(), r.getStartDate(), r.getStartTime(),
				r.getDosageRepeat(), r.getDosageRepeatEvery(), r.getRepeatFor(), r.getNotify(), "0.0", r.getRefillNotificatio(), r.getAlarmTone(), r.getReminderID(), r.getTotalQuantity(),
				r.getShowRefillMessage(), r.getMedicinesSerial(), r.getrepeatforuntildate(), r.getrepeat_mo(), r.getrepeatforuntiltype()));
		// With nothing left, the alarm opens the exceeded screen instead of the dose popup.
		Reminder_exceed exceed = (Reminder_exceed) fire(home);
		assertEquals("Paracetamol 500 mg", text(exceed, R.id.txt_header));
		// Reset opens the form for the same serial.
		exceed.findViewById(R.id.btn_reset).performClick();
		Reminder_main edit = next(exceed, Reminder_main.class);
		assertEquals(r.getSerial(), edit.getIntent().getStringExtra("Serial"));

		((Reminder_exceed) fire(home)).findViewById(R.id.btn_delete).performClick();
		assertTrue(db.getAllreminders().isEmpty());
	}

	@Test
	public void lowTabletsPromptARefillUntilItsBoxIsTicked() throws Exception {
		MainActivity home = startHome();
		helper_branches db = new helper_branches(home);
		// Two reminders are low at 5 left, one of tablets and one of syrup; only the tablet
		// reminder r2 is prompted.
		db.addreminders(new Reminder_Class("r2", "1", "Metformin 850 mg", "", "Tablets", "1", "2030-1-1", "9 : 0 AM", "1", "Day", "", "true", "5.0", "", "", "1", "60", "true", "", "", "1", ""));
		db.addreminders(new Reminder_Class("r3", "1", "Cough syrup", "", "Syrup", "5", "2030-1-1", "9 : 0 AM", "1", "Day", "", "true", "5.0", "", "", "2", "120", "true", "", "", "1", ""));
		Robolectric.buildService(Notification_Service.class).create().startCommand(0, 1);
		waitFor(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
		Intent prompt = shadowOf(home.getApplication()).getNextStartedActivity();
		assertEquals(Reminderrefillpopup.class.getName(), prompt.getComponent().getClassName());
		assertEquals("r2", prompt.getStringExtra("Serial"));
		Reminderrefillpopup popup = Robolectric.buildActivity(Reminderrefillpopup.class, prompt).setup().get();
		assertEquals("Metformin 850 mg", text(popup, R.id.txt_header));
		((CheckBox) popup.findViewById(R.id.checkBox1)).setChecked(true);
		// Ticking the box before OK turns that reminder's refill message off.
		press(popup, R.string.lbl_ok);
		assertEquals("false", db.getreminder("r2").getShowRefillMessage());

		// A new low tablet reminder with 2 left is prompted next, and r2 is not prompted again.
		db.addreminders(new Reminder_Class("r4", "1", "Ibuprofen 400 mg", "", "Tablets", "1", "2030-1-1", "9 : 0 AM", "1", "Day", "", "true", "2.0", "", "", "3", "30", "true", "", "", "1", ""));
		Robolectric.buildService(Notification_Service.class).create().startCommand(0, 2);
		waitFor(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
		assertEquals("r4", shadowOf(home.getApplication()).getNextStartedActivity().getStringExtra("Serial"));
	}

	@Test
	public void reminderServicePostsTheLocalRemindersToTheBackend() throws Exception {
		MainActivity home = startHome();
		setReminder(home);
		// The service posts each stored reminder, and the sent object carries the serial, medicine
		// serial, type, start date and quantity.
		Robolectric.buildService(Reminder_Service.class).create().startCommand(0, 1);
		waitFor(() -> backend.reminders.size() == 1);
		JsonObject sent = backend.reminders.values().iterator().next();
		assertEquals(only(home).getSerial(), sent.get("Serial").getAsString());
		assertEquals("e0d1c1a1-0001-4000-8000-000000000001", sent.get("MedicineSerial").getAsString());
		assertEquals("Tablets", sent.get("MedicineType").getAsString());
		assertEquals("2030-1-15", sent.get("StartDate").getAsString());
		assertEquals("30", sent.get("Availablequantity").getAsString());
	}
}
