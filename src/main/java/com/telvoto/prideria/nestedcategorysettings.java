/*
 * Pairs an int index with a list of serialNameIsparent entries; the constructor sets both, and
 * package-private accessors read or replace them.
 */
package com.telvoto.prideria;

import java.util.List;

public class nestedcategorysettings {
	private int index;

	int getindex() {
		return index;
	}

	void setindex(int index) {
		this.index = index;
	}

	List<serialNameIsparent> value;

	List<serialNameIsparent> getValue() {
		return value;
	}

	void setValue(List<serialNameIsparent> value) {
		this.value = value;
	}

	public nestedcategorysettings(int index, List<serialNameIsparent> val) {
		this.index = index;
		this.value = val;
	}

}
