/*
 * Abstract FragmentActivity base that only declares package-visible pager, adapter and indicator
 * fields for subclasses to assign.
 */
package com.telvoto.prideria;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.PageIndicator;

public abstract class BaseSampleActivity extends FragmentActivity {

    TestFragmentAdapter mAdapter;

    ViewPager mPager1;

    ViewPager mPager2;

    ViewPager mPager3;

    PageIndicator mIndicator1;

    PageIndicator mIndicator2;

}
