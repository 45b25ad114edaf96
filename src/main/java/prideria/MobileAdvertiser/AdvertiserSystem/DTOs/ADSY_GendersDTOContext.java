/*
 * Concrete gender context that adds nothing beyond ADSY_GendersDTOContextBase.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_GendersDTOContext extends ADSY_GendersDTOContextBase
{

	public ADSY_GendersDTOContext()
	{
		super();
	}
	
}
