/*
 * Shows one bitmap as the background of a custom_home_icon layout, with one fragment for each
 * image. The bitmap is handed over through newInstance and held in a field, not in the arguments
 * bundle.
 */
package com.telvoto.prideria;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

@SuppressLint("ResourceAsColor")
public final class TestFragment extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";
	private Bitmap img = null;
	/**
	 * Fragments that show an image must be created here, since this is the only place img is set.
	 */
	public static TestFragment newInstance(Bitmap img) {
		TestFragment fragment = new TestFragment();
		fragment.img = img;
		return fragment;
	}

	private int mContent = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContent is read back only when the saved state holds KEY_CONTENT; otherwise it stays 0.
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getInt(KEY_CONTENT);
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.custom_home_icon, container, false);
		RelativeLayout img_ads = (RelativeLayout) view.findViewById(R.id.img_ads);
		System.gc();	 
		System.runFinalization();
		System.gc();
		// Wraps the bitmap held by this fragment and uses it to fill the background of the img_ads
		// layout.
		BitmapDrawable dr = new BitmapDrawable(img);
		img_ads.setBackgroundDrawable(dr);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
