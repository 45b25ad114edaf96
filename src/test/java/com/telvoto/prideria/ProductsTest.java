/*
 * Tests the product screens: the category tree behind home tile 4, sub-category tabs, product
 * lists, and product details with swipes. It also covers search by name or category in both
 * languages, and the offline messages. Its static helpers categories, tapChild and swipe are also
 * used by other tests. They wait for a tree, click a child through its flat list position, and
 * fling across a screen with touch events.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProductsTest extends AppTest {

	/**
	 * Waits for an adapter, because tapChild reads views from it and would find none before the
	 * tree is filled.
	 */
	static ExpandableListView categories(Activity screen) {
		ExpandableListView list = screen.findViewById(R.id.lvExp_expandable);
		waitFor(() -> list.getExpandableListAdapter() != null);
		return list;
	}

	/** Taps a child row as the list itself reports it. */
	static void tapChild(ExpandableListView list, int group, int child) {
		// The group is expanded first so that the child is a row of the flat list.
		list.expandGroup(group);
		// Example: with only group 0 expanded, its child 1 is flat position 2, after the group row
		// at 0 and child 0 at 1.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(list.getExpandableListAdapter().getChildView(group, child, false, null, list), flat, 0);
	}

	/** A horizontal fling over the screen: direction -1 to the left, 1 to the right. */
	static void swipe(Activity screen, int direction) {
		long t = SystemClock.uptimeMillis();
		// Trace for direction -1: down at x 400, moves to 300, 200 and 100 at 10, 20 and 30 ms,
		// then up at 100 at 40 ms. Direction 1 runs from 100 to 400 the same way. y stays at 300
		// throughout.
		float x = direction < 0 ? 400 : 100;
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
		for (int i = 1; i <= 3; i++) {
			screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + direction * 100 * i, 300, 0));
		}
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + direction * 300, 300, 0));
		idle();
	}

	/**
	 * Opens the product list behind child 0 of group 1 in tile 4's tree. It returns only once that
	 * list has an adapter.
	 */
	private static ProductsListActivity openImmunity(MainActivity home) {
		tile(home, 4);
		ProductsExpandableListActivity promotions = next(home, ProductsExpandableListActivity.class);
		tapChild(categories(promotions), 1, 0);
		ProductsListActivity products = next(promotions, ProductsListActivity.class);
		waitFor(() -> ((ListView) products.findViewById(R.id.products_list_productlistactiviy)).getAdapter() != null);
		return products;
	}

	@Test
	public void categoryTreeOpensSubCategoryTabsAndLeafProductLists() {
		MainActivity home = startHome();
		tile(home, 4);
		ProductsExpandableListActivity promotions = next(home, ProductsExpandableListActivity.class);
		ExpandableListView tree = categories(promotions);
		// The tree has two groups. Child 1 of group 0, Face care, leads to tabs rather than to a
		// product list.
		assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
		assertEquals("Skin care", tree.getExpandableListAdapter().getGroup(0));
		assertEquals("Face care", tree.getExpandableListAdapter().getChild(0, 1));

		tapChild(tree, 0, 1);
		ProductsSubTabActivity tabs = next(promotions, ProductsSubTabActivity.class);
		ViewPager pager = tabs.findViewById(R.id.pager_productsubactivity);
		// Both the adapter and the first page's list must exist before page titles and rows are
		// read.
		waitFor(() -> pager.getAdapter() != null && pager.findViewById(android.R.id.list) != null);
		PagerAdapter adapter = pager.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("Sun protection", adapter.getPageTitle(0));
		assertEquals("Cleansers", adapter.getPageTitle(1));
		ListView sun = pager.findViewById(android.R.id.list);
		sun.performItemClick(row(sun, 0), 0, 0);
		ProductsListActivity products = next(tabs, ProductsListActivity.class);
		// The row's serial travels in the intent, and the tab's title becomes the parent name on
		// the list screen.
		assertEquals("skin-face-sun", products.getIntent().getStringExtra("Serial"));
		assertEquals("Sun protection", text(products, R.id.textView_parent_name));
		ListView list = products.findViewById(R.id.products_list_productlistactiviy);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Sunscreen SPF 50", ((TextView) row(list, 0).findViewById(R.id.product_name)).getText().toString());

		// A load that fails says so.
		String offline = home.getString(R.string.NoInterNetConnnectionDetialMessage);
		// With the backend stopped, both the product list and the tab screen must show the offline
		// toast.
		backend.stop();
		sun.performItemClick(row(sun, 0), 0, 0);
		next(tabs, ProductsListActivity.class);
		waitFor(() -> offline.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		// Cleared so that the next wait cannot pass on the toast left by the product list.
		org.robolectric.shadows.ShadowToast.reset();
		tapChild(tree, 0, 1);
		next(promotions, ProductsSubTabActivity.class);
		waitFor(() -> offline.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void productRowOpensItsDetailsAndSwipesMoveWithinTheList() {
		MainActivity home = startHome();
		ProductsListActivity products = openImmunity(home);
		ListView list = products.findViewById(R.id.products_list_productlistactiviy);
		// There are two products. Zinc is row 1, so the other row, Vitamin C, is row 0.
		assertEquals(2, list.getAdapter().getCount());
		View zinc = row(list, 1);
		assertEquals("Zinc 15 mg", ((TextView) zinc.findViewById(R.id.product_name)).getText().toString());
		assertEquals("38 EGP", ((TextView) zinc.findViewById(R.id.button_price)).getText().toString());
		waitFor(() -> backend.requests.contains("/shop/EZ_Features/images/vendor/p_zinc.jpg"));

		zinc.performClick();
		ProductsDetailsActivity details = next(products, ProductsDetailsActivity.class);
		assertEquals("Zinc 15 mg", text(details, R.id.txtvw_product_name));
		// Swipes step through the list's rows. Leftward from Zinc, row 1, stays put; rightward
		// goes to row 0 and stops there; leftward returns to Zinc.
		swipe(details, -1);
		assertEquals("Zinc 15 mg", text(details, R.id.txtvw_product_name));
		swipe(details, 1);
		assertEquals("Vitamin C 1000", text(details, R.id.txtvw_product_name));
		assertEquals("One tablet a day in water", text(details, R.id.TextView_usage_content));
		waitFor(() -> backend.requests.contains("/shop/EZ_Features/images/vendor/p_vitc_big.jpg"));
		swipe(details, 1);
		assertEquals("Vitamin C 1000", text(details, R.id.txtvw_product_name));
		swipe(details, -1);
		assertEquals("Zinc 15 mg", text(details, R.id.txtvw_product_name));

		// The screen is back on Vitamin C before the language switch, so the Arabic restart must
		// keep that product.
		swipe(details, 1);
		details.findViewById(R.id.language_button_productdetailsactivity).performClick();
		ProductsDetailsActivity arabic = next(details, ProductsDetailsActivity.class);
		assertEquals("فيتامين سي 1000", text(arabic, R.id.txtvw_product_name));
		arabic.findViewById(R.id.language_button_productdetailsactivity).performClick();
		details = next(arabic, ProductsDetailsActivity.class);
		// After switching back, sharing must pass the shown product's name and serial to
		// SecondActivity.
		details.findViewById(R.id.share_button_productdetailsactivity).performClick();
		SecondActivity share = next(details, SecondActivity.class);
		assertEquals("Vitamin C 1000", share.getIntent().getStringExtra("Name"));
		assertEquals("f00d0000-0001-4000-8000-000000000001", share.getIntent().getStringExtra("Serial"));
	}

	/**
	 * Picks dialog item type, which this test uses as 0 for name and 1 for category. It then types
	 * the text and presses the labelled search button.
	 */
	private static void searchBy(SearchProducts search, int type, String text) {
		search.findViewById(R.id.btn_Type).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, type, 0);
		type(search, R.id.txtname, text);
		press(search, R.string.lbl_search);
	}

	@Test
	public void searchByNameOrCategoryInBothLanguages() {
		MainActivity home = startHome();
		ProductsListActivity products = openImmunity(home);
		products.findViewById(R.id.search_btn_productlistactiviy).performClick();
		SearchProducts search = next(products, SearchProducts.class);
		ListView list = search.findViewById(R.id.products_list_productlistactiviy);

		// Search is refused until a type is chosen, then until some text is given.
		press(search, R.string.lbl_search);
		assertEquals(search.getString(R.string.msg_choosetype), popup());
		searchBy(search, 0, "");
		assertEquals(search.getString(R.string.msg_bookName_required), popup());

		searchBy(search, 0, "vitamin");
		// A name search for "vitamin" gives two rows, the second being Vitamin D3 drops.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("Vitamin D3 drops", ((TextView) row(list, 1).findViewById(R.id.product_name)).getText().toString());
		searchBy(search, 1, "sun protection");
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Sunscreen SPF 50", ((TextView) row(list, 0).findViewById(R.id.product_name)).getText().toString());
		searchBy(search, 0, "aspirin");
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, search.findViewById(R.id.noresults).getVisibility());

		// Set directly rather than through the language button, so Arabic results come back on the
		// same screen. The finally block restores English for the rest of this test and for later
		// tests.
		Settings.CurrentLanguage = "ar";
		try {
			searchBy(search, 0, "فيتامين");
			waitFor(() -> list.getAdapter().getCount() == 2);
			assertTrue(search.findViewById(R.id.noresults).getVisibility() != View.VISIBLE);
			row(list, 0).performClick();
			ProductsDetailsActivity details = next(search, ProductsDetailsActivity.class);
			assertEquals("فيتامين سي 1000", text(details, R.id.txtvw_product_name));
			// A leftward swipe from row 0 reaches row 1, the Arabic D3 drops.
			swipe(details, -1);
			assertEquals("نقط فيتامين د3", text(details, R.id.txtvw_product_name));
		} finally {
			Settings.CurrentLanguage = "en";
		}
		search.findViewById(R.id.language_button_productlistactivity).performClick();
		SearchProducts arabic = next(search, SearchProducts.class);
		// The restarted Arabic screen must use the tf4 typeface on its type label.
		org.junit.Assert.assertSame(MainActivity.tf4, ((TextView) arabic.findViewById(R.id.txt_Type)).getTypeface());
		arabic.findViewById(R.id.language_button_productlistactivity).performClick();
		next(arabic, SearchProducts.class);
		// Searches on the first screen once the backend is stopped, and the search must end in the
		// offline toast.
		backend.stop();
		searchBy(search, 0, "vitamin");
		waitFor(() -> search.getString(R.string.NoInterNetConnnectionDetialMessage).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}
}
