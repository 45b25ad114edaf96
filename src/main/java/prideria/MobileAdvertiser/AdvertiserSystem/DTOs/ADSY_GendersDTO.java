/*
 * Concrete gender DTO that adds nothing beyond ADSY_GendersDTOBase.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_GendersDTO extends ADSY_GendersDTOBase
{
	
	public ADSY_GendersDTO()
	{
		super();
	}
	
}
