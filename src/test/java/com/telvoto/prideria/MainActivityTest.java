package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

	@Test
	public void firstStartFillsTheLocalTablesFromTheBackend() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.progressBar2).getVisibility() == View.GONE);

		helper_branches db = new helper_branches(home);
		assertEquals(3, db.getAllAd().size());
		assertEquals(5, db.getAllbranch().size());
		assertEquals(5, db.getAllmedicine().size());
		assertEquals(3, db.getAllregion().size());
		assertEquals(1, db.getAllscanandsend().size());
		assertEquals(3, ((ViewPager) home.findViewById(R.id.pager_ads)).getAdapter().getCount());
		assertEquals(1, backend.devices.size());
	}
}
