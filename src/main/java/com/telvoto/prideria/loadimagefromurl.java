/*
 * Only urls[0] is used. decodeStream gives null for data it can't decode; that case and a network
 * error both leave the ImageView untouched.
 */
package com.telvoto.prideria;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the given URL in the background and shows it in the ImageView. A
 * failed download leaves the view as it was.
 */
public class loadimagefromurl extends AsyncTask<String, Void, Bitmap> {
	private ImageView imageView;

	public loadimagefromurl(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// Runs on the UI thread, so setting the bitmap here is allowed.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
