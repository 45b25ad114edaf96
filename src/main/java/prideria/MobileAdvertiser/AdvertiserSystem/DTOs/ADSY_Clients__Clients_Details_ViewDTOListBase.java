/*
 * List of client details DTOs tagged with the same module, data unit and view names as the DTO
 * base; createDTO returns a new empty details DTO.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_Clients__Clients_Details_ViewDTOListBase extends DTOListBase
{

	private static final long serialVersionUID = 2332365679164948601L;
	public ADSY_Clients__Clients_Details_ViewDTOListBase()
	{
		super();
		moduleName	=	"AdvertiserSystem";
		dataUnitName	=	"ADSY_Clients";
		viewName	=	"Clients_Details_View";
	}
	
	@Override
	public ADSY_Clients__Clients_Details_ViewDTO createDTO()
	{
		return new ADSY_Clients__Clients_Details_ViewDTO();
	}

	
}
