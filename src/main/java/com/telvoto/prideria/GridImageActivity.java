/*
 * Builds a centred vertical layout in code, with an image above a title. Both come from the
 * TopicList singleton at the index passed in the intent; a missing extra falls back to topic 0.
 */
package com.telvoto.prideria;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one home tile, the topic at the "index" extra, with its image and title.
 */
public class GridImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int index = getIntent().getIntExtra("index", 0);
		TopicList topics = TopicList.getInstance();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ImageView image = new ImageView(this);
		image.setImageResource(topics.getTopicImage(index));
		layout.addView(image);
		TextView title = new TextView(this);
		title.setText(topics.getTopicTitle(index));
		// Text size is in sp.
		title.setTextSize(22);
		title.setGravity(Gravity.CENTER);
		layout.addView(title);
		setContentView(layout);
	}
}
