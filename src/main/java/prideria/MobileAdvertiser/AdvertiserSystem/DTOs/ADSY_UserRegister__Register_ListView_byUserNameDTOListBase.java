/*
 * Tags the list with the Register_ListView_byUserName view name alongside module and data unit,
 * matching the DTO base. It creates ADSY_UserRegister__Register_ListView_byUserNameDTO elements
 * through createDTO().
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_UserRegister__Register_ListView_byUserNameDTOListBase extends DTOListBase {

	private static final long serialVersionUID = 2332365679164948601L;

	public ADSY_UserRegister__Register_ListView_byUserNameDTOListBase() {
		super();
		moduleName = "AdvertiserSystem";
		dataUnitName = "ADSY_UserRegister";
		viewName = "Register_ListView_byUserName";
	}
	
	@Override
	public ADSY_UserRegister__Register_ListView_byUserNameDTO createDTO() {
		return new ADSY_UserRegister__Register_ListView_byUserNameDTO();
	}

}
