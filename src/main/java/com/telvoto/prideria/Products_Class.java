/*
 * Holds one product as 21 plain strings: a serial, English name and description, two image URLs,
 * start and end dates, price, usage text and four generic fields, plus Arabic versions of the
 * name, description, price, usage and the four fields. Values are set through the 21-argument
 * constructor and then read or replaced through getter and setter pairs. Nothing is parsed,
 * checked or derived, so dates and prices stay as whatever text the caller passed.
 */
package com.telvoto.prideria;

public class Products_Class {
	//ليكون لينا كلاس نخزن فيه منتجات 
	//نستطيع نطلب فقط منه ان يعطيني كل المعلومات
	private String Serial, Name_ar;

	private String Name, Description_ar;

	private String Description, Price_ar;

	private String imageURL, Usage_ar;

	private String detailsimageURL, Fieldone_ar;

	private String StartDate, Fieldtwo_ar;

	private String EndDate, Fieldthree_ar;

	private String Price, Fieldfour_ar;

	private String Usage;
	private String Fieldone;
	private String Fieldtwo;
	private String Fieldthree;
	private String Fieldfour;

	/**
	 * Every parameter is a String, so the compiler cannot catch two swapped arguments. The order
	 * is the thirteen English values first (serial through fieldfour), then the eight Arabic ones
	 * (name_ar, description_ar, price_ar, usage_ar, then fieldone_ar to fieldfour_ar). Null and
	 * empty values are stored as given.
	 */
	public Products_Class(String serial, String name, String description,
			String imageURL, String detailsimageURL, String startDate,
			String endDate, String price, String usage, String fieldone,
			String fieldtwo, String fieldthree, String fieldfour,
			String name_ar, String description_ar, String price_ar,
			String usage_ar, String fieldone_ar, String fieldtwo_ar,
			String fieldthree_ar, String fieldfour_ar) {
		super();
		Serial = serial;
		Name = name;
		Description = description;
		this.imageURL = imageURL;
		this.detailsimageURL = detailsimageURL;
		StartDate = startDate;
		EndDate = endDate;
		Price = price;
		Usage = usage;
		Fieldone = fieldone;
		Fieldtwo = fieldtwo;
		Fieldthree = fieldthree;
		Fieldfour = fieldfour;
		Name_ar = name_ar;
		Description_ar = description_ar;
		Price_ar = price_ar;
		Usage_ar = usage_ar;
		Fieldone_ar = fieldone_ar;
		Fieldtwo_ar = fieldtwo_ar;
		Fieldthree_ar = fieldthree_ar;
		Fieldfour_ar = fieldfour_ar;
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

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getDetailsimageURL() {
		return detailsimageURL;
	}

	public void setDetailsimageURL(String detailsimageURL) {
		this.detailsimageURL = detailsimageURL;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	/**
	 * Price is returned as the stored text, with no number or currency format applied, so any code
	 * that calculates with it has to parse it first.
	 */
	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getUsage() {
		return Usage;
	}

	public void setUsage(String usage) {
		Usage = usage;
	}

	/**
	 * Fieldone to Fieldfour have no fixed meaning in this class; each getter returns unchanged
	 * whatever text the constructor or setter last stored.
	 */
	public String getFieldone() {
		return Fieldone;
	}

	public void setFieldone(String fieldone) {
		Fieldone = fieldone;
	}

	public String getFieldtwo() {
		return Fieldtwo;
	}

	public void setFieldtwo(String fieldtwo) {
		Fieldtwo = fieldtwo;
	}

	public String getFieldthree() {
		return Fieldthree;
	}

	public void setFieldthree(String fieldthree) {
		Fieldthree = fieldthree;
	}

	public String getFieldfour() {
		return Fieldfour;
	}

	public void setFieldfour(String fieldfour) {
		Fieldfour = fieldfour;
	}

	public String getPrice_ar() {
		return Price_ar;
	}

	public void setPrice_ar(String Price_ar) {
		this.Price_ar = Price_ar;
	}

	public String getUsage_ar() {
		return Usage_ar;
	}

	public void setUsage_ar(String Usage_ar) {
		this.Usage_ar = Usage_ar;
	}

	public String getFieldone_ar() {
		return Fieldone_ar;
	}

	public void setFieldone_ar(String Fieldone_ar) {
		this.Fieldone_ar = Fieldone_ar;
	}

	public String getFieldtwo_ar() {
		return Fieldtwo_ar;
	}

	public void setFieldtwo_ar(String Fieldtwo_ar) {
		this.Fieldtwo_ar = Fieldtwo_ar;
	}

	public String getFieldthree_ar() {
		return Fieldthree_ar;
	}

	public void setFieldthree_ar(String Fieldthree_ar) {
		this.Fieldthree_ar = Fieldthree_ar;
	}

	/**
	 * Unlike every other accessor here, this getter and its setter spell the name with a lowercase
	 * f, so callers must use that exact spelling.
	 */
	public String getfieldfour_ar() {
		return Fieldfour_ar;
	}

	public void setfieldfour_ar(String fieldfour_ar) {
		this.Fieldfour_ar = fieldfour_ar;
	}

}
