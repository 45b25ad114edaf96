/*
 * Holds a serial, a branch serial and a logo URL, which the three-argument constructor sets
 * together; the no-argument constructor leaves all three null.
 */
package com.telvoto.prideria;

public class badgesfrombranch_class {
	public badgesfrombranch_class() {}

	public badgesfrombranch_class(String Serial,String BranchSerial,String LogoURL) {
		this.Serial = Serial;
		this.BranchSerial = BranchSerial;
		this.LogoURL = LogoURL;
	}

	private String Serial;

	public String getSerial() {
		return this.Serial;
	}

	public void setSerial(String Serial) {
	}

	private String BranchSerial;
	public String getBranchSerial() {
		return this.BranchSerial;
	}

	public void setBranchSerial(String BranchSerial) {
	}
	private String LogoURL;
	public String getLogoURL() {
		return this.LogoURL;
	}

	public void setLogoURL(String logoURL) {
		LogoURL = logoURL;
	}


}
