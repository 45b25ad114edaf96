/*
 * Shows the platform date picker dialog seeded from the fragment's arguments. The chosen date goes
 * to the listener that the caller passes to setCallBack, which must happen before the dialog is
 * shown.
 */
package com.telvoto.prideria.reminder;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A date picker dialog opened on the "year", "month" (0-based) and "day" arguments, which hands
 * the picked date to the callback set by the caller.
 */
public class DatePickerFragment extends DialogFragment {
	/**
	 * Kept only in memory and not in the arguments, so a fragment the system recreates has it as
	 * null.
	 */
	private OnDateSetListener ondateSet;

	public void setCallBack(OnDateSetListener ondate) {
		ondateSet = ondate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The arguments must have been set, or args is null and this throws; a missing key reads
		// as 0.
		Bundle args = getArguments();
		// After a restart the caller's callback is gone (null): the dialog then only closes.
		return new DatePickerDialog(getActivity(), ondateSet, args.getInt("year"), args.getInt("month"), args.getInt("day"));
	}
}
