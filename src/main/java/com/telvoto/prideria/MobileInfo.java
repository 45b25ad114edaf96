/*
 * Reads the device model and brand from Build when an instance is created.
 */
package com.telvoto.prideria;

import android.os.Build;

/**
 * Model and brand of this device, sent with the feedback.
 */
public class MobileInfo {
	private String devicemodile = Build.MODEL;
	private String devicebrand = Build.BRAND;

	public String getDevicemodile() {
		return devicemodile;
	}

	public String getDevicebrand() {
		return devicebrand;
	}
}
