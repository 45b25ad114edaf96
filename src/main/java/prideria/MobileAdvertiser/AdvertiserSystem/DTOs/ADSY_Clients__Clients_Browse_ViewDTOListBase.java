/*
 * List of client browse DTOs tagged with the same module, data unit and view names as the DTO
 * base; createDTO returns a new empty browse DTO.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_Clients__Clients_Browse_ViewDTOListBase extends DTOListBase
{

	private static final long serialVersionUID = 2332365679164948601L;
	public ADSY_Clients__Clients_Browse_ViewDTOListBase()
	{
		super();
		moduleName	=	"AdvertiserSystem";
		dataUnitName	=	"ADSY_Clients";
		viewName	=	"Clients_Browse_View";
	}
	
	@Override
	public ADSY_Clients__Clients_Browse_ViewDTO createDTO()
	{
		return new ADSY_Clients__Clients_Browse_ViewDTO();
	}

	
}
