/*
 * Each grid page gets its own adapter over a window of the topic list, clamped so it never runs
 * past the last topic. Every getView call builds a new cell of fixed size in code and ignores
 * convertView, so no recycled state carries between tiles.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home tiles of one grid page: position p shows topic firstImage + p, its image above its title.
 */
public class GridImageAdapter extends BaseAdapter {
	private Context mContext;
	private TopicList mTopics;
	private int mFirstImage;
	private int mImageCount;
	private int mCellWidth;
	private int mCellHeight;

	public GridImageAdapter(Context activity, TopicList topics, int firstImage, int imageCount, int cellWidth, int cellHeight) {
		mContext = activity;
		mTopics = topics;
		// Tile positions are relative to this offset. Example for the clamp below: with 10 topics,
		// firstImage 8 and imageCount 6 give min(6, 2) = 2 tiles; firstImage 12 gives -2, which is
		// raised to 0.
		mFirstImage = firstImage;
		// A page never shows more tiles than there are topics left.
		mImageCount = Math.max(0, Math.min(imageCount, topics.getNumTopics() - firstImage));
		mCellWidth = cellWidth;
		mCellHeight = cellHeight;
	}

	@Override
	public int getCount() {
		return mImageCount;
	}

	@Override
	public Object getItem(int position) {
		// The item is the topic's title, not the topic itself.
		return mTopics.getTopicTitle(mFirstImage + position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are absolute topic indexes, so they are unique across pages.
		return mFirstImage + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = new LinearLayout(mContext);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER);
		// The caller fixes the cell size in pixels, so every tile fits the page grid.
		cell.setLayoutParams(new AbsListView.LayoutParams(mCellWidth, mCellHeight));

		ImageView image = new ImageView(mContext);
		image.setImageResource(mTopics.getTopicImage(mFirstImage + position));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Zero height with weight 1 lets the image take whatever height the title leaves.
		cell.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		TextView title = new TextView(mContext);
		title.setText(mTopics.getTopicTitle(mFirstImage + position));
		title.setGravity(Gravity.CENTER);
		title.setTextColor(0xFF212121);
		// The language check is null-safe. Any language other than Arabic uses tf3.
		if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0) {
			title.setTypeface(MainActivity.tf4);
		} else {
			title.setTypeface(MainActivity.tf3);
		}
		cell.addView(title);
		return cell;
	}
}
