/*
 * Concrete list of ADSY_Clients objects, with its behaviour inherited from
 * ADSY_ClientsDTOListBase.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_ClientsDTOList extends ADSY_ClientsDTOListBase {
	private static final long serialVersionUID = 7043522218407697393L;

	

}
