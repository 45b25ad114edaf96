/*
 * Tests the branches screens against the backend's branch data. It covers the list grouped by
 * city, search by name in both languages and a nearest-first list from simulated GPS and network
 * fixes. It also covers the details screen's call, directions and share actions. Lists are read by
 * building each row with row, and header rows are told apart from branch rows by the views they
 * contain. Screens opened from a row are checked through the serial and Mode extras they receive.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Base.Settings.Settings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class BranchesTest extends AppTest {

	/**
	 * Tile 2 opens the branches list, whose adapter is null until the branch data has loaded.
	 */
	private static BranchesActivity openBranches(MainActivity home) {
		tile(home, 2);
		BranchesActivity branches = next(home, BranchesActivity.class);
		waitFor(() -> ((ListView) branches.findViewById(R.id.branches_list)).getAdapter() != null);
		return branches;
	}

	@Test
	public void branchesAreGroupedByCityWithTheirBadgesAndOpenTheirDetails() {
		MainActivity home = startHome();
		BranchesActivity branches = openBranches(home);
		ListView list = branches.findViewById(R.id.branches_list);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			// Header rows have txt_header and branch rows have Branch_Name, so the list reads as
			// each city followed by its branches.
			shown.add(row.findViewById(R.id.txt_header) != null ? "# " + ((TextView) row.findViewById(R.id.txt_header)).getText()
					: ((TextView) row.findViewById(R.id.Branch_Name)).getText().toString());
		}
		assertEquals(Arrays.asList("# Alexandria", "Smouha", "# Cairo", "Zamalek", "Heliopolis", "Maadi", "# Giza", "Dokki"), shown);
		// Position 3 is Zamalek in that order, and its first badge is the list24h drawable.
		View zamalek = row(list, 3);
		assertEquals(R.drawable.list24h, shadowOf(((ImageView) zamalek.findViewById(R.id.img_badge_one)).getDrawable()).getCreatedFromResId());
		// Building the row starts its image load, so the wait checks that the backend saw that
		// request.
		waitFor(() -> backend.requests.contains("/shop/EZ_Features/images/vendor/5b7c9e21-3f4a-4d2b-8c1e-9a0f6d3b2e71_en.jpg"));

		row(list, 1).performClick();
		BranchesDetailsActivity details = next(branches, BranchesDetailsActivity.class);
		assertEquals("Smouha", text(details, R.id.TextView_branches_title));
		// Opened from the full list, the details screen gets Mode ALL.
		assertEquals("ALL", details.getIntent().getStringExtra("Mode"));
	}

	@Test
	public void searchFindsBranchesByNameInTheCurrentLanguage() {
		MainActivity home = startHome();
		BranchesActivity branches = openBranches(home);
		branches.findViewById(R.id.search_button).performClick();
		SearchBranches search = next(branches, SearchBranches.class);
		// The lowercase query still finds Maadi, so the match ignores case.
		type(search, R.id.txtname, "maadi");
		search.findViewById(R.id.search_button).performClick();
		ListView list = search.findViewById(R.id.branches_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Maadi", ((TextView) row(list, 0).findViewById(R.id.Branch_Name)).getText().toString());

		// CurrentLanguage is static, so finally resets it to keep later tests in English.
		Settings.CurrentLanguage = "ar";
		try {
			type(search, R.id.txtname, "الدقي");
			search.findViewById(R.id.search_button).performClick();
			// Waits on the static result list, because the adapter already exists from the first
			// search. The Arabic query matches the branch named Dokki, and its row shows the
			// Arabic name.
			waitFor(() -> SearchBranches.branches.size() == 1 && SearchBranches.branches.get(0).getName().equals("Dokki"));
			assertEquals("الدقي", ((TextView) row(list, 0).findViewById(R.id.Branch_Name)).getText().toString());
		} finally {
			Settings.CurrentLanguage = "en";
		}
		// A tap on a search result passes the branch's serial and Mode SEARCH.
		list.performItemClick(row(list, 0), 0, 0);
		BranchesDetailsActivity details = next(search, BranchesDetailsActivity.class);
		assertEquals("b7e1f3a4-0005-4000-8000-000000000005", details.getIntent().getStringExtra("serial"));
		assertEquals("SEARCH", details.getIntent().getStringExtra("Mode"));
	}

	@Test
	@Config(shadows = GpsSetting.class)
	public void nearestBranchesComeNearestFirstWithTheirDistance() {
		MainActivity home = startHome();
		BranchesActivity branches = openBranches(home);
		LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);

		// With GPS off, the nearest screen still opens but shows the GPS-off popup.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		branches.findViewById(R.id.nearest_button).performClick();
		next(branches, NearestBranches.class);
		assertEquals(home.getString(R.string.Msg_GpsOff), popup());

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location dokki = new Location(LocationManager.GPS_PROVIDER);
		dokki.setLatitude(30.0385);
		dokki.setLongitude(31.2123);
		// The last GPS fix is at Dokki's coordinates, so Dokki comes first at 0.00 km, with
		// distances in kilometres to two decimals.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, dokki);
		branches.findViewById(R.id.nearest_button).performClick();
		// The controller is kept so the test can destroy the screen later.
		org.robolectric.android.controller.ActivityController<NearestBranches> nearestScreen = Robolectric.buildActivity(NearestBranches.class, shadowOf(branches).getNextStartedActivity()).setup();
		NearestBranches nearest = nearestScreen.get();
		ListView list = nearest.findViewById(R.id.branches_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Dokki", ((TextView) row(list, 0).findViewById(R.id.Branch_Name)).getText().toString());
		assertEquals("0.00 km", ((TextView) row(list, 0).findViewById(R.id.distance)).getText().toString());
		assertEquals("Zamalek", ((TextView) row(list, 1).findViewById(R.id.Branch_Name)).getText().toString());
		assertEquals("Smouha", ((TextView) row(list, 4).findViewById(R.id.Branch_Name)).getText().toString());

		// With the network provider on, a refresh requests updates, and the simulated Maadi fix
		// reorders the list once it is delivered.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		nearest.findViewById(R.id.RefreshData).performClick();
		Location maadi = new Location(LocationManager.NETWORK_PROVIDER);
		maadi.setLatitude(29.9602);
		maadi.setLongitude(31.2569);
		shadowOf(locations).simulateLocation(maadi);
		waitFor(() -> NearestBranches.branches.get(0).getName().equals("Maadi"));
		// A refresh while waiting replaces the earlier request, and leaving the screen ends it.
		nearest.findViewById(R.id.RefreshData).performClick();
		nearest.findViewById(R.id.RefreshData).performClick();
		assertEquals(1, shadowOf(locations).getRequestLocationUpdateListeners().size());
		// A tap on a nearest result passes Mode NEAREST.
		list.performItemClick(row(list, 0), 0, 0);
		BranchesDetailsActivity details = next(nearest, BranchesDetailsActivity.class);
		assertEquals("NEAREST", details.getIntent().getStringExtra("Mode"));
		nearestScreen.destroy();
		assertEquals(0, shadowOf(locations).getRequestLocationUpdateListeners().size());
	}

	@Test
	public void detailsCallDriveAndShareAndTheShareScreenStartsEachShare() {
		MainActivity home = startHome();
		// Opens details directly with the serial and Mode that a list tap would pass.
		Intent open = new Intent(home, BranchesDetailsActivity.class).putExtra("serial", "b7e1f3a4-0001-4000-8000-000000000001").putExtra("Mode", "ALL");
		BranchesDetailsActivity details = Robolectric.buildActivity(BranchesDetailsActivity.class, open).setup().get();
		assertEquals("Zamalek", text(details, R.id.TextView_branches_title));
		assertEquals("12 Brazil St, Zamalek", text(details, R.id.TextView_address_content));
		assertEquals("0227350001", text(details, R.id.TextView_phone1_content));

		details.findViewById(R.id.button_call_branch).performClick();
		// Call starts a dial intent, which does not place the call.
		assertEquals(Intent.ACTION_DIAL, shadowOf(details).getNextStartedActivity().getAction());
		// The drive button needs this maps package installed. It then starts a geo URI that
		// queries the branch's coordinates and name.
		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.google.android.apps.maps";
		shadowOf(details.getPackageManager()).installPackage(maps);
		details.findViewById(R.id.button_drive_branch).performClick();
		Intent drive = shadowOf(details).getNextStartedActivity();
		assertEquals("geo:0,0?q=30.0609,31.2197 (Zamalek)", drive.getData().toString());

		details.findViewById(R.id.button_share_branch).performClick();
		// Share opens SecondActivity for the branches feature. Its Twitter button starts Tweet,
		// whose t extra holds a tweet URL linking to the branch by serial.
		SecondActivity share = next(details, SecondActivity.class);
		assertEquals("branches", share.getIntent().getStringExtra("Feature"));
		share.findViewById(R.id.Twitter).performClick();
		Intent tweet = shadowOf(share).getNextStartedActivity();
		assertEquals(Tweet.class.getName(), tweet.getComponent().getClassName());
		assertTrue(tweet.getStringExtra("t"), tweet.getStringExtra("t").contains("/BranchViewer.aspx?branch=b7e1f3a4-0001-4000-8000-000000000001"));
		assertTrue(tweet.getStringExtra("t").startsWith("https://twitter.com/intent/tweet?text=Prideria : Zamalek"));
	}
}
