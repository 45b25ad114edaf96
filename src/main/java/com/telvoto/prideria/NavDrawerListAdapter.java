/*
 * Feeds a navigation drawer list from two parallel arrays: titles and image resource ids at the
 * same index. Each row is inflated from drawer_list_item or reused, and gets a typeface chosen by
 * Settings.CurrentLanguage. The row at position 1 alone gets its own layout margins, and it is
 * given its own view type so those margins never carry over to other rows. navDrawerimage needs at
 * least as many entries as navDrawerItems, or getView throws for the extra positions.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private String[] navDrawerItems;
	private int[] navDrawerimage;
	public NavDrawerListAdapter(Context context, String[] navDrawerItems, int[] navDrawerimage){
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		this.navDrawerimage=navDrawerimage;


	}
	

	@Override
	public int getCount() {
		// The row count comes from the titles alone. The image array is never checked against it.
		return navDrawerItems.length;
	}

	@Override
	public Object getItem(int position) {        
		return navDrawerItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// The second row has margins of its own, so its view is never reused at another position.
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 1 is type 1 and every other position is type 0. For example, positions 0, 2 and
		// 3 share recycled views.
		return position == 1 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view already holds this layout, so inflation happens only for new rows.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.drawer_list_item, null);
		}
		
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);




		// The comparison ignores case, so "AR" and "ar" both select MainActivity.tf4. A null
		// language falls back to tf3.
		if(Settings.CurrentLanguage != null
				&& Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
            txtTitle.setTypeface(MainActivity.tf4);
		} else {
            txtTitle.setTypeface(MainActivity.tf3);
		}

        icon.setImageResource( navDrawerimage[position]);

		txtTitle.setText(navDrawerItems[position]);
        if(position==1)
        {   if("ar".equals(Settings.CurrentLanguage))
                  {LinearLayout.LayoutParams lptxttitle = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels in the order left, top, right, bottom.
            lptxttitle.setMargins(10,20,10,10);
            txtTitle.setLayoutParams(lptxttitle);
                    }
            else{                                                                           //icon for slider
            LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A start margin sits on the left in left-to-right layouts and on the right in
            // right-to-left layouts.
            lpIcon.setMarginStart(25);
            icon.setLayoutParams(lpIcon);
            //txtTitle for slider
            LinearLayout.LayoutParams lptxttitle = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lptxttitle.setMarginStart(10);
            txtTitle.setLayoutParams(lptxttitle);}

        }

		
		return convertView;
	}

}
