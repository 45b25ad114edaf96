/*
 * Holds a serial and a name; the constructor takes the serial first and then the name.
 */
package com.telvoto.prideria;

public class serialName {
	private String name;

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	private String serial;

	String getSerial() {
		return serial;
	}

	void setSerial(String serial) {
		this.serial = serial;
	}

	public serialName(String ser, String name) {
		this.serial = ser;
		this.name = name;
	}
}
