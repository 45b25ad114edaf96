/*
 * Drives the refill order screen end to end under Robolectric. The screen is reached from the help
 * page, photos are added from the camera and from the gallery, and a branch is chosen in the
 * branches popup. Sending then uploads the photos and mails the order to the test backend. Gallery
 * answers media-store queries with one row pointing at its static picture file, so a gallery pick
 * resolves to a file that writePhoto filled beforehand. Activity results are delivered by hand
 * with receiveResult, each with the intent the screen started, so the order of click, started
 * intent and result must stay as written.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class RefillOrderTest extends AppTest {

	/**
	 * The device's media provider, as far as the order needs it: the gallery holding one picture,
	 * and the scan the camera intent asks for its output file.
	 */
	public static class Gallery extends ContentProvider {
		/**
		 * The file every query reports. It must be set and written before a gallery pick is
		 * delivered, and it is static because Robolectric creates the provider instance itself.
		 */
		static File picture;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever its uri or selection, gets one row whose DATA column is the
			// picture's absolute path, so any content uri under this authority resolves to that
			// one file.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { picture.getAbsolutePath() });
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Any call gets its argument back wrapped as a file uri under EXTRA_STREAM, so a path
			// passed in comes back as the uri of that file.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Creates the parent folders, then copies a bundled JPEG resource into the file 4096 bytes at
	 * a time until read returns -1, so every photo written here has the same length.
	 */
	static void writePhoto(File file) throws Exception {
		file.getParentFile().mkdirs();
		InputStream in = RefillOrderTest.class.getResourceAsStream("/backend/files/ads/ad_1.jpg");
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
	}

	private static ContactSales openFromHelp(MainActivity home) {
		// Tile 1 on the home screen opens the help page.
		tile(home, 1);
		Help_Activity help = next(home, Help_Activity.class);
		String html = shadowOf((WebView) help.findViewById(R.id.InfoHTML)).getLastLoadDataWithBaseURL().data;
		// The help page must be the refill page, and its image must be served by the local test
		// backend.
		assertTrue(html, html.startsWith("<h3>Scan to refill</h3>"));
		assertTrue(html, html.contains("src=\"http://127.0.0.1:"));
		help.findViewById(R.id.textView1).performClick();
		return next(help, ContactSales.class);
	}

	@Test
	public void orderWithPhotosAndBranchIsUploadedAndMailed() throws Exception {
		MainActivity home = startHome();
		logIn(home, "sara", "secret1");
		// Registered before the order screen opens, so both the camera path and the gallery path
		// reach this provider.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		ContactSales order = openFromHelp(home);
		// The form is filled from the logged-in account, which arrives after the screen is shown,
		// hence the wait on the name.
		waitFor(() -> text(order, R.id.edit_name).equals("sara"));
		assertEquals("sara@example.com", text(order, R.id.edit_email));
		assertEquals("01001234567", text(order, R.id.edit_phone));

		order.findViewById(R.id.btn_takephoto).performClick();
		// Item 0 of the photo-source dialog is the camera.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent camera = shadowOf(order).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names its output file; the picture is written there before RESULT_OK
		// is returned with no data.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		writePhoto(shot);
		shadowOf(order).receiveResult(camera, Activity.RESULT_OK, null);

		// The gallery file sits in the app cache, and any uri under the media authority resolves
		// to it through Gallery.query.
		Gallery.picture = new File(order.getCacheDir(), "IMG_20141102_0935.jpg");
		writePhoto(Gallery.picture);
		order.findViewById(R.id.btn_takephoto).performClick();
		// Item 1 is the gallery; the returned uri uses the media authority, so it is looked up in
		// Gallery.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
		Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/2")));
		// One camera shot plus one gallery pick gives two thumbnails.
		assertEquals(2, ((LinearLayout) order.findViewById(R.id.lin_photos)).getChildCount());

		order.findViewById(R.id.btn_branch).performClick();
		Intent popupIntent = shadowOf(order).getNextStartedActivityForResult().intent;
		// The popup is built from the intent the order started, so its result can be fed back
		// against the order's own request.
		BranchesPopupActivity popup = Robolectric.buildActivity(BranchesPopupActivity.class, popupIntent).setup().get();
		ListView branches = popup.findViewById(R.id.branches_list);
		waitFor(() -> branches.getAdapter() != null);
		// Row 1 of the branch list is the branch whose name becomes the address.
		row(branches, 1).performClick();
		shadowOf(order).receiveResult(popupIntent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		assertEquals("Smouha", text(order, R.id.edit_address));

		type(order, R.id.edit_message, "Two boxes");
		order.findViewById(R.id.btn_send).performClick();
		// Sending runs asynchronously; the backend records each mail as a JSON object with Content
		// and Images.
		waitFor(() -> backend.emails.size() == 1);
		JsonObject mail = backend.emails.get(0);
		String content = mail.get("Content").getAsString();
		assertTrue(content, content.contains("Name: sara<br/>") && content.contains("Address: Smouha<br/>") && content.contains("Message: Two boxes<br/>"));
		JsonArray images = mail.getAsJsonArray("Images");
		assertEquals(2, images.size());
		// The first image is the camera shot, stored under the vendor images path with its file
		// name kept.
		assertEquals("http://127.0.0.1:" + backend.port() + "/shop/images/vendor/" + shot.getName(), images.get(0).getAsString());
		for (int i = 0; i < 2; i++) {
			// Both uploads came from the same resource, so each served copy must have the shot's
			// length.
			assertEquals(shot.length(), new URL(images.get(i).getAsString()).openConnection().getContentLengthLong());
		}
		// The chosen branch is also kept in Settings.
		assertEquals("Smouha", android.Base.Settings.Settings.getScanandSendAddress());
		// The confirmation dialog appears only after the upload and the mail have finished.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && popup().equals(order.getString(R.string.emailsended)));
	}

	@Test
	public void orderFieldRules() throws Exception {
		MainActivity home = startHome();
		ContactSales order = openFromHelp(home);
		// Each row holds name, email, phone, address and the expected message. Fields are checked
		// in that order and then the attachment, so each row blanks only the first failing field,
		// and the last row is complete but has no photo.
		String[][] cases = {
			{ "", "a@b.example", "0100", "Maadi", order.getString(R.string.Msg_RequiredName) },
			{ "Ali", "", "0100", "Maadi", order.getString(R.string.Msg_RequiredEmail) },
			{ "Ali", "a@b.example", "", "Maadi", order.getString(R.string.Msg_Requiredphone) },
			{ "Ali", "a@b.example", "0100", "", order.getString(R.string.Msg_Requiredaddress) },
			{ "Ali", "a@b.example", "0100", "Maadi", order.getString(R.string.Msg_Requiredattached) } };
		for (String[] c : cases) {
			type(order, R.id.edit_name, c[0]);
			type(order, R.id.edit_email, c[1]);
			type(order, R.id.edit_phone, c[2]);
			type(order, R.id.edit_address, c[3]);
			order.findViewById(R.id.btn_send).performClick();
			assertEquals(c[4], popup());
		}
		// A badly formed email is reported by toast rather than by dialog, and nothing is mailed.
		type(order, R.id.edit_email, "a@b");
		order.findViewById(R.id.btn_send).performClick();
		assertEquals(order.getString(R.string.Msg_FormateEmail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(backend.emails.isEmpty());

		// A picture the gallery has no file for is not attached.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		order.findViewById(R.id.btn_takephoto).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent camera = shadowOf(order).getNextStartedActivityForResult().intent;
		shadowOf(order).receiveResult(camera, Activity.RESULT_OK, null);
		order.findViewById(R.id.btn_takephoto).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
		Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
		// This uri's authority is not the one Gallery is registered for, so no file is found and
		// only the camera entry is kept.
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.photos/media/9")));
		assertEquals(1, NewSettings.scannedImages.size());
		// An order whose photo did not upload (here it is gone from the phone) is not mailed, and says so.
		assertTrue(NewSettings.scannedImages.get(0).delete());
		type(order, R.id.edit_email, "a@b.example");
		order.findViewById(R.id.btn_send).performClick();
		// The failed upload is reported with the no-connection message, and the order is not
		// mailed.
		waitFor(() -> order.getString(R.string.NoInterNetConnnectionDetialMessage).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertTrue(backend.emails.isEmpty());
	}
}
