/*
 * Checks home's first start against the test backend: the local tables it fills, the ad pager, one
 * device registration, the drawer and the tile grid. It also checks that with no active network,
 * home shows the offline popup and still hides its progress bar.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

	@Test
	public void firstStartFillsTheLocalTablesFromTheBackend() {
		MainActivity home = startHome();

		helper_branches db = new helper_branches(home);
		assertEquals(3, db.getAllAd().size());
		assertEquals(5, db.getAllbranch().size());
		assertEquals(5, db.getAllbadges().size());
		assertEquals(5, db.getAllmedicine().size());
		assertEquals(3, db.getAllregion().size());
		assertEquals(1, db.getAllscanandsend().size());
		// Three ad pages are expected, one for each ad row stored above.
		assertEquals(3, ((ViewPager) home.findViewById(R.id.pager_ads)).getAdapter().getCount());
		// Exactly one device record reaches the backend on first start.
		assertEquals(1, backend.devices.size());
		ListView drawer = home.findViewById(R.id.left_drawer);
		assertEquals("Change password", ((TextView) drawer.getAdapter().getView(2, null, drawer).findViewById(R.id.title)).getText().toString());

		GridView tiles = home.findViewById(R.id.gridview);
		assertEquals(6, tiles.getAdapter().getCount());
		// A long press on the sixth tile, at position and id 5, must open GridImageActivity with
		// index 5.
		tiles.getOnItemLongClickListener().onItemLongClick(tiles, null, 5, 5);
		GridImageActivity tile = next(home, GridImageActivity.class);
		assertEquals(5, tile.getIntent().getIntExtra("index", -1));
	}

	@Test
	public void withoutANetworkHomeSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network set, home must show the offline message as it starts.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(home.getString(R.string.NoInterNetConnnectionDetialMessage), popup());
		waitFor(() -> home.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
	}
}
