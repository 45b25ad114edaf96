/*
 * Supplies one CustomListFragment page for each header of a two-level list, and uses the header's
 * localized name as the tab title. The headers, their serials and the child map are parallel
 * inputs: position n reads header n, serial n and the children stored under header n.
 */
package com.telvoto.prideria;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

	private Context mContext;
	private Context _context;
	private List<enar> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<enar, List<serialNameIsparent>> _listDataChild;
	/**
	 * Indexed by header position, with one serial for each header.
	 */
	private List<String> Serials;

	public SectionsPagerAdapter(Context context, FragmentManager fm
			,List<enar> listDataHeader,
			List<String> Serials,
			HashMap<enar, List<serialNameIsparent>> listChildData
			) {
		super(fm);
		_context = context;
		_listDataHeader = listDataHeader;
		_listDataChild = listChildData;
		this.Serials = Serials;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position.
		Fragment fragment = new CustomListFragment();
		Bundle args = new Bundle();
		// section_number is one-based, so position 0 becomes 1.
		args.putInt("section_number", position + 1);
		ArrayList<enar> Names = new ArrayList<enar>();
		ArrayList<String> Serials = new ArrayList<String>();
		// A header with no children becomes a one-row page holding itself and its own serial,
		// while a header with three children gives three rows. Every header must be a key in the
		// map, because the size is read through get.
		if (_listDataChild.get(_listDataHeader.get(position)).size()==0)
		{
			Names.add(_listDataHeader.get(position));
			Serials.add(this.Serials.get(position));
		} 
		else
		{
			// The cast requires the lists stored in the map to be ArrayLists.
			ArrayList<serialNameIsparent> val =(ArrayList<serialNameIsparent>)_listDataChild.get(_listDataHeader.get(position));
			for (int i = 0 ; i < val.size() ; i++)
			{
				Names.add(new enar(val.get(i).getName(), val.get(i).getName_ar()));
				Serials.add(val.get(i).getSerial());
			}
		}
		args.putSerializable("Names", Names);
		args.putStringArrayList("Serials", Serials);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public int getCount() {
		// The page count is the number of map entries, so the header and serial lists need at
		// least that many items.
		return _listDataChild.size();
	}
	@Override
	public CharSequence getPageTitle(int position) {
		final String value;
		// A null language, or any value other than "ar" ignoring case, shows the plain name.
		if (android.Base.Settings.Settings.CurrentLanguage != null){
			if (android.Base.Settings.Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0)
				value = _listDataHeader.get(position).getName_ar();
			else
				value = _listDataHeader.get(position).getName();
		}
		else
		{
			value = _listDataHeader.get(position).getName();
		}
		return value;
	}
	
	
}
