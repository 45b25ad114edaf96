/*
 * Concrete list class for plain user-register records; construction and element creation come from
 * ADSY_UserRegisterDTOListBase.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_UserRegisterDTOList extends ADSY_UserRegisterDTOListBase {

	private static final long serialVersionUID = 7043522218407697393L;
    
	
}
