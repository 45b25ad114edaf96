package com.telvoto.prideria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the backend stand-in for each test (HTTP on a free port, FTP on 21) and points the app
 * at it, as a run of the app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = new Backend(0, 21).start();
		backend.pointAppAtIt();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until the condition holds; background work goes on meanwhile. */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
