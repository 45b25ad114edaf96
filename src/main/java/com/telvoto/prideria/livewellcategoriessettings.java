/*
 * Pairs an int index with a list of Livewell_class items; the constructor sets both, and
 * package-private accessors read or replace them.
 */
package com.telvoto.prideria;

import java.util.List;

public class livewellcategoriessettings {
	private int index;

	int getindex() {
		return index;
	}

	void setindex(int index) {
		this.index = index;
	}

	List<Livewell_class> value;

	List<Livewell_class> getValue() {
		return value;
	}

	void setValue(List<Livewell_class> value) {
		this.value = value;
	}

	public livewellcategoriessettings(int index, List<Livewell_class> val) {
		this.index = index;
		this.value = val;
	}

}
