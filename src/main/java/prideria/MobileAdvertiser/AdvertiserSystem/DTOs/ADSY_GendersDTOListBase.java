/*
 * List of gender DTOs with the same module and data unit names as the gender context; createDTO
 * returns a new empty ADSY_GendersDTO.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_GendersDTOListBase extends DTOListBase
{

	private static final long serialVersionUID = 2332365679164948601L;
	public ADSY_GendersDTOListBase()
	{
		super();
		dataUnitName="ADSY_Genders";
		moduleName="AdvertiserSystem";
		viewName="";
	}
	
	@Override
	public ADSY_GendersDTO createDTO()
	{
		return new ADSY_GendersDTO();
	}

	
}
