/*
 * Renders product rows using the view-holder pattern. Child views are looked up once when a row is
 * inflated, cached in the row's tag and reused when Android passes back a recycled convertView.
 * Fonts are chosen only at inflation, by comparing Settings.CurrentLanguage with
 * ProductsExpandableListActivity.L1. Tapping a row opens ProductsDetailsActivity with that
 * product's data; tapping the thumbnail opens it without extras.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomListViewAdapter extends ArrayAdapter<Product> {
	Context context;
	/**
	 * Overwritten on every getView call, so it only holds the product of the row drawn last.
	 */
	Product product;

	public CustomListViewAdapter(Context context, int resourceId,
			List<Product> products) {
		super(context, resourceId, products);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		ImageView imageView;
		TextView nameView;
		TextView product_detail;
		Button pricebutton;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		product = getItem(position);
		// The click listener captures this final local instead of the shared field, which later
		// calls overwrite.
		final Product rowProduct = product;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.products_list_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.product_name);
			holder.product_detail = (TextView) convertView
					.findViewById(R.id.product_detail);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.pricebutton = (Button) convertView
					.findViewById(R.id.button_price);
			// Recycled rows keep the fonts chosen here, because this branch runs only when a row
			// is inflated.
			if (Settings.CurrentLanguage
					.compareToIgnoreCase(ProductsExpandableListActivity.L1) == 0) {
				holder.nameView.setTypeface(MainActivity.tf);
				holder.product_detail.setTypeface(MainActivity.tf3);
				holder.pricebutton.setTypeface(MainActivity.tf3);
			} else {
				holder.nameView.setTypeface(MainActivity.tf4);
				holder.product_detail.setTypeface(MainActivity.tf4);
				holder.pricebutton.setTypeface(MainActivity.tf4);
			}
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getContext(),
							ProductsDetailsActivity.class);
					getContext().startActivity(i);
					
				}
			});
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every call, not only at inflation, because a recycled row must open the product
		// now at this position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent targetIntent = new Intent(getContext(),
						ProductsDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("names", rowProduct.getName());
				bundle.putString("desc", rowProduct.getDescription());
				// The price is passed under the key "id".
				bundle.putInt("id", rowProduct.getPrice());
				bundle.putString("mode", "product");
				targetIntent.putExtras(bundle);
				getContext().startActivity(targetIntent);
			}
		});

		holder.nameView.setText(product.getName());
		holder.imageView.setImageResource(product.getImageId());
		holder.product_detail.setText(product.getDescription());
		holder.pricebutton.setText(product.pricetoString());

		return convertView;
	}

}
