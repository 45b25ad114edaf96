/*
 * Tags the list with the Register_Detailed_View view name alongside module and data unit, matching
 * the DTO base. It creates ADSY_UserRegister__Register_Detailed_ViewDTO elements through
 * createDTO().
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_UserRegister__Register_Detailed_ViewDTOListBase extends DTOListBase {

	private static final long serialVersionUID = 2332365679164948601L;

	public ADSY_UserRegister__Register_Detailed_ViewDTOListBase() {
		super();
		moduleName = "AdvertiserSystem";
		dataUnitName = "ADSY_UserRegister";
		viewName = "Register_Detailed_View";
	}
	
	@Override
	public ADSY_UserRegister__Register_Detailed_ViewDTO createDTO() {
		return new ADSY_UserRegister__Register_Detailed_ViewDTO();
	}

}
