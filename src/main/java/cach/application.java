/*
 * Holds the one setup call that every loader wrapper makes before it loads images.
 */
package cach;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the shared image loader with its default configuration; a later call leaves it as it is.
 */
public class application {

	public static void initImageLoader(Context context) {
		// Uses the library's default configuration, built from the given context.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}
}
