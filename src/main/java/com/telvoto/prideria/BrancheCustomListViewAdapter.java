/*
 * Binds Branches_class items to list rows that show the branch name, with font and name text
 * chosen by the current language. getView inflates a new row on each call rather than reusing
 * convertView, and stores a holder of the row's views as its tag.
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

import java.util.List;

public class BrancheCustomListViewAdapter extends ArrayAdapter<Branches_class> {

    Context context;
    BranchesActivity act;

    public BrancheCustomListViewAdapter(Context context, int resourceId,
            List<Branches_class> branches, BranchesActivity act) {
        super(context, resourceId, branches);
        this.context = context;
        this.act=act;
    }

    /*private view holder class*/
    private class ViewHolder {
    	
        TextView nameView;
        ImageView img_badge_one;
        ImageView img_badge_two;
        ImageView img_badge_three;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Branches_class branche = getItem(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null parent means the inflater applies no layout params from the row's root.
        convertView = inflater.inflate(R.layout.branche_list_item, null);
        
        holder = new ViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.Branch_Name);
        holder.img_badge_one = (ImageView) convertView.findViewById(R.id.img_badge_one);
        holder.img_badge_two = (ImageView) convertView.findViewById(R.id.img_badge_two);
        holder.img_badge_three = (ImageView) convertView.findViewById(R.id.img_badge_three);
        
        // Rows get tf5 when the current language equals BranchesActivity.L1 (case ignored), and
        // tf6 for any other language.
        if(Settings.CurrentLanguage.compareToIgnoreCase(BranchesActivity.L1)==0)
		{
        	holder.nameView.setTypeface(MainActivity.tf5);
		}
		else
		{
			holder.nameView.setTypeface(MainActivity.tf6);
		}
        
        convertView.setTag(holder);
        // Only "ar" (case ignored) shows the Arabic name; any other or null language shows the
        // default name.
        if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
        	 holder.nameView.setText(branche.getName_ar());
 		} else {
 			holder.nameView.setText(branche.getName());
 		}

       
        return convertView;
    }

}
