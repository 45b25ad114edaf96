/*
 * Loads a bitmap through the shared loader and sets it as the background of any View. The view's
 * tag is used to spot a stale result when the view is reused for another URL.
 */
package cach;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads an image URL in the background and sets it as a layout's background, through the same
 * shared loader and caches as ImageLoader. A late image for a URL the view no longer shows is
 * dropped.
 */
public class LinearlayoutLoader {

	/**
	 * Kept only for its resources when the loaded bitmap is wrapped.
	 */
	private Context context;

	public LinearlayoutLoader(Context context) {
		this.context = context;
		application.initImageLoader(context);
	}

	public void DisplayImage(final String url, final View target) {
		// Marks the view with the URL it should now show. Example: ask for A, then for B; A
		// arrives late, the tag reads B, and A's image is dropped.
		target.setTag(url);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, ImageLoader.options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (url.equals(target.getTag()) && loadedImage != null) {
					target.setBackgroundDrawable(new BitmapDrawable(context.getResources(), loadedImage));
				}
			}
		});
	}
}
