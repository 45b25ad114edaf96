/*
 * List of plain user-register records, tagged with the module and data-unit names and an empty
 * view name, whose createDTO() supplies ADSY_UserRegisterDTO instances.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_UserRegisterDTOListBase extends DTOListBase {

	private static final long serialVersionUID = 2332365679164948601L;

	public ADSY_UserRegisterDTOListBase() {
		super();
		dataUnitName = "ADSY_UserRegister";
		moduleName = "AdvertiserSystem";
		viewName = "";
	}
	
	@Override
	public ADSY_UserRegisterDTO createDTO() {
		return new ADSY_UserRegisterDTO();
	}

}
