/*
 * An immutable feedback entry of three strings: serial, name and description.
 */
package com.telvoto.prideria;

public class feedback_class {
	private String Serial;
	private String Name;
	private String Description;

	public feedback_class(String Serial, String Name, String Description) {
		this.Serial = Serial;
		this.Name = Name;
		this.Description = Description;
	}

	public String getSerial() {
		return Serial;
	}

	public String getName() {
		return Name;
	}

	public String getDescription() {
		return Description;
	}
}
