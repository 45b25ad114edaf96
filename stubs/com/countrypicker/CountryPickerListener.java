/*
 * Stand-in for the country picker library's listener (not served by Maven Central), in the
 * three-argument form the app implements: country name, ISO code and dial code.
 */
package com.countrypicker;

public interface CountryPickerListener {
	void onSelectCountry(String name, String code, String dialCode);
}
