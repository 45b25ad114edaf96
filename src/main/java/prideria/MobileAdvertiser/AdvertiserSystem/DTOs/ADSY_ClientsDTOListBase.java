/*
 * List type for ADSY_Clients that tags itself with the unit and module names. Its createDTO
 * factory returns a new ADSY_ClientsDTO.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_ClientsDTOListBase extends DTOListBase
{
	private static final long serialVersionUID = 2332365679164948601L;
	public ADSY_ClientsDTOListBase()
	{
		dataUnitName = "ADSY_Clients";
		moduleName = "AdvertiserSystem";
		viewName = "";
	}
	
	@Override
	public ADSY_ClientsDTO createDTO()
	{
		return new ADSY_ClientsDTO();
	}

}
