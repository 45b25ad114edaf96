/*
 * Concrete list of Register_ListView_byUserName rows; naming and element creation come from its
 * base class.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_UserRegister__Register_ListView_byUserNameDTOList extends ADSY_UserRegister__Register_ListView_byUserNameDTOListBase {

	private static final long serialVersionUID = 7043522218407697393L;
    
	
}
