/*
 * Stand-in for the country picker library (not served by Maven Central): a dialog listing the
 * countries java.util.Locale knows, by name in the current language, and handing the picked one,
 * its ISO code and its dial code (from libphonenumber) to the listener.
 */
package com.countrypicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends DialogFragment {
	private CountryPickerListener listener;

	public static CountryPicker newInstance(String title) {
		CountryPicker picker = new CountryPicker();
		Bundle args = new Bundle();
		args.putString("dialogTitle", title);
		picker.setArguments(args);
		return picker;
	}

	public void setListener(CountryPickerListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle(getArguments().getString("dialogTitle"));
		final List<Locale> countries = new ArrayList<Locale>();
		for (String code : Locale.getISOCountries()) {
			countries.add(new Locale("", code));
		}
		final Collator collator = Collator.getInstance();
		Collections.sort(countries, new Comparator<Locale>() {
			public int compare(Locale a, Locale b) {
				return collator.compare(a.getDisplayCountry(), b.getDisplayCountry());
			}
		});
		List<String> names = new ArrayList<String>();
		for (Locale country : countries) {
			names.add(country.getDisplayCountry());
		}
		ListView list = new ListView(getActivity());
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Locale country = countries.get(position);
				int dial = PhoneNumberUtil.getInstance().getCountryCodeForRegion(country.getCountry());
				if (listener != null) {
					listener.onSelectCountry(country.getDisplayCountry(), country.getCountry(), "+" + dial);
				}
			}
		});
		return list;
	}
}
