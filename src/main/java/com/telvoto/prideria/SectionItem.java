/*
 * A section header entry; isSection returns true so adapters can tell it apart from row items.
 */
package com.telvoto.prideria;

/**
 * The header entry of a sectioned list, shown above the rows of its city.
 */
public class SectionItem implements Item {
	private final String title;

	public SectionItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSection() {
		return true;
	}
}
