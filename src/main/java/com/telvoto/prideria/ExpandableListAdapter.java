/*
 * Feeds an ExpandableListView from a list of headers and a map from header to child labels, taking
 * the English or the Arabic pair once, at construction. Rows are plain TextViews styled by row().
 * row() reuses a recycled TextView and sets its padding, size, colour and the typeface for the
 * language every time the row is bound.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Groups and their children in the current language, in the order the loaders read them, so
 * group and child positions match the loaders' categorysettings.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> headers;
	private HashMap<String, List<String>> children;

	public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<String>> children,
			List<String> headers_ar, HashMap<String, List<String>> children_ar) {
		this.context = context;
		// The language is read only here for the lists. Changing it later does not swap them; only
		// the typeface picked in row() follows it.
		boolean arabic = "ar".equalsIgnoreCase(Settings.CurrentLanguage);
		this.headers = arabic ? headers_ar : headers;
		this.children = arabic ? children_ar : children;
	}

	@Override
	public int getGroupCount() {
		return headers.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Children are looked up by header text, so two headers with the same text share one list.
		// A header with no entry counts zero children.
		List<String> list = children.get(headers.get(groupPosition));
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return headers.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(headers.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within their group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows use 20sp text and a 48dp start padding. Child rows use 17sp and 64dp, so
		// children sit indented under their group.
		TextView row = row(convertView, 20, 48);
		row.setText((String) getGroup(groupPosition));
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextView row = row(convertView, 17, 64);
		row.setText((String) getChild(groupPosition, childPosition));
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private TextView row(View convertView, int textSize, int startPadding) {
		// The recycled view is reused only when it is a TextView; anything else is replaced with a
		// new one.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		float density = context.getResources().getDisplayMetrics().density;
		// Padding is given in dp and truncated to pixels. At density 1.5 a group row gets 72px at
		// the start, 15px at top and bottom and 12px at the end.
		row.setPadding((int) (startPadding * density), (int) (10 * density), (int) (8 * density), (int) (10 * density));
		// setTextSize(float) takes sp, so the text follows the user's font scale.
		row.setTextSize(textSize);
		row.setTextColor(0xFF212121);
		Typeface tf = "ar".equalsIgnoreCase(Settings.CurrentLanguage) ? MainActivity.tf4 : MainActivity.tf3;
		row.setTypeface(tf);
		return row;
	}
}
