/*
 * Shows each Branches_class as a list row with its name and, when the branch has a size serial, a
 * badge image. A row is inflated from branche_list_item only when no recycled view is given, and
 * its child views are kept in a ViewHolder stored as the view's tag. The name's typeface is picked
 * from the current language at inflation. Each bind sizes the badge from the device width and
 * loads it from the image base URL. The name text uses the Arabic field only when the language is
 * "ar".
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cach.ImageLoader;

import java.util.List;

public class SearchBrancheCustomListViewAdapter extends ArrayAdapter<Branches_class> {

	/**
	 * Used to get the layout inflater and to build the ImageLoader for each badge.
	 */
	Context context;
	SearchBranches act;

	public SearchBrancheCustomListViewAdapter(Context context,
			int resourceId, List<Branches_class> items,SearchBranches act) {
		super(context, resourceId, items);
		this.context = context;
		this.act = act;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView nameView;
		ImageView img_badge_one;
		ImageView img_badge_two;
		ImageView img_badge_three;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Branches_class branche = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder = null;

		// The typeface is applied only when a row is inflated, so a recycled row keeps the
		// typeface chosen when it was first created.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.branche_list_item, null);
			holder = new ViewHolder();

			holder.nameView = (TextView) convertView
					.findViewById(R.id.Branch_Name);

			holder.img_badge_one = (ImageView) convertView
					.findViewById(R.id.img_badge_one);
			holder.img_badge_two = (ImageView) convertView
					.findViewById(R.id.img_badge_two);
			holder.img_badge_three = (ImageView) convertView
					.findViewById(R.id.img_badge_three);

			// A null language is treated like L1.
			if (Settings.CurrentLanguage == null || Settings.CurrentLanguage
					.compareToIgnoreCase(BranchesActivity.L1) == 0) {
				holder.nameView.setTypeface(MainActivity.tf3);
			} else {
				holder.nameView.setTypeface(MainActivity.tf4);
			}
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// An empty serial means no badge, so the image is hidden and takes no space.
		if (branche.getBranchSizeSerial_LookupData()
				.equalsIgnoreCase(""))
			holder.img_badge_one.setVisibility(View.GONE);

		else {
			
			int Devicewidth = NewSettings.GetDevicewidth();
			ViewGroup.LayoutParams imageParams = holder.img_badge_one
					.getLayoutParams();
			// Badge size comes from the screen width; a 1080-pixel width gives height 108 and
			// width 216, with the cast truncating any fraction.
			imageParams.height = (int) (Devicewidth * 0.1);
			imageParams.width = (int) (Devicewidth * 0.2);
			
			// Made visible again because a recycled row may have hidden its badge for an earlier
			// branch.
			holder.img_badge_one.setVisibility(View.VISIBLE);
			// The URL is image base + serial + suffix. Any language other than "en" gets the
			// "_ar.jpg" badge; no language counts as "en".
			if (Settings.CurrentLanguage == null || Settings.CurrentLanguage.compareToIgnoreCase("en") == 0) {
				ImageLoader imgLoader = new ImageLoader(context);
				imgLoader.DisplayImage(Settings.getImageUrl()
						+ branche.getBranchSizeSerial_LookupData() + "_en.jpg",
						holder.img_badge_one);
			} else {
				ImageLoader imgLoader = new ImageLoader(context);
				imgLoader.DisplayImage(Settings.getImageUrl()
						+ branche.getBranchSizeSerial_LookupData() + "_ar.jpg",
						holder.img_badge_one);
			}
		}

		// Only "ar" selects getName_ar. A language that is neither "ar" nor "en" shows getName
		// here while still loading the "_ar.jpg" badge.
		if (Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0)
			 holder.nameView
					.setText(branche.getName_ar());
		else
			holder.nameView.setText(branche.getName());

		

		return convertView;
	}

}
