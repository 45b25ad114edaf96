/*
 * Holds a category serial, its English and Arabic names and whether it is a parent category,
 * passed to the constructor in that order. Only the flag's accessors are public; the rest are
 * package-private.
 */
package com.telvoto.prideria;

public class serialNameIsparent {
	private String name;

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}
	
	private String name_ar;

	String getName_ar() {
		return name_ar;
	}

	void setName_ar(String name_ar) {
		this.name_ar = name_ar;
	}

	private String serial;

	String getSerial() {
		return serial;
	}

	void setSerial(String serial) {
		this.serial = serial;
	}
	
	
	boolean IsParentCategory;
	
	public boolean getIsParentCategory()
	{
		return this.IsParentCategory;

	}

	public void setIsParentCategory(boolean IsParentCategory)
	{
	 this.IsParentCategory = IsParentCategory;
	}

	public serialNameIsparent(String ser, String name,String name_ar, boolean IsParentCategory) {
		this.serial = ser;
		this.name = name;
		this.name_ar = name_ar;
		this.IsParentCategory = IsParentCategory;
	}
}
