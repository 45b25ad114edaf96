/*
 * Concrete list of gender DTOs that adds only a serialization version number.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_GendersDTOList extends ADSY_GendersDTOListBase  
{

	private static final long serialVersionUID = 7043522218407697393L;
	
	
}
