/*
 * Holds a category name in English and Arabic together with a list of serialName entries. The list
 * accessors are private, so outside code can supply the list only through the constructor.
 */
package com.telvoto.prideria;

import java.util.List;

public class livewellcategories_class {
	private String name;

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}
	
	private String name_ar;

	String getname_ar() {
		return name_ar;
	}

	void setname_ar(String name_ar) {
		this.name_ar = name_ar;
	}

	private List<serialName> value;

	private List<serialName> getValue() {
		return value;
	}

	private void setValue(List<serialName> value) {
		this.value = value;
	}

	public livewellcategories_class(String name,String name_ar, List<serialName> val) {
		this.name = name;
		this.name_ar = name_ar;
		this.value = val;
	}

}
