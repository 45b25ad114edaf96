/*
 * Brings up the home activity, laid out as a 360 by 640 dp screen at mdpi and drawn with native
 * graphics. It waits until the first load has finished, prints how many rows each local table
 * holds, and prints what the ads pager, tile grid, drawer and buttons show. It then renders the
 * whole window into a PNG file, so it reports on the screen rather than asserting anything.
 */
package com.telvoto.prideria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the backend stand-in and the app together. The home screen's first load fills
 * the local tables from the stand-in; the screen is then drawn to target/home.png.
 * Run with: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// visible() attaches the window so that the views get laid out. Without it the decor view
		// below would measure 0 by 0.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		// The second progress bar is hidden only once the home load is over. Reading the tables
		// before that could print partial counts.
		waitFor(() -> home.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
		helper_branches db = new helper_branches(home);
		System.out.println("Home screen loaded from the backend stand-in: " + db.getAllAd().size() + " ads, "
				+ db.getAllbranch().size() + " branches, " + db.getAllmedicine().size() + " medicines, "
				+ db.getAllregion().size() + " cities");
		StringBuilder shown = new StringBuilder("ads pager: " + ((ViewPager) home.findViewById(R.id.pager_ads)).getAdapter().getCount() + " pages\ntiles:");
		GridView tiles = home.findViewById(R.id.gridview);
		for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
			shown.append(" [").append(tiles.getAdapter().getItem(i)).append("]");
		}
		shown.append("\ndrawer:");
		ListView drawer = home.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			// Passing null as the convertView makes the adapter inflate a fresh row for every
			// position. Rows without a title view are skipped rather than printed as blank.
			View row = drawer.getAdapter().getView(i, null, drawer);
			if (row.findViewById(R.id.title) != null) {
				shown.append(" [").append(((TextView) row.findViewById(R.id.title)).getText()).append("]");
			}
		}
		shown.append("\nbuttons:");
		for (int id : new int[] { R.id.login_button, R.id.language_button, R.id.about_button, R.id.contactus_button, R.id.AR_button }) {
			shown.append(" [").append(((Button) home.findViewById(id)).getText()).append("]");
		}
		System.out.println(shown);
		View root = home.getWindow().getDecorView();
		// The window size follows from the config qualifier. At mdpi one dp is one pixel, so this
		// is a 360 by 640 bitmap. A zero width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality value of 100 is ignored for this format.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Home screen drawn to " + png.getAbsolutePath());
	}
}
