/*
 * Concrete list of client list DTOs that adds only a serialization version number.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_Clients__Clients_List_ViewDTOList extends ADSY_Clients__Clients_List_ViewDTOListBase  
{

	private static final long serialVersionUID = 7043522218407697393L;
	
	
}
