/*
 * Shadows Settings.Secure so that a location-provider query returns whatever Robolectric's
 * LocationManager shadow holds.
 */
package com.telvoto.prideria;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * On SDK 35 Settings.Secure asks the location service whether a provider is on, which Robolectric
 * leaves unanswered; this answers from Robolectric's location shadow, as a device's setting would.
 */
@Implements(Settings.Secure.class)
public class GpsSetting extends ShadowSettings.ShadowSecure {

	@Implementation
	protected static boolean isLocationProviderEnabled(ContentResolver resolver, String provider) {
		// The resolver argument is ignored and the answer comes from the test application's
		// location service. Turning a provider on or off through that shadow is therefore what the
		// app sees.
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		return locations.isProviderEnabled(provider);
	}
}
