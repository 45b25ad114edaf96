/*
 * Holds one region as six strings (serial, version, and English and Arabic names and
 * descriptions), with a getter and setter for each and no checks or derived values.
 */
package com.telvoto.prideria;

public class Regions_class {
	
	private String Serial;
	private String Name;
	private String Description;
	private String Version,Name_ar,Description_ar;;
	
	
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public Regions_class(){
		
	}
	/**
	 * Sets only the English serial, name and description; Version and both Arabic fields stay
	 * null.
	 */
	public Regions_class(String Serial,String Name,String Description){
		this.Serial = Serial;
		this.Name = Name;
		this.Description = Description;
	}
	/**
	 * The argument order mixes the two languages: serial, version, name, name_ar, description,
	 * description_ar. All are Strings, so a swap still compiles.
	 */
	public Regions_class(String serial,String version,String name, String name_ar,String description,String description_ar){
		this.Serial = serial;
		this.Name = name;
		this.Description = description;
		this.Version=version;
		this.Name_ar=name_ar;
		this.Description_ar=description_ar;
	}
	
	
	
	
	
	
	public String getSerial() {
		return Serial;
	}
	public void setSerial(String serial) {
		Serial = serial;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getName_ar() {
		return Name_ar;
	}
	public void setName_ar(String Name_ar) {
		this.Name_ar = Name_ar;
	}
	public String getDescription_ar() {
		return Description_ar;
	}
	public void setDescription_ar(String Description_ar) {
		this.Description_ar = Description_ar;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String Version) {
		this.Version = Version;
	}
	

}
