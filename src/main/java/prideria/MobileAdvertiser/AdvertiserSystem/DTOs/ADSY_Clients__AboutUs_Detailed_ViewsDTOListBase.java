/*
 * List of About Us DTOs tagged with the same module, data unit and view names as the DTO base;
 * createDTO returns a new empty element of the detailed view type.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_Clients__AboutUs_Detailed_ViewsDTOListBase extends DTOListBase
{

	private static final long serialVersionUID = 2332365679164948601L;
	public ADSY_Clients__AboutUs_Detailed_ViewsDTOListBase()
	{
		super();
		moduleName	=	"EZ_Features";
		dataUnitName	=	"EZ_AboutUs";
		viewName	=	"EZ_AboutUs_List_View";
	}
	
	@Override
	public ADSY_Clients__AboutUs_Detailed_ViewsDTO createDTO()
	{
		return new ADSY_Clients__AboutUs_Detailed_ViewsDTO();
	}

	
}
