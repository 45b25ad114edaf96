package com.telvoto.prideria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		waitFor(() -> home.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
		helper_branches db = new helper_branches(home);
		System.out.println("Home screen loaded from the backend stand-in: " + db.getAllAd().size() + " ads, "
				+ db.getAllbranch().size() + " branches, " + db.getAllmedicine().size() + " medicines, "
				+ db.getAllregion().size() + " cities");
		View root = home.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Home screen drawn to " + png.getAbsolutePath());
	}
}
