/*
 * Binds each Branches_class item to a row of the nearest-branch list. A row layout is inflated
 * only when no recycled row is given, and its views are cached in a holder that is stored as the
 * row's tag. Every call refills the branch name, the distance and the first badge image.
 * Settings.CurrentLanguage picks the name typeface, the localized name and the language suffix of
 * the badge image URL.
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

public class NearesBrancheCustomListViewAdapter extends ArrayAdapter<Branches_class> {
	
	NearestBranches act;
	Context context;

	public NearesBrancheCustomListViewAdapter(Context context, int resourceId,
			List<Branches_class> items,NearestBranches act) {
		super(context, resourceId, items);
		this.context = context;
		this.act=act;
	}

	/*private view holder class*/
	private class ViewHolder {
		/**
		 * Views are looked up once for each inflated row and then reused whenever the row is
		 * recycled for another position.
		 */
		TextView nameView,distance;
		public ImageView img_badge_one,img_badge_two,img_badge_three;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Branches_class branche = getItem(position);
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Only a fresh row is inflated and searched for its views. The typeface is set here, so a
		// recycled row keeps the typeface chosen when it was first inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.nearestbranche_list_item, null);
			holder = new ViewHolder();
			
			
			holder.nameView = (TextView) convertView.findViewById(R.id.Branch_Name);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			
			holder.img_badge_one=(ImageView)convertView.findViewById(R.id.img_badge_one);
	    	holder.img_badge_two=(ImageView)convertView.findViewById(R.id.img_badge_two);
	    	holder.img_badge_three=(ImageView)convertView.findViewById(R.id.img_badge_three);
			
			if(Settings.CurrentLanguage.compareToIgnoreCase(BranchesActivity.L1)==0)
	    	 holder.nameView.setTypeface(MainActivity.tf5);
	     else
	        holder.nameView.setTypeface(MainActivity.tf6);
	
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so no view lookups are needed.
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty badge lookup hides the badge. The else branch has to set VISIBLE again, because
		// a recycled row may have hidden it earlier.
		if(branche.getBranchSizeSerial_LookupData().equalsIgnoreCase(""))
			holder.img_badge_one.setVisibility(View.GONE);
		else
		    {
				int Devicewidth=NewSettings.GetDevicewidth();
				
				//set height and width of image
				holder.img_badge_one.getLayoutParams().height=(int)(Devicewidth*.1);
				holder.img_badge_one.getLayoutParams().width=(int)(Devicewidth*.2);
					
					
				holder.img_badge_one.setVisibility(View.VISIBLE);
				
			    // English loads the "_en.jpg" image and every other language loads the "_ar.jpg"
			    // image. In both cases the suffix follows the badge lookup value on the image base
			    // URL.
			    if(Settings.CurrentLanguage.compareToIgnoreCase("en")==0)
			    {
			    	ImageLoader imageLoader=new ImageLoader(context);
			    	imageLoader.DisplayImage(Settings.getImageUrl()+ branche.getBranchSizeSerial_LookupData()+"_en.jpg", holder.img_badge_one);
			    }	
			    else
			    {
			    	ImageLoader imageLoader=new ImageLoader(context);
			        imageLoader.DisplayImage(Settings.getImageUrl()+ branche.getBranchSizeSerial_LookupData()+"_ar.jpg", holder.img_badge_one);
			    }	
					
		    }
		
		if(Settings.CurrentLanguage!=null && Settings.CurrentLanguage.compareToIgnoreCase("ar")==0)
			holder.nameView.setText(branche.getName_ar());
		else
			holder.nameView.setText(branche.getName());
		
		// The distance is shown as received, followed by the localized kilometre unit string.
		holder.distance.setText(branche.getDistance()+" "+App.getContext().getString(R.string.NearestBranches_KM));
		return convertView;
	}
	
	
}
