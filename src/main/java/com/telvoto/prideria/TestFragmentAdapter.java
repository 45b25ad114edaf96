/*
 * Reads NewSettings.ads_images on every call, so the page count and each page follow the array as
 * it stands at that moment.
 */
package com.telvoto.prideria;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One ad page per bitmap of NewSettings.ads_images, in the same order.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {

	public TestFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return TestFragment.newInstance(NewSettings.ads_images[position]);
	}

	@Override
	public int getCount() {
		return NewSettings.ads_images.length;
	}
}
