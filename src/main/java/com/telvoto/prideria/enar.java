/*
 * A pair of titles. Being Serializable, it can be written into Bundles and Intents.
 */
package com.telvoto.prideria;

import java.io.Serializable;

/**
 * A category title in English and Arabic. Instances are map keys by identity, so two titles with
 * the same text stay two tabs.
 */
public class enar implements Serializable {
	/**
	 * A fixed stream id, so compatible changes to the class still read back stored instances.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String name_ar;

	public enar(String name, String name_ar) {
		this.name = name;
		this.name_ar = name_ar;
	}

	public String getName() {
		return name;
	}

	public String getName_ar() {
		return name_ar;
	}
}
