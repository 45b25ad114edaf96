/*
 * An immutable product row: name, description, a whole-number price and a drawable id.
 */
package com.telvoto.prideria;

/**
 * A product row of CustomListViewAdapter.
 */
public class Product {
	private String name;
	private String description;
	private int price;
	private int imageId;

	public Product(String name, String description, int price, int imageId) {
		this.name = name;
		this.description = description;
		this.price = price;
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getPrice() {
		return price;
	}

	public int getImageId() {
		return imageId;
	}

	/**
	 * The price as decimal text, with no currency or separators.
	 */
	public String pricetoString() {
		return String.valueOf(price);
	}
}
