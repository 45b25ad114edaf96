/*
 * Concrete client browse DTO that adds nothing beyond its base class.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_Clients__Clients_Browse_ViewDTO extends ADSY_Clients__Clients_Browse_ViewDTOBase
{
	
	public ADSY_Clients__Clients_Browse_ViewDTO()
	{
		super();
	}
	
}
