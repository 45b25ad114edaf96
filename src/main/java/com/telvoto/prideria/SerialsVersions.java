/*
 * An immutable pair of an entity serial and its version number on the server.
 */
package com.telvoto.prideria;

/**
 * One row of a versions list: the entity serial and its version on the server.
 */
public class SerialsVersions {
	private String serial;
	private int version;

	public SerialsVersions(String serial, int version) {
		this.serial = serial;
		this.version = version;
	}

	public String getSerial() {
		return serial;
	}

	public int getVersion() {
		return version;
	}
}
