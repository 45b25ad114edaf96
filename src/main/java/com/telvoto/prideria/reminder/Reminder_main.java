/*
 * Lets the user create or edit a medicine reminder. onCreate loads the medicines from the
 * helper_branches database into an autocomplete field, builds three single-choice dialogs for meal
 * consideration, medicine type and dosage, and wires the buttons. Timing details come back from
 * Reminder_time through onActivityResult into the start date, repeat and quantity fields, so that
 * screen must be visited before a new reminder can be saved. On save, a new reminder gets a UUID
 * serial, a repeating RTC_WAKEUP alarm aimed at ReminderAlarm and a database row, while an edit
 * rewrites the stored row under the same serial with a higher version. The chosen language is kept
 * in shared preferences and applied by restarting the activity.
 */
package com.telvoto.prideria.reminder;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.telvoto.prideria.FileDialog;
import com.telvoto.prideria.MainActivity;
import com.telvoto.prideria.MedicineName_Class;
import com.telvoto.prideria.R;
import com.telvoto.prideria.Reminder_Class;
import com.telvoto.prideria.helper_branches;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Form state lives in instance fields, while the date, time and counter fields are static, so they
 * are shared across instances and reachable without a reference to the activity.
 */
public class Reminder_main extends Activity {
	/**
	 * Mode is read from the launching intent at the end of onCreate. "Edit", compared ignoring
	 * case, switches save to the rewrite path, and any other value is treated as a new reminder.
	 * Ser holds the serial passed with it.
	 */
	String Mode = "";
	String Ser = "";
	/**
	 * Both flags must be true for a new reminder to be saved. Nothing in this class sets them
	 * true, and the new-save path resets both to false after use.
	 */
	public static boolean dateFlag = false;

	public static boolean timeFlag = false;
	/**
	 * Rebuilt from mYear, mMonth, mDay, mHour and mMinute on each new save, then parsed into the
	 * alarm's first trigger time.
	 */
	public static String time;
	public static int mYear, mMonth, mDay;
	public static int mHour, mMinute;
	/**
	 * Starts at 0 and is incremented before each new alarm, so the first reminder gets 1. It
	 * doubles as the PendingIntent request code and as the stored ReminderID.
	 */
	public static int notificationCount;
	public static Context baseContext;
	private Context mContext;
	/**
	 * Set to the current activity in onCreate, so getInstance returns null until some instance has
	 * been created.
	 */
	protected static Reminder_main instance = null;

	public static boolean isRunning = false;

	private String ReminderID;
	private String Serial = "";
	private String Version = "";
	private String Name_en = "";
	private String DosageFrequency_en = "";
	private String Type_en = "";
	private String Dosage = "";
	private String StartDate = "";
	private String StartTime = "";
	private String DosageRepeat = "";

	private String DosageRepeatEvery = "";
	private String RepeatFor = "";
	private String Notify = "";
	/**
	 * NotifyDate and TotalQuantity start as "20". Both are overwritten with the medicine's
	 * quantity when a suggestion is picked, and each is replaced by a non-empty value returned
	 * from the timing screen.
	 */
	private String NotifyDate = "20";
	private String RefillNotificatio = "";
	private String AlarmTone = "";
	private String TotalQuantity = "20";
	/**
	 * This is the quantity the edit save stores. It is seeded from the stored row in edit mode and
	 * follows TotalQuantity whenever the timing screen returns one.
	 */
	private String TotalQuantity_edit = "20";
	private String ShowRefillMessage = "";
	/**
	 * Interval passed to AlarmManager.setRepeating, in milliseconds. The timing screen sets it,
	 * and an empty value there becomes 0.
	 */
	private long repeat = 1;
	/**
	 * Multiplier in the refill figure, stored as text in the row. An empty value from the timing
	 * screen resets it to 1.
	 */
	private Float repeat_mo = 1f;
	private String MedicineSerial = "";
	private String repeatforuntildate = "";
	private String repeatforuntiltype = "";
	/** Global instance of the HelpBranch DB helper */
	private helper_branches help_branch;
	/** Languages **/
	public String L1 = "en";
	public String L2 = "ar";
	public boolean languageChanged = false;

