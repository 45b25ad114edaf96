/*
 * Gives list screens one image loader that they all share.
 */
package cach;

import android.app.Activity;

/**
 * Base of the list screens whose rows show images through the shared image loader.
 */
public abstract class AbsListViewBaseActivity extends Activity {

	/**
	 * Every subclass gets the same singleton, so cached images carry across screens.
	 */
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
}
