/*
 * Runs a form for the timing of a dose reminder: start date, start time, doses per period, the
 * period itself, an end limit, and an optional refill notice with an available quantity. onCreate
 * fills the form in one of two ways. In "Edit" mode it reads a stored reminder looked up by
 * serial; otherwise it reads intent extras. It then wires dialogs and plus/minus buttons, and each
 * of these writes both the visible text and a matching String field on the activity; some also set
 * static fields on Reminder_main. Save checks the dates, returns every field as a string extra
 * with RESULT_OK and finishes. Back returns the same keys, all empty. The language button saves a
 * new language and restarts the activity.
 */
package com.telvoto.prideria.reminder;

import android.Base.Settings.Settings;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.telvoto.prideria.MainActivity;
import com.telvoto.prideria.NewSettings;
import com.telvoto.prideria.R;
import com.telvoto.prideria.Reminder_Class;
import com.telvoto.prideria.helper_branches;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds all form state in plain fields. onCreate fills them, and the listeners defined inside
 * onCreate overwrite them. Save and back both end the activity with RESULT_OK; they differ only in
 * whether the extras carry values.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Reminder_time extends FragmentActivity  {
	/**
	 * Set to the newest activity in onCreate, so getInstance returns null until the first onCreate
	 * has run.
	 */
	protected static Reminder_time instance = null;
	/**
	 * Set true in onCreate; no method in this class sets it back.
	 */
	public static boolean isRunning = false;

	/**
	 * Filled in onCreate from getInstance().getBaseContext(), which at that point is this
	 * activity's own base context.
	 */
	public static Context baseContext;

	public static Reminder_time getInstance() {
		return instance;
	}

	/**
	 * Each dialog is built once in onCreate and shown again on every button or field click, so its
	 * checked item persists between uses.
	 */
	AlertDialog repeatEveryDialog, availableQuantityDialog, repeatForUntilDialog;
	Button btn_availablequantity, btn_mealconsideration,btn_takefor;
	/**
	 * Loaded from string-array resources. The index chosen in each dialog is kept in the matching
	 * selected... field, and the repeat math depends on the order of repeatEveryChoices.
	 */
	String[] repeatEveryChoices, availableQuantities, repeatForUntilChoices;

	/**
	 * Milliseconds between doses: the length of the chosen period divided by the dose count. It is
	 * recomputed by plus, minus and the frequency dialog. It stays 0 if none of these runs, and
	 * save sends "0". Example: period index 1 (a day) with 3 doses gives 86,400,000 / 3 =
	 * 28,800,000.
	 */
	long  repeat;
	/**
	 * A per-period ratio that stays null until it is loaded or computed; save sends "" for null.
	 * Index 0 gives dose/24, 1 gives 1/dose, 2 gives dose*7 and 3 gives dose*30. Example: index 2
	 * with 2 doses gives 14.0.
	 */
	Float repeat_mo;

	/**
	 * Mode comes from the "Mode" extra, and only "Edit" (any case) loads a stored reminder. Ser is
	 * the "Serial" extra, used as the lookup key.
	 */
	String Mode = "", Ser = "";
	/**
	 * Every field starts as "" so the equalsIgnoreCase checks in onCreate work on a fresh
	 * instance. In non-Edit mode they are replaced by extras, so the caller must supply each key
	 * read there.
	 */
	private String Serial = "", Version = "", Name_en = "",
			DosageFrequency_en = "", Type_en = "", Dosage = "", StartDate = "",
			StartTime = "", DosageRepeat = "", DosageRepeatEvery = "", RepeatFor = "",
			Notify = "", NotifyDate = "", RefillNotificatio = "", AlarmTone = "",
			TotalQuantity = "";
	/**
	 * After a choice in the end-limit dialog, the date field holds the picked date as
	 * year-month-day and the type field is cleared; a non-date choice stores its text as the type
	 * and clears the date.
	 */
	private String  repeatforuntildate = "",  repeatforuntiltype = "";

	TextView refill_change;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Create a new Locale object
		String lang = Settings.CurrentLanguage;
		// A null Settings.CurrentLanguage falls back to "en" for the default locale set just
		// below.
		if (lang == null) {
			lang = "en";

		}
		Locale locale = new Locale(lang);

		// Set the locale as default
		Locale.setDefault(locale);

		// Create a new configuration object
		Configuration config = new Configuration();

		// Set the locale of the new configuration
		config.locale = locale;

		// The static instance and the running flag are set before baseContext below, because
		// baseContext is read back through getInstance().
		instance = this;
		isRunning = true;

		Settings.baseContext = getBaseContext();

		// Replaces the "en"/"ar" defaults with string resources. getCurrentLanguage, called next,
		// falls back to L1, and the language button toggles between L1 and L2.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);
		
		// Reads the saved language into Settings.CurrentLanguage and updates the resource
		// configuration. It must run before setContentView so the inflated layout and the
		// getString calls below use that language.
		initializeLanguage();

		baseContext = getInstance().getBaseContext();
		// The window feature has to be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_reminder_time);
		// The helper is used to fetch the stored reminder in Edit mode, so it must be set before
		// the Mode check.
		setHelp_branch(new helper_branches(this));
		refill_change=(TextView)findViewById(R.id.refill_change);
		edit_startdate = (EditText) findViewById(R.id.edit_startdate);
		edit_starttime = (EditText) findViewById(R.id.edit_starttime);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		TextView txt_timefrequency = (TextView) findViewById(R.id.txt_timefrequency);
		TextView txt_startdate = (TextView) findViewById(R.id.txt_startdate);
		TextView txt_starttime = (TextView) findViewById(R.id.txt_starttime);
		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		TextView txt_dosagefrequency = (TextView) findViewById(R.id.txt_dosagefrequency);
		TextView txt_repeatforuntil = (TextView) findViewById(R.id.txt_repeatforuntil);
		Button btn_save = (Button) findViewById(R.id.btn_save);
		TextView PowerdByTestView = (TextView) findViewById(R.id.PowerdByTestView);
		txt_plusminus = (TextView) findViewById(R.id.txt_plusminus);

		// If the layout leaves the count label empty, the count starts at 1 so that later
		// Integer.parseInt calls have a number to read.
		if( txt_plusminus.getText().toString().equalsIgnoreCase("")) {
			txt_plusminus.setText("1");
		}

		edit_availablequantity = (EditText) findViewById(R.id.edit_availablequantity);

		TextView refillnotification = (TextView) findViewById(R.id.refillnotification);
		edit_takefor = (EditText) findViewById(R.id.edit_takefor);
		edit_mealconsideration = (EditText) findViewById(R.id.edit_mealconsideration);

		Button languageButton = (Button) findViewById(R.id.langugaeButton);

		// Arabic ("ar" in any case) gets the tf4/tf6 family and everything else gets tf3/tf5;
		// txt_timefrequency uses tf2 in both branches.
		if(Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0){

			//// Arabic fonts
			edit_availablequantity.setTypeface(MainActivity.tf4);
			txt_starttime.setTypeface(MainActivity.tf4);
			txt_repeatforuntil.setTypeface(MainActivity.tf4);
			txt_dosagefrequency.setTypeface(MainActivity.tf4);

			edit_startdate.setTypeface(MainActivity.tf4);
			edit_starttime.setTypeface(MainActivity.tf4);
			txt_startdate.setTypeface(MainActivity.tf4);
			txt_title.setTypeface(MainActivity.tf6);
			txt_timefrequency.setTypeface(MainActivity.tf2);
			btn_save.setTypeface(MainActivity.tf4);
			PowerdByTestView.setTypeface(MainActivity.tf4);
			txt_plusminus.setTypeface(MainActivity.tf4);
			refillnotification.setTypeface(MainActivity.tf4);

			edit_mealconsideration.setTypeface(MainActivity.tf4);
			edit_takefor.setTypeface(MainActivity.tf4);

			languageButton.setTypeface(MainActivity.tf);
			
			// The checkbox caption is styled only in the Arabic branch.
			TextView txt_checkBox = (TextView) findViewById(R.id.txt_checkBox);
			txt_checkBox.setTypeface(MainActivity.tf);

		}
		else {
			//// Latin fonts
			edit_availablequantity.setTypeface(MainActivity.tf3);
			txt_starttime.setTypeface(MainActivity.tf3);
			txt_repeatforuntil.setTypeface(MainActivity.tf3);
			txt_dosagefrequency.setTypeface(MainActivity.tf3);

			edit_startdate.setTypeface(MainActivity.tf3);
			edit_starttime.setTypeface(MainActivity.tf3);
			txt_startdate.setTypeface(MainActivity.tf3);
			txt_title.setTypeface(MainActivity.tf5);
			txt_timefrequency.setTypeface(MainActivity.tf2);
			btn_save.setTypeface(MainActivity.tf3);
			PowerdByTestView.setTypeface(MainActivity.tf3);
			txt_plusminus.setTypeface(MainActivity.tf3);
			refillnotification.setTypeface(MainActivity.tf3);

			edit_mealconsideration.setTypeface(MainActivity.tf3);
			edit_takefor.setTypeface(MainActivity.tf3);

			languageButton.setTypeface(MainActivity.tf4);

		}
		// The keyboard stays hidden because the editable fields are filled through dialogs, not
		// typing.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The launching intent must carry extras with a non-null "Mode", or these lines throw
		// before the form is built.
		Mode = getIntent().getExtras().getString("Mode");
		Ser = getIntent().getExtras().getString("Serial");

		if (Mode.equalsIgnoreCase("Edit")) {
			// The reminder is looked up by the "Serial" extra, and every field below is copied
			// from it.
			Reminder_Class remind = getHelp_branch().getreminder(Ser);
			Serial = remind.getSerial();
			Version = remind.getVersion();
			Name_en = remind.getName_en();
			// Type_en comes from the intent even in Edit mode, not from the stored reminder.
			Type_en = getIntent().getExtras().getString("Type_en");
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
			TotalQuantity = remind.getTotalQuantity();
			repeatforuntiltype = remind.getrepeatforuntiltype();
			repeatforuntildate = remind.getrepeatforuntildate();
			// repeat_mo is left null when the stored value is null or empty, which later skips the
			// progress calculation.
			if (remind.getrepeat_mo() != null && !remind.getrepeat_mo().equalsIgnoreCase(""))
				repeat_mo = Float.valueOf(remind.getrepeat_mo());
			// The end-limit field shows the stored type if it has one, otherwise the stored
			// until-date.
			if(!remind.getrepeatforuntiltype().equalsIgnoreCase("")){

				edit_takefor.setText( remind.getrepeatforuntiltype());
			}else
			{	 
				
				edit_takefor.setText( remind.getrepeatforuntildate() );

			}

			edit_startdate.setText(StartDate);
			edit_starttime.setText(StartTime);
			edit_availablequantity.setText(TotalQuantity);
			edit_mealconsideration.setText(DosageRepeatEvery);
			// The stored dose count goes into the label that plus, minus and the frequency dialog
			// parse as an integer, so it must be a whole number.
			txt_plusminus.setText(DosageRepeat);
			// This is a first label text; the branches below overwrite it when quantity and notify
			// data allow.
			refill_change.setText(RefillNotificatio+getString(R.string.day));

			RelativeLayout availablequantity_layout = (RelativeLayout) findViewById(R.id.availablequantity_layout);

			RelativeLayout refillnotification_change = (RelativeLayout) findViewById(R.id.refillnotification_change);
			SeekBar seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
			// The bar runs 0..100, and the progress below is scaled to that range.
			seekBar1.setMax(100);
	
		if(!RefillNotificatio.equalsIgnoreCase(""))
		{
		// The refill value is parsed as a float and truncated, and a result of 0 is shown as 1
		// day. Example: "2.7" shows "2 days".
		if((int) Float.parseFloat(RefillNotificatio) == 0)
		{ 
			refillnotification.setText("1" + " " + getString(R.string.days)); 	
		}
		else
		 refillnotification.setText(String.valueOf((int) Float.parseFloat(RefillNotificatio)) + " " +
				 getString(R.string.days));
		}
	if(!TotalQuantity.equalsIgnoreCase("") &&
			!NotifyDate.equalsIgnoreCase(""))
	{
		 // When the quantity equals the notify amount, nothing has been used, so the bar and the
		 // day label show 0.
		 if(Float.parseFloat(TotalQuantity) ==
			 Float.parseFloat(NotifyDate)) 
		{
		 seekBar1.setProgress(0);
		 refill_change.setText(getString(R.string.day)+ " 0");
		}
		else if (repeat_mo != null && !RefillNotificatio.equalsIgnoreCase(""))
		{
			
			// Equals 100 * repeat_mo / RefillNotificatio, truncated. Example: repeat_mo 1 and
			// refill 4 give 100 / 4 = 25.
			int prog = (int) ( 100  / (Float.parseFloat(RefillNotificatio ) /repeat_mo ) );
			seekBar1.setProgress(prog) ;
			 // ((Q-D)/Q)*Repeat + 1 = day shown
			
			if (!NotifyDate.equalsIgnoreCase(""))
			{
			// The share already used, times the refill days, plus 1. Example: quantity 30, notify
			// 20 and refill 10 give (10/30)*10 = 3.33, which truncates to 3, and adding 1 shows
			// day 4.
			float prog_val_float = ( (Float.parseFloat(TotalQuantity) - Float.parseFloat(NotifyDate)) /
					Float.parseFloat(TotalQuantity))  * Float.parseFloat(RefillNotificatio );
			
					int prog_val_int  = (int) prog_val_float + 1 ;
					refill_change.setText(getString(R.string.day)+ " "+String.valueOf(prog_val_int));
			}
		}
	}
		
		
			// Only "true" (any case) shows the refill section; any other stored text is saved back
			// as "false" and the section is hidden.
			if (Notify.equalsIgnoreCase("true")) {
				Notify = "true";
				checkBox1.setChecked(true);
				availablequantity_layout.setVisibility(RelativeLayout.VISIBLE);
				refillnotification.setVisibility(TextView.VISIBLE);
				seekBar1.setVisibility(SeekBar.VISIBLE);
				refillnotification_change.setVisibility(TextView.VISIBLE);

			} else {
				Notify = "false";
				checkBox1.setChecked(false);
				availablequantity_layout.setVisibility(RelativeLayout.GONE);
				refillnotification.setVisibility(TextView.GONE);
				seekBar1.setVisibility(SeekBar.GONE);
				refillnotification_change.setVisibility(TextView.GONE);

			}

		} else {

			// In this mode Serial, Version, Name_en, Dosage, AlarmTone and repeatforuntiltype keep
			// their "" defaults.
			Type_en = getIntent().getExtras().getString("Type_en");
			StartDate = getIntent().getExtras().getString("StartDate");
			StartTime = getIntent().getExtras().getString("StartTime");

			DosageRepeat = getIntent().getExtras().getString("DosageRepeat");
			DosageRepeatEvery = getIntent().getExtras().getString(
					"DosageRepeatEvery");
			RepeatFor = getIntent().getExtras().getString("RepeatFor");
			Notify = getIntent().getExtras().getString("Notify");
			NotifyDate = getIntent().getExtras().getString("NotifyDate");
			RefillNotificatio = getIntent().getExtras().getString(
					"RefillNotificatio");
			TotalQuantity = getIntent().getExtras().getString("TotalQuantity");
			// The "repeat_mo" extra must hold a number, since Float.valueOf throws on null or
			// non-numeric text.
			repeat_mo = Float
					.valueOf(getIntent().getExtras().getString("repeat_mo"));
			repeatforuntildate = getIntent().getExtras().getString("repeatforuntildate");


			edit_startdate.setText(StartDate);
			edit_starttime.setText(StartTime);
			edit_availablequantity.setText(TotalQuantity);
			edit_mealconsideration.setText(DosageRepeatEvery);
			// The count label shows the "times" placeholder. Plus treats it as 0, while minus and
			// the frequency dialog treat it as 1.
			txt_plusminus.setText(getString(R.string.times));
			refill_change.setText(RefillNotificatio+getString(R.string.day));
			
			RelativeLayout availablequantity_layout = (RelativeLayout) findViewById(R.id.availablequantity_layout);

			RelativeLayout refillnotification_change = (RelativeLayout) findViewById(R.id.refillnotification_change);
			SeekBar seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
			// Unlike Edit mode, a refill of 0 is shown here as "0 days".
			if(!RefillNotificatio.equalsIgnoreCase("")) {
		     refillnotification.setText((String.valueOf( (int) Float.parseFloat(RefillNotificatio) )+ " " + getString(R.string.days)));
			}

			if(!TotalQuantity.equalsIgnoreCase("")&& !NotifyDate.equalsIgnoreCase("")) {
   		 if(Float.parseFloat(TotalQuantity) == Float.parseFloat(NotifyDate))
   		{
   		 seekBar1.setProgress(0);
   		 refill_change.setText("0" + " " + getString(R.string.days)); 
   		}
			else {
			// Progress is quantity divided by notify amount, truncated; for example, 30 and 10
			// give 3.
			seekBar1.setProgress((int) (Float.parseFloat(TotalQuantity) / Float
					.parseFloat(NotifyDate)));
			// The int cast applies only to the quantity, so the division is done in float and the
			// text shows a decimal. Example: 30 and 10 give "3.0 days".
			refill_change.setText((String.valueOf((int) Float
					.parseFloat(TotalQuantity)
					/ Float.parseFloat(NotifyDate))+ " " + getString(R.string.days)));
			}}
			if (Notify.equalsIgnoreCase("true")) {
				Notify = "true";
				checkBox1.setChecked(true);
				availablequantity_layout.setVisibility(RelativeLayout.VISIBLE);
				refillnotification.setVisibility(TextView.VISIBLE);
				seekBar1.setVisibility(SeekBar.VISIBLE);
				refillnotification_change.setVisibility(TextView.VISIBLE);

			} else {
				Notify = "false";
				checkBox1.setChecked(false);
				availablequantity_layout.setVisibility(RelativeLayout.GONE);
				refillnotification.setVisibility(TextView.GONE);
				seekBar1.setVisibility(SeekBar.GONE);
				refillnotification_change.setVisibility(TextView.GONE);

			}
		}

		btn_takefor = (Button) findViewById(R.id.btn_takefor);
		// Syrup types (matched against either language's string) lock the end-limit controls and
		// clear both end-limit fields, so save sends them empty.
		if (Type_en.equalsIgnoreCase(getString(R.string.syrup_en)) || Type_en.equalsIgnoreCase(getString(R.string.syrup_ar))) {
			edit_takefor.setEnabled(false);
			btn_takefor.setEnabled(false);
			repeatforuntildate="";
			repeatforuntiltype="";
			edit_takefor.setHint(getString(R.string.repeatforuntil));
		} else {
			edit_takefor.setEnabled(true);
			btn_takefor.setEnabled(true);

		}
		SeekBar seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
		// Returning true consumes every touch, so the user cannot drag the bar and only code sets
		// its progress.
		seekBar1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;// Disable touch on seekbar
			}
		});
		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Holds the last value reported by onProgressChanged, which onStopTrackingTouch writes
			// to the label and to RefillNotificatio.
			int progress = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				refill_change = (TextView) findViewById(R.id.refill_change);
				refill_change.setText(String.valueOf(progress)+ " " + getString(R.string.days));
				RefillNotificatio = String.valueOf(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue,
					boolean fromUser) {
				progress = progresValue;
			}
		});
		btn_availablequantity = (Button) findViewById(R.id.btn_availablequantity);
		
		btn_availablequantity.setTypeface(MainActivity.tf);
		
		availableQuantities = getResources().getStringArray(R.array.avalablequantity_array);

		LayoutInflater inflater3 = LayoutInflater
				.from(getApplicationContext());
		View customTitle3 = inflater3.inflate(R.layout.customtitle, null);
		TextView txt3 = (TextView) customTitle3
				.findViewById(R.id.customtitlebar);
		txt3.setText(getString(R.string.availablequantity));

		// A quantity choice sets both TotalQuantity and NotifyDate to the same value. When those
		// values come back to onCreate, that is the equal case shown there as day 0.
		availableQuantityDialog = new AlertDialog.Builder(this)
				.setSingleChoiceItems(availableQuantities, selectedAvailableQuantity,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								edit_availablequantity = (EditText) findViewById(R.id.edit_availablequantity);
								edit_availablequantity
										.setTypeface(MainActivity.tf3);
								edit_availablequantity
										.setText(availableQuantities[which]);
								TotalQuantity = availableQuantities[which];
								 NotifyDate = availableQuantities[which];
								selectedAvailableQuantity = which;
								availableQuantityDialog.dismiss();

							}
						}).setCustomTitle(customTitle3).create();

		btn_availablequantity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Scrolls the list to the last chosen entry before showing the dialog; the field
				// below does the same.
				availableQuantityDialog.getListView().setSelection(selectedAvailableQuantity);
				availableQuantityDialog.show();

			}
		});
		edit_availablequantity = (EditText) findViewById(R.id.edit_availablequantity);
		edit_availablequantity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				availableQuantityDialog.getListView().setSelection(selectedAvailableQuantity);
				availableQuantityDialog.show();

			}
		});
		Button btn_plus = (Button) findViewById(R.id.btn_plus);
		
		btn_plus.setTypeface(MainActivity.tf);
		btn_plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The placeholder text counts as 0, so the first press on a new reminder gives 1.
				txt_plusminus = (TextView) findViewById(R.id.txt_plusminus);
				txt_plusminus.setTypeface(MainActivity.tf3);
				if (txt_plusminus.getText().toString()
						.equalsIgnoreCase(getString(R.string.times))) {
					txt_plusminus.setText("0");
				}

				// This throws if the label holds anything other than the placeholder or an
				// integer.
				int cur = Integer.parseInt(txt_plusminus.getText().toString());
				cur = cur + 1;
				txt_plusminus.setTextSize(20);
				txt_plusminus.setText(String.valueOf(cur));
				DosageRepeat = String.valueOf(cur);
				
				int dosage = cur;
				// When selectedRepeatEvery is still -1 (no frequency chosen on this screen), no branch runs,
				// so repeat and repeat_mo keep their previous values.
				if (selectedRepeatEvery == 0) {
					// Index 0 is an hour: 3,600,000 / dose milliseconds. Example: 4 doses give
					// 900,000, and repeat_mo becomes 4/24, about 0.167.
					repeat = ((1000 * 60 * 60) / dosage);
					repeat_mo = ((float) dosage / 24);

				} else if (selectedRepeatEvery == 1) {
					repeat = ((1000 * 60 * 60 * 24) / dosage);
					repeat_mo = 1f / dosage;

				} else if (selectedRepeatEvery == 2) {
					repeat = ((1000 * 60 * 60 * 24 * 7) / dosage);
					repeat_mo = (float) dosage * 7;

				} else if (selectedRepeatEvery == 3) {
					// The 30-day case uses a long literal; 2 doses give 2,592,000,000 / 2 =
					// 1,296,000,000.
					repeat = 1000L * 60 * 60 * 24 * 30 / dosage;
					repeat_mo = dosage * 30f;

				} 
			}

		});

		Button btn_minus = (Button) findViewById(R.id.btn_minus);
		btn_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_plusminus = (TextView) findViewById(R.id.txt_plusminus);
				txt_plusminus.setTypeface(MainActivity.tf3);
				// Here the placeholder counts as 1, so a first press of minus leaves the count at
				// 1.
				if (txt_plusminus.getText().toString()
						.equalsIgnoreCase(getString(R.string.times))) {

					txt_plusminus.setText("1");
				}
				int cur = Integer.parseInt(txt_plusminus.getText().toString());
				// A count of 1 is not decreased, so counting down from 1 keeps the divisor below
				// at 1 instead of 0.
				if (cur != 1) {
					cur = cur - 1;
				}
				txt_plusminus.setTextSize(20);
				txt_plusminus.setText(String.valueOf(cur));
				DosageRepeat = String.valueOf(cur);
				int dosage = cur;
				if (selectedRepeatEvery == 0) {
					repeat = ((1000 * 60 * 60) / dosage);
					repeat_mo = ((float) dosage / 24);

				} else if (selectedRepeatEvery == 1) {
					repeat = ((1000 * 60 * 60 * 24) / dosage);
					repeat_mo = 1f / dosage;

				} else if (selectedRepeatEvery == 2) {
					repeat = ((1000 * 60 * 60 * 24 * 7) / dosage);
					repeat_mo = (float) dosage * 7;

				} else if (selectedRepeatEvery == 3) {
					repeat = 1000L * 60 * 60 * 24 * 30 / dosage;
					repeat_mo = dosage * 30f;

				}

			}

		});
		Button btn_startdate = (Button) findViewById(R.id.btn_startdate);
		
		btn_startdate.setTypeface(MainActivity.tf);
		
		btn_startdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button and the date field both open the same custom start-date dialog.
				showStartDatePicker_format();

			}
		});
		edit_startdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showStartDatePicker_format();

			}
		});
		Button btn_starttime = (Button) findViewById(R.id.btn_starttime);
		
		btn_starttime.setTypeface(MainActivity.tf);
		
		btn_starttime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimePicker_format();
			}
		});
		edit_starttime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimePicker_format();
			}
		});
		// The array order must match the index branches in the repeat math: hour, day, week, then
		// 30 days.
		repeatEveryChoices = getResources().getStringArray(R.array.repeatedevery_array);
		edit_mealconsideration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				repeatEveryDialog.getListView().setSelection(selectedRepeatEvery);
				repeatEveryDialog.show();
			}
		});
		btn_mealconsideration = (Button) findViewById(R.id.btn_mealconsideration);
		
		btn_mealconsideration.setTypeface(MainActivity.tf);

		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View customTitle = inflater.inflate(R.layout.customtitle, null);
		TextView txt = (TextView) customTitle.findViewById(R.id.customtitlebar);
		txt.setText(getString(R.string.dosagefrequency));

		// A choice stores the period text and index. It then reads the current count (turning the
		// placeholder into 1) and recomputes repeat and repeat_mo in the same way as plus and
		// minus.
		repeatEveryDialog = new AlertDialog.Builder(this)
				.setSingleChoiceItems(repeatEveryChoices, selectedRepeatEvery,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								txt_plusminus = (TextView) findViewById(R.id.txt_plusminus);
								if (txt_plusminus.getText().toString()
										.equalsIgnoreCase(getString(R.string.times))) {
									txt_plusminus.setText("1");
								}
								edit_mealconsideration = (EditText) findViewById(R.id.edit_mealconsideration);
								edit_mealconsideration
										.setTypeface(MainActivity.tf3);
								edit_mealconsideration
										.setText(repeatEveryChoices[which]);
								DosageRepeatEvery = repeatEveryChoices[which];
								selectedRepeatEvery = which;

								// DosageRepeat is rewritten from the label, so a placeholder that
								// was changed to "1" above is saved as "1".
								int dosage = Integer.parseInt(txt_plusminus
										.getText().toString());
								DosageRepeat = String.valueOf(dosage);
								if (selectedRepeatEvery == 0) {
									repeat = ((1000 * 60 * 60) / dosage);
									repeat_mo = ((float) dosage / 24);

								} else if (selectedRepeatEvery == 1) {
									repeat = ((1000 * 60 * 60 * 24) / dosage);
									repeat_mo = 1f / dosage;

								} else if (selectedRepeatEvery == 2) {
									repeat = ((1000 * 60 * 60 * 24 * 7) / dosage);
									repeat_mo = (float) dosage * 7;

								} else if (selectedRepeatEvery == 3) {
									repeat = 1000L * 60 * 60 * 24 * 30 / dosage;
									repeat_mo = dosage * 30f;

								} 

								repeatEveryDialog.dismiss();

							}
						}).setCustomTitle(customTitle).create();

		btn_mealconsideration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				repeatEveryDialog.getListView().setSelection(selectedRepeatEvery);
				repeatEveryDialog.show();

			}
		});
		// A second listener on the same field replaces the one set a few lines above; both show
		// the frequency dialog.
		edit_mealconsideration = (EditText) findViewById(R.id.edit_mealconsideration);
		edit_mealconsideration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				repeatEveryDialog.getListView().setSelection(selectedRepeatEvery);
				repeatEveryDialog.show();

			}
		});
		btn_takefor = (Button) findViewById(R.id.btn_takefor);
		
		btn_takefor.setTypeface(MainActivity.tf);
		 
		repeatForUntilChoices = getResources().getStringArray(R.array.array_repeatforuntil);

		LayoutInflater inflater2 = LayoutInflater.from(getApplicationContext());
		View customTitle2 = inflater2.inflate(R.layout.customtitle, null);
		TextView txt2 = (TextView) customTitle2.findViewById(R.id.customtitlebar);
		txt2.setText(getString(R.string.repeatforuntil));
		refill_change=(TextView)findViewById(R.id.refill_change);

		// Index 0 opens a date picker, whose Done button stores the date. Any other index stores
		// its text as repeatforuntiltype and clears the until-date.
		repeatForUntilDialog = new AlertDialog.Builder(this)
				.setSingleChoiceItems(repeatForUntilChoices, selectedRepeatForUntil,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								edit_takefor = (EditText) findViewById(R.id.edit_takefor);
								edit_takefor.setTypeface(MainActivity.tf3);
								edit_takefor.setText(repeatForUntilChoices[which]);
								selectedRepeatForUntil = which;
								if (which == 0) 
								{
									// first entry means "until a date": pick it
									showUntilDatePicker_format(); 
								} else {

									repeatforuntiltype = repeatForUntilChoices[which];
									repeatforuntildate = "";
								}

								repeatForUntilDialog.dismiss();

							}
						}).setCustomTitle(customTitle2).create();

		btn_takefor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				repeatForUntilDialog.getListView().setSelection(selectedRepeatForUntil);
				repeatForUntilDialog.show();

			}
		});
		edit_takefor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				repeatForUntilDialog.getListView().setSelection(selectedRepeatForUntil);
				repeatForUntilDialog.show();

			}
		});
		// Checking sets Notify to "true" and shows the quantity, refill text, bar and change row;
		// unchecking sets "false" and hides them all.
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				RelativeLayout availablequantity_layout = (RelativeLayout) findViewById(R.id.availablequantity_layout);

				TextView refillnotification = (TextView) findViewById(R.id.refillnotification);
				refillnotification.setTypeface(MainActivity.tf3);

				SeekBar seekBar1 = (SeekBar) findViewById(R.id.seekBar1);

				RelativeLayout refillnotification_change = (RelativeLayout) findViewById(R.id.refillnotification_change);
				if (isChecked) {
					Notify = "true";
					availablequantity_layout.setVisibility(View.VISIBLE);
					refillnotification.setVisibility(View.VISIBLE);
					seekBar1.setVisibility(View.VISIBLE);
					refillnotification_change.setVisibility(View.VISIBLE);
				} else {

					Notify = "false";
					checkBox1.setChecked(false);
					availablequantity_layout.setVisibility(View.GONE);
					refillnotification.setVisibility(View.GONE);
					seekBar1.setVisibility(View.GONE);
					refillnotification_change.setVisibility(View.GONE);


				}
			}
		});
		languageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the current language equals L1 (any case), the activity switches to L2; any
				// other value, including L2, switches to L1.
				if (Settings.CurrentLanguage
						.compareToIgnoreCase(L1) == 0)
					changeLanguage(Reminder_time.this, L2);
				else
					changeLanguage(Reminder_time.this, L1);
			}
		});
		
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Checks run in order: start date text, start time text, then the until-date
				// against the start date. Only the first failing check shows its message.
				if (edit_startdate.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(Reminder_time.this,getString(R.string.Msg_StartDate),Toast.LENGTH_SHORT).show();
				} else if (edit_starttime.getText().toString()
						.equalsIgnoreCase("")) {
					Toast.makeText(Reminder_time.this,getString(R.string.Msg_StartTime),Toast.LENGTH_SHORT).show();
				} 
				else if( ! repeatforuntildate.equalsIgnoreCase("") && NewSettings.CheckDates( repeatforuntildate, edit_startdate.getText().toString()) ){
					Toast.makeText(Reminder_time.this, getString(R.string.Msg_CompareStartDate), Toast.LENGTH_SHORT).show();

				}
				else {
					Intent resultData = new Intent();

					// The extras come from the String fields, not from the field texts that were
					// just checked. In Edit mode the fields were loaded from the stored reminder,
					// and the dialogs keep them in step with the texts.
					resultData.putExtra("StartDate", StartDate);
					resultData.putExtra("StartTime", StartTime);

					resultData.putExtra("DosageRepeat", DosageRepeat);

					resultData.putExtra("DosageRepeatEvery", DosageRepeatEvery);
					resultData.putExtra("RepeatFor", RepeatFor);
					resultData.putExtra("Notify", Notify);
					resultData.putExtra("NotifyDate", NotifyDate);
					resultData.putExtra("RefillNotificatio",
							RefillNotificatio);
					// Sent as a decimal string of milliseconds, or "0" if no count or frequency
					// handler ran.
					resultData.putExtra("repeat", String.valueOf(repeat));
					resultData.putExtra("TotalQuantity", TotalQuantity);
					resultData.putExtra("repeatforuntiltype", repeatforuntiltype);
					resultData.putExtra("repeatforuntildate", repeatforuntildate);

					// Null means no ratio was loaded or computed, and it is sent as "" so the
					// caller always gets a string.
					if (repeat_mo == null)
						resultData.putExtra("repeat_mo", "");
					else
						resultData.putExtra("repeat_mo",
								String.valueOf(repeat_mo));
					setResult(RESULT_OK, resultData);
					finish();
				}

			}
		});

	}

	@SuppressLint("InlinedApi")
	private void showUntilDatePicker() {
		DatePickerFragment date = new DatePickerFragment();
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		date.setCallBack(onUntilDateSet);
		date.show(getSupportFragmentManager(), "Date Picker");
	}

	/**
	 * Writes the same year-month-day text to the end field, repeatforuntildate and RepeatFor.
	 * Months get +1 because the picker counts from 0 and nothing is padded, so month index 2, day
	 * 5 gives "…-3-5".
	 */
	DatePickerDialog.OnDateSetListener onUntilDateSet = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			edit_takefor = (EditText) findViewById(R.id.edit_takefor);
			edit_takefor.setTypeface(MainActivity.tf3);
			edit_takefor.setText(String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(dayOfMonth));

			repeatforuntildate = String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(dayOfMonth);

			RepeatFor = String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(dayOfMonth);

		}
	};

	@SuppressLint("InlinedApi")
	private void showStartDatePicker() {
		DatePickerFragment date = new DatePickerFragment();
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		date.setCallBack(onStartDateSet);
		date.show(getSupportFragmentManager(), "Date Picker");
	}

	/**
	 * Besides the field and StartDate, this sets Reminder_main's static date (month 1-based) and
	 * dateFlag for that class to read.
	 */
	DatePickerDialog.OnDateSetListener onStartDateSet = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			edit_startdate = (EditText) findViewById(R.id.edit_startdate);
			edit_startdate.setTypeface(MainActivity.tf3);
			edit_startdate.setText(String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(dayOfMonth));

			Reminder_main.mYear = year;
			Reminder_main.mMonth = monthOfYear + 1;
			Reminder_main.mDay = dayOfMonth;
			Reminder_main.dateFlag = true;

			StartDate = String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(dayOfMonth);

		}
	};

	/**
	 * Updates only the visible text; StartDate and Reminder_main are left unchanged.
	 */
	DatePickerDialog.OnDateSetListener onStartDateTextSet = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			edit_startdate = (EditText) findViewById(R.id.edit_startdate);
			edit_startdate.setTypeface(MainActivity.tf3);
			edit_startdate.setText(String.valueOf(year) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(dayOfMonth));
		}
	};

	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int selectedHour,
				int selectedMinute) {
			String am_pm = "";
			int hour = 0;
			// Hours from 12 are PM, written minus 12 above 12, and other hours are AM, hour 0 as 12.
			// Minutes are not padded, so 15:07 is written "3 : 7 PM".
			if (selectedHour >= 12) {
				// Example: 13 shows as 1 PM, 12 as 12 PM, and 0 as 12 AM.
				hour = selectedHour > 12 ? selectedHour - 12 : selectedHour;
				am_pm = "PM";
			} else {
				hour = selectedHour == 0 ? 12 : selectedHour;
				am_pm = "AM";
			}

			edit_starttime = (EditText) findViewById(R.id.edit_starttime);
			edit_starttime.setTypeface(MainActivity.tf3);
			edit_starttime.setText(hour + " : " + selectedMinute + " " + am_pm);
			StartTime = hour + " : " + selectedMinute + " " + am_pm;
			// Reminder_main gets the raw 24-hour values, not the 12-hour text.
			Reminder_main.mHour = selectedHour;
			Reminder_main.mMinute = selectedMinute;
			Reminder_main.timeFlag = true;
		}
	};

	private void showTimePicker() {
		// The dialog id 0 is passed to onCreateDialog, which builds the time picker.
		showDialog(0);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {

		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		// The id is not checked. The picker opens at the current time in 12-hour mode and reports
		// to timePickerListener.
		return new TimePickerDialog(this, timePickerListener, hour, min, false);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned intent must carry extras with a "result" string, or this throws before the
		// request code is checked.
		String value = data.getExtras().getString("result");
		// Only request code 1 is handled; a non-empty result replaces the quantity text.
		if (requestCode == 1) {

			edit_availablequantity = (EditText) findViewById(R.id.edit_availablequantity);
			edit_availablequantity.setTypeface(MainActivity.tf3);
			if (!value.equalsIgnoreCase(""))
				edit_availablequantity.setText(value);

		}

	}

	/**
	 * -1 means nothing chosen yet. It is passed as the checked item when each dialog is built and
	 * used in the repeat math, where no branch matches it.
	 */
	int selectedRepeatEvery = -1,  selectedAvailableQuantity = -1,  selectedRepeatForUntil = -1;
	EditText edit_startdate = null, edit_starttime = null,
			edit_availablequantity = null;
	TextView refillnotification = null;
	EditText edit_takefor = null, edit_mealconsideration = null;
	TextView txt_plusminus = null;
	CheckBox checkBox1 = null;

	/**
	 * Set in onCreate before the Edit-mode lookup that uses it.
	 */
	private helper_branches help_branch;

	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}


	/**
	 * Opens a custom dialog whose picker starts at the date in the start field, or at today if
	 * that text does not parse.
	 */
	public void  showStartDatePicker_format()
	{
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		View customView = inflater.inflate(R.layout.datepicker_layout, null);
		dialogBuilder.setView(customView);

		Calendar newCalendar = Calendar.getInstance();
		final DatePicker datePicker = (DatePicker) customView
				.findViewById(R.id.dialog_datepicker);
		final TextView dateTextView = (TextView) customView
				.findViewById(R.id.dialog_dateview);

		// The label shows the initial date in the same format as the field
		final SimpleDateFormat dateViewFormatter = new SimpleDateFormat(
				"yyyy-MM-dd", Locale.US);
		// Parsing ignores pattern widths when separators divide the fields, so the unpadded text
		// that Done writes still parses.
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);

		Calendar choosenDate = Calendar.getInstance();
		int year = choosenDate.get(Calendar.YEAR);
		int month = choosenDate.get(Calendar.MONTH);
		int day = choosenDate.get(Calendar.DAY_OF_MONTH);

		// Empty or malformed text throws here, and the catch keeps today's date.
		try {
			Date choosenDateFromUI = formatter.parse(edit_startdate.getText()
					.toString());
			choosenDate.setTime(choosenDateFromUI);
			year = choosenDate.get(Calendar.YEAR);
			month = choosenDate.get(Calendar.MONTH);
			day = choosenDate.get(Calendar.DAY_OF_MONTH);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar dateToDisplay = Calendar.getInstance();
		dateToDisplay.set(year, month, day);
		// The label is zero-padded yyyy-MM-dd, while Done below writes unpadded year-month-day.
		dateTextView.setText(dateViewFormatter.format(dateToDisplay.getTime()));

		// Done writes the picker's date to the field, to Reminder_main (month 1-based) with
		// dateFlag, and to StartDate, in the same format as onStartDateSet.
		dialogBuilder.setNegativeButton("Done",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						edit_startdate = (EditText) findViewById(R.id.edit_startdate);
						edit_startdate.setTypeface(MainActivity.tf3);
						edit_startdate.setText(String.valueOf(datePicker
								.getYear())
								+ "-"
								+ String.valueOf(datePicker.getMonth() + 1)
								+ "-" + String.valueOf(datePicker.getDayOfMonth()));

						Reminder_main.mYear = datePicker.getYear();
						Reminder_main.mMonth = datePicker.getMonth() + 1;
						Reminder_main.mDay = datePicker.getDayOfMonth();
						Reminder_main.dateFlag = true;

						StartDate = String.valueOf(datePicker.getYear())
								+ "-"
								+ String.valueOf(datePicker.getMonth() + 1)
								+ "-" + String.valueOf(datePicker.getDayOfMonth());
						dialog.dismiss();

					}
				});

		// Create an alert dialog from our builder
		final AlertDialog dialog = dialogBuilder.create();
		// The view is set again with zero spacing so the dialog adds no padding around it.
		dialog.setView(customView, 0, 0, 0, 0);

		// init sets the starting date and a listener that rewrites the padded label on every
		// change.
		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Keep the label in sync with the picker
				Calendar choosenDate = Calendar.getInstance();
				choosenDate.set(year, monthOfYear, dayOfMonth);
				dateTextView.setText(dateViewFormatter.format(choosenDate
						.getTime()));
			}
		});

		// Show the dialog
		dialog.show();
	}
	/**
	 * The same dialog as the start picker, but Done fills the end field, repeatforuntildate and
	 * RepeatFor. It also opens at the start field's date, so the chosen end begins from the start.
	 */
	public void  showUntilDatePicker_format()
	{

		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		View customView = inflater.inflate(R.layout.datepicker_layout, null);
		dialogBuilder.setView(customView);

		Calendar newCalendar = Calendar.getInstance();
		final DatePicker datePicker = (DatePicker) customView
				.findViewById(R.id.dialog_datepicker);
		final TextView dateTextView = (TextView) customView
				.findViewById(R.id.dialog_dateview);

		// The label shows the initial date in the same format as the field
		final SimpleDateFormat dateViewFormatter = new SimpleDateFormat(
				"yyyy-MM-dd", Locale.US);
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);

		Calendar choosenDate = Calendar.getInstance();
		int year = choosenDate.get(Calendar.YEAR);
		int month = choosenDate.get(Calendar.MONTH);
		int day = choosenDate.get(Calendar.DAY_OF_MONTH);

		try {
			Date choosenDateFromUI = formatter.parse(edit_startdate.getText()
					.toString());
			choosenDate.setTime(choosenDateFromUI);
			year = choosenDate.get(Calendar.YEAR);
			month = choosenDate.get(Calendar.MONTH);
			day = choosenDate.get(Calendar.DAY_OF_MONTH);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar dateToDisplay = Calendar.getInstance();
		dateToDisplay.set(year, month, day);
		dateTextView.setText(dateViewFormatter.format(dateToDisplay.getTime()));

		dialogBuilder.setNegativeButton("Done",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						edit_takefor = (EditText) findViewById(R.id.edit_takefor);
						edit_takefor.setTypeface(MainActivity.tf3);
						edit_takefor.setText(String.valueOf(datePicker
								.getYear())
								+ "-"
								+ String.valueOf(datePicker.getMonth() + 1)
								+ "-" + String.valueOf(datePicker.getDayOfMonth()));

						repeatforuntildate = String.valueOf(datePicker
								.getYear())
								+ "-"
								+ String.valueOf(datePicker.getMonth() + 1)
								+ "-" + String.valueOf(datePicker.getDayOfMonth());
						RepeatFor = String.valueOf(datePicker.getYear())
								+ "-"
								+ String.valueOf(datePicker.getMonth() + 1)
								+ "-" + String.valueOf(datePicker.getDayOfMonth());
						dialog.dismiss();

					}
				});

		// Create an alert dialog from our builder
		final AlertDialog dialog = dialogBuilder.create();
		dialog.setView(customView, 0, 0, 0, 0);

		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Keep the label in sync with the picker
				Calendar choosenDate = Calendar.getInstance();
				choosenDate.set(year, monthOfYear, dayOfMonth);
				dateTextView.setText(dateViewFormatter.format(choosenDate
						.getTime()));
			}
		});

		// Show the dialog
		dialog.show();
	}
	public void  showTimePicker_format(){
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		View customView = inflater.inflate(R.layout.timepicker_layout, null);
		dialogBuilder.setView(customView);

		Calendar newCalendar = Calendar.getInstance();
		final TimePicker datePicker = (TimePicker) customView
				.findViewById(R.id.dialog_timePicker);
		final TextView dateTextView = (TextView) customView
				.findViewById(R.id.dialog_dateview);
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		// Done turns the picker's 24-hour value into the same "h : m AM/PM" text that
		// timePickerListener writes, and stores the raw values in Reminder_main.
		dialogBuilder.setNegativeButton("Done",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						String am_pm = "";
						int hour = 0;
						// getCurrentHour reports 0..23 whatever the display mode, so the 12-hour
						// conversion applies here too.
						if (datePicker.getCurrentHour() >= 12) {
							hour = datePicker.getCurrentHour() > 12 ? datePicker.getCurrentHour() - 12 : datePicker.getCurrentHour();
							am_pm = "PM";
						} else {
							hour = datePicker.getCurrentHour() == 0 ? 12 : datePicker.getCurrentHour();
							am_pm = "AM";
						}

						edit_starttime = (EditText) findViewById(R.id.edit_starttime);
						edit_starttime.setTypeface(MainActivity.tf3);
						edit_starttime.setText(hour + " : "
								+ datePicker.getCurrentMinute() + " "
								+ am_pm);
						StartTime = hour + " : "
								+ datePicker.getCurrentMinute() + " "
								+ am_pm;
						Reminder_main.mHour = datePicker.getCurrentHour();
						Reminder_main.mMinute = datePicker.getCurrentMinute();
						Reminder_main.timeFlag = true;
						dialog.dismiss();

					}
				});

		// Create an alert dialog from our builder
		final AlertDialog dialog = dialogBuilder.create();
		// The title is removed before the dialog is shown, which is when this request can still
		// take effect.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setView(customView, 0, 0, 0, 0);
		// Show the dialog
		dialog.show();

	}
	/**
	 * Back still reports RESULT_OK, but with every key set to "", so the caller always finds all
	 * keys present.
	 */
	@Override
	public void onBackPressed() {

		Intent resultData = new Intent();

		resultData.putExtra("StartDate", "");

		resultData.putExtra("StartTime", "");

		resultData.putExtra("DosageRepeat", "");

		resultData.putExtra("DosageRepeatEvery", "");
		resultData.putExtra("RepeatFor", "");
		resultData.putExtra("Notify", "");
		resultData.putExtra("NotifyDate", "");
		resultData.putExtra("RefillNotificatio", "");
		resultData.putExtra("repeat", "");
		resultData.putExtra("TotalQuantity", "");
		resultData.putExtra("repeat_mo", "");
		resultData.putExtra("repeatforuntildate", "");
		resultData.putExtra("repeatforuntiltype", "");

		setResult(RESULT_OK, resultData);
		finish();

	}

	/**
	 * languageChanged turns true once a language is saved. L1 and L2 are replaced from resources
	 * in onCreate before anything reads them.
	 */
	public boolean languageChanged = false;
	public String L1 = "en", L2 = "ar";


    ////// language helper methods
	public void initializeLanguage() {

		////// load client defined languages. default no client predefined languages are available
		loadClientLanguages();

		////// read the saved language, defaulting to L1
		getCurrentLanguage();

		////// apply the new language to this activity
		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}

	public String getCurrentLocalLanguage() {
		// Reports the default locale, which onCreate and applyLanguageToActivity set from the
		// saved language.
		return Locale.getDefault().getLanguage();
	}

	public void setCurrentLanguage(Activity activity, String language) {
		// A null language is ignored. Otherwise commit writes synchronously, so the restarted
		// activity reads the new value in getCurrentLanguage.
		if (language != null) {
			SharedPreferences languagepref = activity.getSharedPreferences(
					"language", 0);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", language);
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage = language;
		}
	}

	public String getCurrentLanguage() {
		// Reads the same "language" preferences file and key that setCurrentLanguage writes,
		// falling back to L1.
		SharedPreferences languagepref = getSharedPreferences("language", Context.MODE_PRIVATE);
		String savedLanguage = languagepref.getString("languageToLoad", L1);

		// Settings.CurrentLanguage is shared and is read by the font choice and the language
		// button.
		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;
	}

	/**
	 * Has no body, so calling it has no effect.
	 */
	public void loadClientLanguages() {
	}

	/**
	 * Sets the default locale and pushes a fresh configuration holding only that locale into the
	 * base context's resources.
	 */
	public void applyLanguageToActivity(Activity activity, String language) {
		// Create a new Locale object
		Locale locale = new Locale(language);

		// Set the locale as default
		Locale.setDefault(locale);

		// Create a new configuration object
		Configuration config = new Configuration();

		// Set the locale of the new configuration
		config.locale = locale;

		// Update the configuration of the accosiated context
		activity.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());
	}

	/**
	 * Saves the language, then finishes and starts the activity again with the same intent, so
	 * Mode and the other extras load again. Values edited on screen but not saved are not carried
	 * over.
	 */
	public void changeLanguage(Activity activity, String language) {
		if (language != null) {
			setCurrentLanguage(activity, language);

			// refresh the view by restarting the activity
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Starts and stops Analytics screen tracking in pairs with the activity's visible
		// lifetime.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	

}
