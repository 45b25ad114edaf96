/*
 * Holds a category's serial, name and parent flag, with public getters and package-private
 * setters. setName stores its argument in Name even though the parameter is called Serial.
 */
package com.telvoto.prideria;

public class nestedcategory_scrollview {
	private String Serial;

	public String getSerial() {
		return Serial;
	}

	void setSerial(String Serial) {
		this.Serial = Serial;
	}

	private String Name;

	public String getName() {
		return Name;
	}

	void setName(String Serial) {
		this.Name = Serial;
	}

	private boolean IsParentCat;

	public boolean getIsParentCat() {
		return IsParentCat;
	}

	void setIsParentCat(boolean IsParentCat) {
		this.IsParentCat = IsParentCat;
	}

	public nestedcategory_scrollview(String Ser, String Nam, boolean IsPar) {
		this.Serial = Ser;
		this.Name = Nam;
		this.IsParentCat = IsPar;
	}
}
