/*
 * Holds one medication reminder as 22 strings: the medicine name and type, dosage, start date and
 * time, repeat settings, notification and refill options, alarm tone and linking serials.
 * Reminder_Service reads these getters to build the JSON it uploads, and Reminderrefillpopup
 * rebuilds a reminder through the full constructor to change one value. Both therefore depend on
 * the accessor names and constructor order here. No value is parsed or validated; numbers, dates
 * and flags all stay as text.
 */
package com.telvoto.prideria;

public class Reminder_Class {
	private String Serial;
	private String Version;
	private String Name_en;
	/**
	 * Reminder_Service sends this value under the key MealConsideration, and sends Type_en as
	 * MedicineType.
	 */
	private String DosageFrequency_en;
	private String Type_en;
	private String Dosage;
	private String StartDate;
	private String StartTime;
	/**
	 * Reminder_Service sends DosageRepeat as RepeatedEveryCount, DosageRepeatEvery as
	 * RepeatedEvery and RepeatFor as TakeFor.
	 */
	private String DosageRepeat;
	private String DosageRepeatEvery;
	private String RepeatFor;
	private String Notify;
	private String NotifyDate;
	private String RefillNotificatio;
	private String AlarmTone;
	private String ReminderID;
	/**
	 * Reminder_Service sends this value twice, under both Availablequantity and MinumumQuantity.
	 */
	private String TotalQuantity;
	/**
	 * A flag kept as text. Reminderrefillpopup stores a copy of the reminder with this field set
	 * to "false".
	 */
	private String ShowRefillMessage;
	/**
	 * Reminder_Service calls equalsIgnoreCase on this value, so it must not be null there. When it
	 * is empty, the service sends a new random UUID in its place.
	 */
	private String MedicinesSerial;
	private String repeatforuntildate;
	private String repeat_mo;
	private String repeatforuntiltype;

	/**
	 * Leaves all 22 fields null.
	 */
	public Reminder_Class() {

	}

	/**
	 * All 22 parameters are Strings in this fixed order, so a swapped argument compiles without
	 * error. Reminderrefillpopup calls this constructor with every current value to make a changed
	 * copy, so any field added here also needs a value passed in that call.
	 */
	public Reminder_Class(String Serial, String Version, String Name_en,
			String DosageFrequency_en, String Type_en, String Dosage,
			String StartDate, String StartTime, String DosageRepeat,
			String DosageRepeatEvery, String RepeatFor, String Notify,
			String NotifyDate, String RefillNotificatio, String AlarmTone,
			String ReminderID, String TotalQuantity,String ShowRefillMessage,
			String MedicinesSerial, String repeatforuntildate,
			String repeat_mo, String repeatforuntiltype) {
		this.Serial = Serial;
		this.Version = Version;
		this.Name_en = Name_en;
		this.DosageFrequency_en = DosageFrequency_en;
		this.Type_en = Type_en;
		this.Dosage = Dosage;
		this.StartDate = StartDate;
		this.StartTime = StartTime;
		this.DosageRepeat = DosageRepeat;
		this.DosageRepeatEvery = DosageRepeatEvery;
		this.RepeatFor = RepeatFor;
		this.Notify = Notify;
		this.NotifyDate = NotifyDate;
		this.RefillNotificatio = RefillNotificatio;
		this.AlarmTone = AlarmTone;
		this.ReminderID = ReminderID;
		this.TotalQuantity = TotalQuantity;
		this.ShowRefillMessage=ShowRefillMessage;
		this.MedicinesSerial = MedicinesSerial;
		this.repeatforuntildate = repeatforuntildate;
		this.repeat_mo = repeat_mo;
		this.repeatforuntiltype = repeatforuntiltype;
	}

	/**
	 * The accessors for the last three fields put a lowercase word straight after get or set,
	 * unlike the rest, so callers must use these exact names.
	 */
	public String getrepeatforuntiltype() {
		return repeatforuntiltype;
	}

	public void setrepeatforuntiltype(String repeatforuntiltype) {
		this.repeatforuntiltype = repeatforuntiltype;
	}

	public String getrepeat_mo() {
		return repeat_mo;
	}

	public void setrepeat_mo(String repeat_mo) {
		this.repeat_mo = repeat_mo;
	}

	public String getrepeatforuntildate() {
		return repeatforuntildate;
	}

	public void setrepeatforuntildate(String repeatforuntildate) {
		this.repeatforuntildate = repeatforuntildate;
	}

	public String getMedicinesSerial() {
		return MedicinesSerial;
	}

	public void setMedicinesSerial(String MedicinesSerial) {
		this.MedicinesSerial = MedicinesSerial;
	}

	public String getReminderID() {
		return ReminderID;
	}

	public void setReminderID(String ReminderID) {
		this.ReminderID = ReminderID;
	}

	public String getShowRefillMessage() {
		return ShowRefillMessage;
	}

	public void setShowRefillMessage(String ShowRefillMessage) {
		this.ShowRefillMessage = ShowRefillMessage;
	}

	public String getSerial() {
		return Serial;
	}

	public void setSerial(String serial) {
		Serial = serial;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getName_en() {
		return Name_en;
	}

	public void setName_en(String name_en) {
		Name_en = name_en;
	}

	public String getDosageFrequency_en() {
		return DosageFrequency_en;
	}

	public void setDosageFrequency_en(String dosageFrequency_en) {
		DosageFrequency_en = dosageFrequency_en;
	}

	public String getType_en() {
		return Type_en;
	}

	public void setType_en(String type_en) {
		Type_en = type_en;
	}

	public String getDosage() {
		return Dosage;
	}

	public void setDosage(String dosage) {
		Dosage = dosage;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getDosageRepeat() {
		return DosageRepeat;
	}

	public void setDosageRepeat(String dosageRepeat) {
		DosageRepeat = dosageRepeat;
	}

	public String getDosageRepeatEvery() {
		return DosageRepeatEvery;
	}

	public void setDosageRepeatEvery(String dosageRepeatEvery) {
		DosageRepeatEvery = dosageRepeatEvery;
	}

	public String getRepeatFor() {
		return RepeatFor;
	}

	public void setRepeatFor(String repeatFor) {
		RepeatFor = repeatFor;
	}

	public String getNotify() {
		return Notify;
	}

	public void setNotify(String notify) {
		Notify = notify;
	}

	public String getNotifyDate() {
		return NotifyDate;
	}

	public void setNotifyDate(String NotifyDate) {
		this.NotifyDate = NotifyDate;
	}

	public String getRefillNotificatio() {
		return RefillNotificatio;
	}

	public void setRefillNotificatio(String refillNotificatio) {
		RefillNotificatio = refillNotificatio;
	}

	public String getAlarmTone() {
		return AlarmTone;
	}

	public void setAlarmTone(String alarmTone) {
		AlarmTone = alarmTone;
	}

	public String getTotalQuantity() {
		return TotalQuantity;
	}

	public void setTotalQuantity(String TotalQuantity) {
		this.TotalQuantity = TotalQuantity;
	}
}
