/*
 * Follows the Livewell path from the home tile at index 5: a category tree, then an article with
 * its banner and optional link. It also covers swipes between articles and a language switch that
 * keeps the article shown.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;

public class LivewellTest extends AppTest {

	@Test
	public void articlesByCategoryOpenWithBannerAndLinkAndSwipeFromTheOpenedOne() {
		MainActivity home = startHome();
		tile(home, 5);
		LivewellCategories categories = next(home, LivewellCategories.class);
		// Reuses ProductsTest's helpers, which wait for the tree's adapter and tap a child through
		// its flat list position.
		ExpandableListView tree = ProductsTest.categories(categories);
		assertEquals("Healthy habits", tree.getExpandableListAdapter().getGroup(0));
		assertEquals("Drink water", tree.getExpandableListAdapter().getChild(1, 0));

		ProductsTest.tapChild(tree, 0, 1);
		Livewell article = next(categories, Livewell.class);
		assertEquals("Walk every day", text(article, R.id.txt_aboutus_title));
		assertEquals("Thirty minutes of walking a day helps the heart.", text(article, R.id.txtbodyText));
		// The first article opened has no link, and only the previous arrow is shown.
		assertEquals(View.GONE, article.findViewById(R.id.txt_link).getVisibility());
		assertEquals(View.VISIBLE, article.findViewById(R.id.img_prev).getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.img_next).getVisibility());
		waitFor(() -> article.findViewById(R.id.ads).getBackground() != null);
		// The banner is the last request made, so it is read from the end of the request log.
		assertEquals("/shop/EZ_Features/images/vendor/lw_walk.jpg", backend.requests.get(backend.requests.size() - 1));

		// A leftward swipe keeps this article. A rightward one reaches "Sleep well", and a second
		// rightward swipe stays there.
		ProductsTest.swipe(article, -1);
		assertEquals("Walk every day", text(article, R.id.txt_aboutus_title));
		ProductsTest.swipe(article, 1);
		assertEquals("Sleep well", text(article, R.id.txt_aboutus_title));
		ProductsTest.swipe(article, 1);
		assertEquals("Sleep well", text(article, R.id.txt_aboutus_title));
		assertEquals(View.VISIBLE, article.findViewById(R.id.txt_link).getVisibility());
		// "Sleep well" has a link, and tapping it starts an activity whose data is the article's
		// address.
		article.findViewById(R.id.txt_link).performClick();
		Intent browser = shadowOf(article).getNextStartedActivity();
		assertEquals("http://www.prideria.example/livewell/sleep", browser.getData().toString());

		// A language switch restarts the screen on the entry shown.
		article.findViewById(R.id.langugaeButton).performClick();
		Livewell arabic = next(article, Livewell.class);
		assertEquals("نم جيدا", text(arabic, R.id.txt_aboutus_title));
		arabic.findViewById(R.id.langugaeButton).performClick();
		assertEquals("Sleep well", text(next(arabic, Livewell.class), R.id.txt_aboutus_title));
	}
}
