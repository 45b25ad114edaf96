/*
 * Holds one Live Well article: a serial, a name and a description in English and Arabic, a link
 * and a photo URL, all as strings. The loaders fill it from JSON through the seven-argument
 * constructor, and screens read it through the getters; LivewellCategories, for example, copies
 * its names, descriptions, photo URL and link into an intent.
 */
package com.telvoto.prideria;

public class Livewell_class {
	private String Serial;
	private String Name_en;	  
	private String Name_ar;
	private String Description_en;
	private String Description_ar;
	private String Link;
	private String photURL;
	
	/**
	 * Leaves every field null until the setters are called.
	 */
	public Livewell_class(){
	
	}
	
	/**
	 * Arguments follow the field order, English before Arabic for name and description, then link,
	 * then photo URL; all seven are strings, so a swapped pair still compiles.
	 */
	public Livewell_class(String Serial, String Name_en ,String Name_ar, String Description_en, String Description_ar,String Link,String photURL) {
		super();
		this.Serial = Serial;
		this.Name_en = Name_en;
		this.Name_ar = Name_ar;
		this.Description_en = Description_en;
		this.Description_ar = Description_ar;
		this.Link = Link;
		this.photURL = photURL;
	}
	public String getLink(){
		return Link;
	}

	public void setLink(String Link){
		this.Link = Link;
	}
	
	public String getphotURL(){
		return photURL;
	}

	public void setphotURL(String photURL){
		this.photURL = photURL;
	}
	public String getSerial() {
		return Serial;
	}
	public void setSerial(String Serial) {
		this.Serial = Serial;
	}
	public String getName_en() {
		return Name_en;
	}
	public void setName_en(String Name_en) {
		this.Name_en = Name_en;
	}
	public String getName_ar() {
		return Name_ar;
	}
	public void setName_ar(String Name_ar) {
		this.Name_ar = Name_ar;
	}
	public String getDescription_en() {
		return Description_en;
	}
	public void setDescription_en(String description) {
		this.Description_en = description;
	}
	public String getDescription_ar() {
		return Description_ar;
	}
	public void setDescription_ar(String description) {
		this.Description_ar = description;
	}
	
}
