/*
 * Tests the augmented reality tile. The home screen's background tasks fetch the video version,
 * and skipping the hints starts the video download, which must finish before a second skip opens
 * the player. AsyncTasks run on a paused executor, so the test decides when each one runs.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Environment;
import android.webkit.WebView;

import com.qualcomm.vuforia.samples.VideoPlayback.app.VideoPlayback.VideoPlayback;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ArVideoTest extends AppTest {

	@After
	public void restoreExecutor() {
		// Restores the default AsyncTask executor so later tests do not inherit the paused one.
		ShadowPausedAsyncTask.reset();
	}

	@Test
	public void hintsShowAndSkipWaitsForTheDownloadThenPlaysIt() {
		// Creates the external Download folder before anything writes there.
		new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		MainActivity home = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
		// The two tasks queued at startup run one at a time, with the looper idled after each so
		// its results are delivered.
		tasks.runNext();
		idle();
		tasks.runNext();
		idle();
		SharedPreferences video = home.getSharedPreferences("VideoVersion", 0);
		assertEquals("1", video.getString("VersionNumber", ""));

		tile(home, 3);
		ARVideo_Hint_Activity hints = next(home, ARVideo_Hint_Activity.class);
		String html = shadowOf((WebView) hints.findViewById(R.id.hintInfoHTML)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.startsWith("<h3>Augmented reality</h3>") && html.contains("src=\"http://127.0.0.1:"));
		hints.findViewById(R.id.btnSkip).performClick();
		// Before the download completes, skip shows the download popup instead of opening the
		// player.
		assertEquals(hints.getString(R.string.msgDownloadVideo) + "%", popup());

		// Runs the download and whatever it queued; then the file has the expected size and the
		// stored flags mark it complete.
		tasks.runAll();
		idle();
		assertEquals("1", video.getString("hasDownloaded", ""));
		assertEquals("100", video.getString("percentage", ""));
		assertEquals(2149, new File(VideoPlayback.VIDEO_PATH).length());
		hints.findViewById(R.id.btnSkip).performClick();
		assertEquals(VideoPlayback.class.getName(), shadowOf(hints).getNextStartedActivity().getComponent().getClassName());
	}
}
