package com.telvoto.prideria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The arguments must hold "Names", a serialized ArrayList of enar, and "Serials" before
 * onActivityCreated runs.
 */
public class CustomListFragment extends ListFragment {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	public static final String ARG_SECTION_NUMBER = "section_number";

	public CustomListFragment() {
	}

	private CustomArrayAdapter myCustomArrayAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_dummy,
				container, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The arguments sent to the fragment
		@SuppressWarnings("unchecked")
		final ArrayList<enar> Names = (ArrayList<enar>) getArguments()
				.getSerializable("Names");
		ArrayList<String> Serials = getArguments().getStringArrayList(
				"Serials");

		// creating the adapter class to load the listview with data
		myCustomArrayAdapter = new CustomArrayAdapter(getActivity(),
				R.layout.list_row, Names, Serials);

		// set the custom adapter on the ListFragment's ListView
		setListAdapter(myCustomArrayAdapter);

	}

	// The tag of each item holds the serial and the names of the category;
	// clicking an item opens the products list for that category
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Splits the tag built by CustomArrayAdapter at the first space and the first "ar=". For
		// example, "12 Skin carear=X" gives Serial "12", Cat_Name "Skin care" and Cat_Name_ar "X".
		// A serial must not contain a space, and an English name must not contain "ar=".
		String Serial = (String) v.getTag();

		Intent i = new Intent(getActivity(),
				ProductsListActivity.class);
		i.putExtra("Serial", Serial.subSequence(0, Serial.indexOf(" ")));
		i.putExtra("Cat_Name", Serial.subSequence(Serial.indexOf(" ")+1, Serial.indexOf("ar=")));
		i.putExtra("Cat_Name_ar", Serial.subSequence(Serial.indexOf("ar=")+3, Serial.length()));
		i.putExtra("mode", "custom");
		// The same three values also go into NewSettings for screens that read the current
		// sub-category.
		NewSettings.sub_cat_name = Serial.subSequence(Serial.indexOf(" ")+1, Serial.indexOf("ar=")).toString();
		NewSettings.sub_cat_name_ar = Serial.subSequence(Serial.indexOf("ar=")+3, Serial.length()).toString();
		NewSettings.sub_cat_serial = Serial.subSequence(0, Serial.indexOf(" ")).toString();
		startActivity(i);
	}


}
