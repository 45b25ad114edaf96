package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The Class LivewellCustomListViewAdapter.
 */
public class LivewellCustomListViewAdapter extends ArrayAdapter<Livewell_class> {

	/** The context. */
	Context context;
	
	/** The act. */
	Livewellactivity act;

	/**
	 * Instantiates a new livewell custom list view adapter.
	 *
	 * @param context the context
	 * @param resourceId the resource id
	 * @param entries the Live Well entries
	 * @param act the act
	 */
	public LivewellCustomListViewAdapter(Context context, int resourceId, List<Livewell_class> entries,Livewellactivity act) {
		super(context, resourceId, entries);

		this.context = context;
		this.act = act;

	}

	/**
	 * The Class ViewHolder.
	 */
	private class ViewHolder {
		
		/** The name view. */
		TextView nameView;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The ViewHolder keeps the TextView lookup out of recycled rows. The typeface is chosen
		// only at inflation, so a recycled row keeps the typeface it was created with.
		ViewHolder holder = null;
		final Livewell_class livewell = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.livewell_list_item, null);
			holder = new ViewHolder();

			holder.nameView = (TextView) convertView.findViewById(R.id.Branch_Name);
			// CurrentLanguage must be non-null here, because compareToIgnoreCase is called on it
			// directly. The comparison uses Livewellactivity.L1.
			if (Settings.CurrentLanguage.compareToIgnoreCase(Livewellactivity.L1) == 0)
			{
				holder.nameView.setTypeface(MainActivity.tf3);
			}
			else
			{
				holder.nameView.setTypeface(MainActivity.tf4);
			}

			convertView.setTag(holder);
		} 
		else {

			holder = (ViewHolder) convertView.getTag();
		}
		// The Arabic name is shown only for "ar" in any case; null or any other language shows the
		// English name.
		if(Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar")==0)
			holder.nameView.setText(livewell.getName_ar());
		else
			holder.nameView.setText(livewell.getName_en());

		return convertView;
	}

}