	/** Spinner variable **/
	AutoCompleteTextView autocomplete_medicinename = null;
	EditText edit_mealconsideration = null;
	EditText edit_medicinetype = null;
	EditText edit_dosage = null;
	String[] medicineNames;
	String[] mealConsiderations;
	String[] medicineTypes;
	String[] dosages;
	/**
	 * -1 means nothing has been chosen yet. Each dialog click stores the picked index here.
	 */
	int selectedMealConsideration = -1, selectedMedicineType = -1, selectedDosage = -1;
	AlertDialog mealConsiderationDialog;
	AlertDialog medicineTypeDialog;
	AlertDialog dosageDialog;
	Button btn_dosage;
	Button btn_mealconsideration;
	Button btn_medicinetype;
	List<MedicineName_Class> medicines;

	/**
	 * Returns the active instance of this activity
	 */
	public static Reminder_main getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the locale (for initialization)

		String lang = Settings.CurrentLanguage;
		// A null Settings.CurrentLanguage falls back to English for this first default locale.
		// initializeLanguage below replaces it with the saved preference.
		if (lang == null) {
			lang = "en";
		}

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);

		Configuration config = new Configuration();
		config.locale = locale;

		// get the base context
		instance = this;
		isRunning = true;
		Settings.baseContext = this.getBaseContext();
		// L1 and L2 come from string resources, and the language button toggles between them.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);
		// Reads the saved language, defaulting to L1, and updates the resources configuration
		// before setContentView, so the layout inflates in that language.
		initializeLanguage();

		// Static, so it keeps the base context of the most recently created instance.
		baseContext = getInstance().getBaseContext();

		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reminder_main);

		Reminder_main.this.help_branch = new helper_branches(this);


		// Spinner AutoTextComplete

		mContext = this;

		// The medicine names feed the suggestions. An empty list leaves the autocomplete with
		// nothing to suggest.
		medicines = getHelp_branch().getAllmedicine();
		// medicineNames is kept index-parallel to medicines, so position i in the names maps back to
		// medicines.get(i).
		medicineNames = new String[medicines.size()];
		// Arabic, compared ignoring case, shows getName_ar. Any other or null language shows
		// getName.
		if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {

			for (int i = 0; i < medicines.size(); i++) {

				medicineNames[i] = medicines.get(i).getName_ar();
			}
		} else {
			for (int i = 0; i < medicines.size(); i++) {
				medicineNames[i] = medicines.get(i).getName();
			}
		}

		autocomplete_medicinename = (AutoCompleteTextView) findViewById(R.id.autocomplete_medicinename);

		autocomplete_medicinename.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent arg2) {
				boolean handled = false;
				// Only the Done action hides the keyboard and consumes the event. Other actions
				// return false, so their default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					handled = true;
				}
				return handled;
			}
		});

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, medicineNames);
		autocomplete_medicinename.setAdapter(adapter);

		autocomplete_medicinename.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				// The adapter filters its list, so position counts within the filtered
				// suggestions. The selected text is therefore matched against the full
				// medicineNames array to find the medicine.
				String selection = (String) parent.getItemAtPosition(position);

				// Check if selected String is Present in List Of Items and
				// Display position
				// find the selected string position in the Items
				int pos = -1;

				// The first equal name wins, so duplicate names all map to the earliest medicine.
				// A match copies its quantity into both TotalQuantity and NotifyDate and keeps its
				// serial for the saved row. With no match, pos stays -1 and nothing changes.
				for (int i = 0; i < medicineNames.length; i++) {
					if (medicineNames[i].equals(selection)) {
						pos = i;
						MedicineName_Class med = medicines.get(pos);
						TotalQuantity = med.getQuantity();
						NotifyDate = med.getQuantity();
						MedicineSerial = med.getSerial();
						break;
					}
				}
				System.out.println("Position " + pos);
			}
		});

		edit_mealconsideration = (EditText) findViewById(R.id.edit_mealconsideration);

		edit_medicinetype = (EditText) findViewById(R.id.edit_medicinetype);
		edit_dosage = (EditText) findViewById(R.id.edit_dosage);

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		TextView txt_dosage = (TextView) findViewById(R.id.txt_dosage);
		Button btn_timefrequency = (Button) findViewById(R.id.btn_timefrequency);
		Button alarmtone = (Button) findViewById(R.id.alarmtone);
		Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
		Button btn_save = (Button) findViewById(R.id.btn_save);
		TextView PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView);
		Button languageButton = (Button) findViewById(R.id.langugaeButton);

		// Arabic and other languages use different MainActivity typefaces for the same views.
		if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
			autocomplete_medicinename.setTypeface(MainActivity.tf4);
			edit_mealconsideration.setTypeface(MainActivity.tf4);
			edit_medicinetype.setTypeface(MainActivity.tf4);
			edit_dosage.setTypeface(MainActivity.tf4);
			txt_title.setTypeface(MainActivity.tf6);
			txt_dosage.setTypeface(MainActivity.tf4);
			btn_timefrequency.setTypeface(MainActivity.tf4);
			alarmtone.setTypeface(MainActivity.tf4);
			btn_cancel.setTypeface(MainActivity.tf4);
			btn_save.setTypeface(MainActivity.tf4);
			PowerdByTestView.setTypeface(MainActivity.tf4);
			languageButton.setTypeface(MainActivity.tf);
		} else {

			autocomplete_medicinename.setTypeface(MainActivity.tf3);
			edit_mealconsideration.setTypeface(MainActivity.tf3);
			edit_medicinetype.setTypeface(MainActivity.tf3);
			edit_dosage.setTypeface(MainActivity.tf3);
			txt_title.setTypeface(MainActivity.tf5);
			txt_dosage.setTypeface(MainActivity.tf2);
			btn_timefrequency.setTypeface(MainActivity.tf3);
			alarmtone.setTypeface(MainActivity.tf3);
			btn_cancel.setTypeface(MainActivity.tf3);
			btn_save.setTypeface(MainActivity.tf3);
			PowerdByTestView.setTypeface(MainActivity.tf);
			languageButton.setTypeface(MainActivity.tf4);
		}

		// Keeps the soft keyboard hidden when the screen opens, even though the autocomplete field
		// takes typed text.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		btn_timefrequency.setTypeface(MainActivity.tf3);
		btn_timefrequency.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(Reminder_main.this, Reminder_time.class);

				// In edit mode only Mode, Type_en and the serial go out. New mode also sends every
				// timing value gathered so far, with repeat_mo turned into text such as "1.0".
				if (Mode.equalsIgnoreCase("Edit")) {
					intent.putExtra("Mode", "Edit");
					intent.putExtra("Type_en", Type_en);
					intent.putExtra("Serial", Ser);
				} else {
					intent.putExtra("Mode", "New");
					intent.putExtra("Serial", "");
					intent.putExtra("Type_en", Type_en);
					intent.putExtra("StartDate", StartDate);
					intent.putExtra("StartTime", StartTime);
					intent.putExtra("DosageRepeat", DosageRepeat);
					intent.putExtra("DosageRepeatEvery", DosageRepeatEvery);
					intent.putExtra("RepeatFor", RepeatFor);
					intent.putExtra("Notify", Notify);
					intent.putExtra("NotifyDate", NotifyDate);
					intent.putExtra("RefillNotificatio", RefillNotificatio);
					intent.putExtra("TotalQuantity", TotalQuantity);
					intent.putExtra("repeat_mo", "" + repeat_mo);
					intent.putExtra("repeatforuntildate", repeatforuntildate);

				}

				// Request code 1 routes the reply into the start-date and repeat branch of
				// onActivityResult.
				startActivityForResult(intent, 1);
			}
		});

		// Spinner btn_mealConsideration

		btn_mealconsideration = (Button) findViewById(R.id.btn_mealconsideration);
		btn_mealconsideration.setTypeface(MainActivity.tf);

		mealConsiderations = getResources().getStringArray(R.array.mealconsideration_array);
		// prepare the custom title
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		// load xml file contaning your custom view.
		View customTitle = inflater.inflate(R.layout.customtitle, null);
		// set it as view. This will override title.
		TextView txt = (TextView) customTitle.findViewById(R.id.customtitlebar);
		txt.setText(getString(R.string.mealconsideration));

		// The dialog is built once and captures selectedMealConsideration at that moment; -1 means no item is
		// checked. Later picks update selectedMealConsideration only for the scroll position used when the dialog
		// opens.
		mealConsiderationDialog = new AlertDialog.Builder(this).setSingleChoiceItems(mealConsiderations, selectedMealConsideration, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				EditText edit_mealconsideration = (EditText) findViewById(R.id.edit_mealconsideration);
				edit_mealconsideration.setTypeface(MainActivity.tf3);
				edit_mealconsideration.setText(mealConsiderations[which]);
				DosageFrequency_en = mealConsiderations[which];
				// The pick also sets DosageFrequency_en, but a new save reads the value back from
				// the field text.
				selectedMealConsideration = which;
				mealConsiderationDialog.dismiss();
			}
		}).setCustomTitle(customTitle).create();

		// show the dialog when the buttons are clicked
		btn_mealconsideration.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// setSelection scrolls the list to the last pick; with -1, nothing is selected.
				mealConsiderationDialog.getListView().setSelection(selectedMealConsideration);
				mealConsiderationDialog.show();
			}

		});
		// show the dialog when the buttons are clicked
		edit_mealconsideration.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mealConsiderationDialog.getListView().setSelection(selectedMealConsideration);
				mealConsiderationDialog.show();
			}
		});

		// Spinner btn_medicinetype

		btn_medicinetype = (Button) findViewById(R.id.btn_medicinetype);
		btn_medicinetype.setTypeface(MainActivity.tf);

		medicineTypes = getResources().getStringArray(R.array.medicinetype_array);
		// prepare the custom title
		LayoutInflater inflater2 = LayoutInflater.from(getApplicationContext());
		// load xml file contaning your custom view.
		View customTitle2 = inflater2.inflate(R.layout.customtitle, null);
		// set it as view. This will override title.
		TextView txt2 = (TextView) customTitle2.findViewById(R.id.customtitlebar);
		txt2.setText(getString(R.string.medicinetype));

		// Built the same way as the meal dialog, with the checked item fixed at creation. Picks
		// set Type_en, which the timing screen receives.
		medicineTypeDialog = new AlertDialog.Builder(this).setSingleChoiceItems(medicineTypes, selectedMedicineType, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				EditText edit_medicinetype = (EditText) findViewById(R.id.edit_medicinetype);
				edit_medicinetype.setTypeface(MainActivity.tf3);
				edit_medicinetype.setText(medicineTypes[which]);
				Type_en = medicineTypes[which];
				selectedMedicineType = which;
				medicineTypeDialog.dismiss();
			}
		}).setCustomTitle(customTitle2).create();

		// show the dialog when the buttons are clicked
		btn_medicinetype.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				medicineTypeDialog.getListView().setSelection(selectedMedicineType);
				medicineTypeDialog.show();
			}

		});
		// show the dialog when the buttons are clicked
		edit_medicinetype.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				medicineTypeDialog.getListView().setSelection(selectedMedicineType);
				medicineTypeDialog.show();
			}
		});

		// Spinner btn_dosage

		btn_dosage = (Button) findViewById(R.id.btn_dosage);
		btn_dosage.setTypeface(MainActivity.tf);

		dosages = getResources().getStringArray(R.array.dosage_array);
		// prepare the custom title
		LayoutInflater inflater3 = LayoutInflater.from(getApplicationContext());
		// load xml file contaning your custom view.
		View customTitle3 = inflater3.inflate(R.layout.customtitle, null);
		// set it as view. This will override title.
		TextView txt3 = (TextView) customTitle3.findViewById(R.id.customtitlebar);
		txt3.setText(getString(R.string.dosage));

		// Picks set Dosage, which a new save keeps unless it is empty. Text typed into edit_dosage
		// after a pick therefore does not change Dosage.
		dosageDialog = new AlertDialog.Builder(this).setSingleChoiceItems(dosages, selectedDosage, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				EditText edit_dosage = (EditText) findViewById(R.id.edit_dosage);
				edit_dosage.setTypeface(MainActivity.tf3);
				edit_dosage.setText(dosages[which]);
				Dosage = dosages[which];
				selectedDosage = which;
				dosageDialog.dismiss();
			}
		}).setCustomTitle(customTitle3).create();

		// show the dialog when the buttons are clicked
		btn_dosage.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				dosageDialog.getListView().setSelection(selectedDosage);
				dosageDialog.show();
			}

		});
		// show the dialog when the buttons are clicked
		edit_dosage.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				dosageDialog.getListView().setSelection(selectedDosage);
				dosageDialog.show();
			}
		});

		languageButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				// Settings.CurrentLanguage was filled by getCurrentLanguage during onCreate.
				// Anything other than L1, compared ignoring case, switches back to L1.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
					changeLanguage(Reminder_main.this, L2);
				} else {
					changeLanguage(Reminder_main.this, L1);
				}
			}
		});

		btn_cancel.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				// Opens the reminder list and finishes this screen, dropping any unsaved input.
				Intent intent = new Intent(Reminder_main.this, ViewMyReminder.class);
				startActivity(intent);
				finish();
			}
		});

		alarmtone.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				// Starts browsing in the Ringtones folder on external storage and passes both the
				// .ogg and .mp3 endings to FileDialog.
				File mPath = new File(Environment.getExternalStorageDirectory() + "/Ringtones/");
				FileDialog fileDialog = new FileDialog(Reminder_main.this, mPath);
				fileDialog.setFileEndsWith(".ogg");
				fileDialog.setFileEndsWith(".mp3");

				fileDialog.addFileListener(new FileDialog.FileSelectedListener() {
					public void fileSelected(File file) {
						AlarmTone = file.toString().replace("/mnt", "file://");
					}
				});
				fileDialog.showDialog();
			}
		});

		btn_save.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {



				// Checks run in this order and stop at the first failure with a toast: name, type,
				// dosage text, then the start date and start time from the timing screen.
				if (autocomplete_medicinename.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(Reminder_main.this, getString(R.string.Msg_medicinename), Toast.LENGTH_SHORT).show();
				} else if (edit_medicinetype.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(Reminder_main.this, getString(R.string.Msg_MedicineType), Toast.LENGTH_SHORT).show();
				} else if (edit_dosage.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(Reminder_main.this, getString(R.string.Msg_Dosage), Toast.LENGTH_SHORT).show();
				} else if (StartDate.equalsIgnoreCase("")) {
					Toast.makeText(Reminder_main.this, getString(R.string.Msg_StartDate), Toast.LENGTH_SHORT).show();
				} else if (StartTime.equalsIgnoreCase("")) {
					Toast.makeText(Reminder_main.this, getString(R.string.Msg_StartTime), Toast.LENGTH_SHORT).show();
				} else if (Mode.equalsIgnoreCase("Edit")) {

					// Version is kept as text and bumped by one, so "3" is stored as "4". A
					// non-numeric version makes parseInt throw.
					int ver = Integer.parseInt(Version);
					Version = String.valueOf(ver + 1);
					Name_en = autocomplete_medicinename.getText().toString();

					// The row is read before it is deleted so its medicine serial and
					// refill-message flag carry into the replacement, which keeps the same Serial
					// and ReminderID. This path rewrites the row only and schedules no alarm.
					Reminder_Class rem = getHelp_branch().getreminder(Serial);
					MedicineSerial = rem.getMedicinesSerial();

					getHelp_branch().deletereminder(Serial);

					getHelp_branch().addreminders(
							new Reminder_Class(Serial, Version, Name_en, DosageFrequency_en, Type_en, Dosage, StartDate, StartTime, DosageRepeat, DosageRepeatEvery, RepeatFor,
									Notify, NotifyDate, RefillNotificatio, AlarmTone, ReminderID, TotalQuantity_edit, rem.getShowRefillMessage(), MedicineSerial, repeatforuntildate, "" + repeat_mo, repeatforuntiltype));


					Intent intent = new Intent(Reminder_main.this, ViewMyReminder.class);
					startActivity(intent);
					finish();


				} else if (dateFlag & timeFlag) // if dateFlag, timeFlag are true
				{
					// The counter is bumped before use so each new alarm gets its own request
					// code. The flags are cleared so a later save needs a fresh date and time.
					notificationCount = notificationCount + 1;
					dateFlag = false;
					timeFlag = false;
					// The pattern is year-month-day, a space, then hour-minute joined by a dash, with
					// the hour of day 0-23 as the time picker gives it, so it must stay in step with
					// the pattern on the next line.
					Reminder_main.time = mYear + "-" + mMonth + "-" + mDay + " " + mHour + "-" + mMinute;
					// Locale.US keeps digit parsing independent of the default locale set in
					// onCreate. The parser also accepts unpadded parts, so hour 9 and minute 5
					// read as 09:05.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm", Locale.US);
					Date dt = null;
					try {
						dt = df.parse(time);

					} catch (ParseException e) {
						e.printStackTrace();
					}
					long when = dt.getTime();

					AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
					Intent notificationIntent = new Intent(mContext, ReminderAlarm.class);

					// A fresh random UUID is the serial that links the alarm extras to the stored
					// row. The name, type and meal text are read from the fields at this point.
					Serial = UUID.randomUUID().toString();
					Version = "1";
					Name_en = autocomplete_medicinename.getText().toString();
					Type_en = edit_medicinetype.getText().toString();
					DosageFrequency_en = edit_mealconsideration.getText().toString();

					if (Dosage.equalsIgnoreCase("") || Dosage == null) {

						Dosage = edit_dosage.getText().toString();
					}

					// An unchosen tone becomes the bundled alarm_default raw resource, given as an
					// android.resource URI.
					if (AlarmTone.equals("")) {
						AlarmTone = "android.resource://" + getPackageName() + "/" + R.raw.alarm_default;
					}

					notificationIntent.putExtra("Name", Name_en);

					notificationIntent.putExtra("DosageTime", DosageFrequency_en);

					notificationIntent.putExtra("Tone", AlarmTone);

					notificationIntent.putExtra("Serial", Serial);
					notificationIntent.putExtra("NotifyCount", notificationCount);
					notificationIntent.putExtra("Serial", Serial);
					notificationIntent.putExtra("repeatforuntildate", repeatforuntildate);
					notificationIntent.putExtra("Dosage", Dosage);

					// Using notificationCount as the request code keeps each PendingIntent
					// distinct. FLAG_UPDATE_CURRENT then refreshes extras only for an intent with
					// the same count, rather than replacing other reminders' alarms.
					PendingIntent pi = PendingIntent.getBroadcast(mContext, notificationCount, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


					// Fires first at the chosen time and then every repeat milliseconds, waking
					// the device.
					mgr.setRepeating(AlarmManager.RTC_WAKEUP, when, repeat, pi);

					Toast.makeText(mContext, getString(R.string.Msg_activatedreminder), Toast.LENGTH_LONG).show();

					// The refill figure is quantity divided by dose, times repeat_mo. "0.5"
					// divides as a double, so 20 / 0.5 = 40.0 and times 1.0 gives "40.0". Other
					// doses divide as whole numbers, so 20 / 3 = 6 and the text is "6.0". Another
					// fraction such as "1.5" makes Integer.parseInt throw.
					if (Dosage.equalsIgnoreCase("0.5")) {

						RefillNotificatio = String.valueOf((Integer.parseInt(TotalQuantity) / Double.parseDouble(Dosage)) * repeat_mo);

					} else {

						RefillNotificatio = String.valueOf((Integer.parseInt(TotalQuantity) / Integer.parseInt(Dosage)) * repeat_mo);

					}

					// The new row stores notificationCount as its ReminderID and "true" as its
					// refill-message flag.
					getHelp_branch().addreminders(
							new Reminder_Class(Serial, Version, Name_en, DosageFrequency_en, Type_en, Dosage, StartDate, StartTime, DosageRepeat, DosageRepeatEvery, RepeatFor, Notify,
									NotifyDate, RefillNotificatio, AlarmTone, String.valueOf(notificationCount), TotalQuantity, "true", MedicineSerial, repeatforuntildate, "" + repeat_mo,
									repeatforuntiltype));



					Intent intent = new Intent(Reminder_main.this, ViewMyReminder.class);

					startActivity(intent);

					finish();

				} else if (dateFlag == false | timeFlag == false) {
					Toast.makeText(mContext, "Please choose Date & Time", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// The launching intent must carry extras, because getExtras is used without a null check.
		// The listeners above only fire after onCreate returns, so they see these values.
		Mode = getIntent().getExtras().getString("Mode");
		Ser = getIntent().getExtras().getString("Serial");
		if (Mode.equalsIgnoreCase("Edit")) {

			// Copies every stored field into the form state, so an untouched save writes the same
			// values back apart from the bumped version.
			Reminder_Class remind = getHelp_branch().getreminder(Ser);

			Serial = remind.getSerial();
			Version = remind.getVersion();
			Name_en = remind.getName_en();
			DosageFrequency_en = remind.getDosageFrequency_en();
			Type_en = remind.getType_en();
			Dosage = remind.getDosage();
			StartDate = remind.getStartDate();
			StartTime = remind.getStartTime();
			DosageRepeat = remind.getDosageRepeat();
			DosageRepeatEvery = remind.getDosageRepeatEvery();
			RepeatFor = remind.getRepeatFor();
			Notify = remind.getNotify();
			NotifyDate = remind.getNotifyDate();
			RefillNotificatio = remind.getRefillNotificatio();
			AlarmTone = remind.getAlarmTone();
			ReminderID = remind.getReminderID();
			repeatforuntiltype = remind.getrepeatforuntiltype();
			repeatforuntildate = remind.getrepeatforuntildate();
			TotalQuantity_edit = remind.getTotalQuantity();
			// In edit mode repeat_mo is seeded from the stored repeat_mo. An empty value
			// keeps the default of 1, and a non-numeric one makes Float.valueOf throw.
			if (!remind.getrepeat_mo().equalsIgnoreCase("")) {

				repeat_mo = Float.valueOf(remind.getrepeat_mo());
			}




			// Only the four text fields are filled. The dialogs show no checked item because the
			// selected indexes stay -1.
			autocomplete_medicinename.setText(Name_en);
			edit_mealconsideration.setText(DosageFrequency_en);
			edit_medicinetype.setText(Type_en);
			edit_dosage.setText(Dosage);

		}

	}

	public void changeLanguage(String language) {

	}

	// Get Intent Result from Start time.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 expects a "result" extra holding dosage text, and an empty result leaves
		// the field unchanged. A return with null data is ignored.
		if (requestCode == 2) {
			if (data != null) {
				String value = data.getExtras().getString("result");
				EditText edit_dosage = (EditText) findViewById(R.id.edit_dosage);
				edit_dosage.setTypeface(MainActivity.tf);
				if (!value.equalsIgnoreCase("")) {

					edit_dosage.setText(value);
				}
			}
		} else if (requestCode == 1) {
			if (data != null) {

				// Each extra that is read and then compared (repeat, TotalQuantity, NotifyDate,
				// repeat_mo) must be present, because a missing one gives null and
				// equalsIgnoreCase would throw.
				StartDate = data.getExtras().getString("StartDate");
				StartTime = data.getExtras().getString("StartTime");
				DosageRepeat = data.getExtras().getString("DosageRepeat");
				DosageRepeatEvery = data.getExtras().getString("DosageRepeatEvery");
				RepeatFor = data.getExtras().getString("RepeatFor");
				Notify = data.getExtras().getString("Notify");
				RefillNotificatio = data.getExtras().getString("RefillNotificatio");

				repeatforuntildate = data.getExtras().getString("repeatforuntildate");
				repeatforuntiltype = data.getExtras().getString("repeatforuntiltype");

				if (data.getExtras().getString("repeat").equalsIgnoreCase("")) {

					repeat = 0;
				} else {
					// Needs a whole number of milliseconds, such as "3600000" for an hourly alarm.
					repeat = Long.parseLong(data.getExtras().getString("repeat"));
				}

				if (!data.getExtras().getString("TotalQuantity").equalsIgnoreCase("")) {
					TotalQuantity = data.getExtras().getString("TotalQuantity");
					// The edit save stores TotalQuantity_edit, so a changed quantity goes there too.
					TotalQuantity_edit = TotalQuantity;
				}

				if (!data.getExtras().getString("NotifyDate").equalsIgnoreCase("")) {
					NotifyDate = data.getExtras().getString("NotifyDate");
				}

				if (data.getExtras().getString("repeat_mo").equalsIgnoreCase("")) {
					repeat_mo = 1f;

				} else {
					// May be fractional; for example, "0.5" halves the refill figure computed at
					// save.
					repeat_mo = Float.parseFloat(data.getExtras().getString("repeat_mo"));
				}

			}

		}
	}

	/**
	 * The order matters: the saved language has to be in Settings.CurrentLanguage before
	 * applyLanguageToActivity reads it.
	 */
	public void initializeLanguage() {

		// get the language settings from the client
		loadClientLanguages();

		// get the saved language, or L1 by default
		getCurrentLanguage();
		applyLanguageToActivity(Reminder_main.this, Settings.CurrentLanguage);
	}

	public String getCurrentLocalLanguage() {

		// Reflects whichever locale onCreate or applyLanguageToActivity last set as the default.
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Writes under "languageToLoad" in the "language" preferences, the same key getCurrentLanguage
	 * reads, and updates Settings.CurrentLanguage at once. A null language changes nothing.
	 */
	public void setCurrentLanguage(Activity activity, String language) {
		if (language != null) {
			// commit writes synchronously before the restart.
			SharedPreferences languagepref = activity.getSharedPreferences("language", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage = language;
		}
	}

	public String getCurrentLanguage() {
		SharedPreferences languagepref = getSharedPreferences("language", Context.MODE_PRIVATE);
		// With nothing saved, L1 is returned and also written into Settings.CurrentLanguage.
		String savedLanguage = languagepref.getString("languageToLoad", L1);
		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;
	}

	public void loadClientLanguages() {

	}

	public void applyLanguageToActivity(Activity activity, String language) {

		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// Updates the resources of the given activity's base context, so strings and layouts
		// loaded afterwards use the new locale. Views already inflated keep their text, and
		// changeLanguage restarts the activity to reload them.
		activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());

	}

	public void changeLanguage(Activity activity, String language) {

		if (language != null) {
			setCurrentLanguage(activity, language);
			// Reusing the current intent keeps the Mode and Serial extras, so an edit session
			// reopens on the same reminder. Unsaved form input and dialog picks are lost, while
			// the static flags and counter survive.
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}
	}

	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}

	@Override
	public void onBackPressed() {

		// super is not called, so Back leaves this activity in place and brings startup_reminder
		// forward. If startup_reminder is already in the task, the activities above it are
		// cleared.
		Intent i = new Intent(this, startup_reminder.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public void onStart() {
		super.onStart();
		// activityStart here pairs with activityStop in onStop, so the analytics tracker sees each
		// visible period.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
