/*
 * Pairs a serial with a rating kept as text. setRate(4) stores "4", while the feedback adapter
 * stores forms like "4.0", and both parse with Float.parseFloat.
 */
package com.telvoto.prideria;

public class serrate {
	private String serial;
	private String rate;

	public String getrate() {
		return this.rate;
	}

	public void setRate(int rate) {
		this.rate = String.valueOf(rate);
	}

	public String getSerial() {
		return this.serial;
	}

	public void setSerial(String id) {
		this.serial = id;
	}

	public serrate(String serial, String rate) {

		this.serial = serial;
		this.rate = rate;

	}

}
