/*
 * Pairs a name with a list of serialName entries. The list accessors are private, so the list is
 * set only through the constructor and read only inside the class.
 */
package com.telvoto.prideria;

import java.util.List;

public class exapndable {
	private String name;

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	private List<serialName> value;

	private List<serialName> getValue() {
		return value;
	}

	private void setValue(List<serialName> value) {
		this.value = value;
	}

	public exapndable(String name, List<serialName> val) {
		this.name = name;
		this.value = val;
	}

}
