/*
 * Wraps the shared loader so callers can show a URL in an ImageView with one fixed set of display
 * options.
 */
package cach;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telvoto.prideria.R;

/**
 * Loads an image URL into an ImageView in the background. Every instance shares the one image
 * loader and its caches, and a recycled view only ever shows the last URL asked for it.
 */
public class ImageLoader {

	/**
	 * Package-visible so LinearlayoutLoader loads with the same placeholder and caching. One
	 * placeholder covers loading, an empty URI and a failure.
	 */
	static final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading_image)
			.showImageForEmptyUri(R.drawable.loading_image)
			.showImageOnFail(R.drawable.loading_image)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/**
	 * Sets up the shared loader, which DisplayImage relies on, so DisplayImage must not run before
	 * an instance exists.
	 */
	public ImageLoader(Context context) {
		application.initImageLoader(context);
	}

	public void DisplayImage(String url, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
