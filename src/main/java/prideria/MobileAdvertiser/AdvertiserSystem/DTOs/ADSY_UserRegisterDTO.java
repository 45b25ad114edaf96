/*
 * Concrete user register DTO that adds nothing beyond ADSY_UserRegisterDTOBase.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_UserRegisterDTO extends ADSY_UserRegisterDTOBase
{
	
	public ADSY_UserRegisterDTO()
	{
		super();
	}
	
}
