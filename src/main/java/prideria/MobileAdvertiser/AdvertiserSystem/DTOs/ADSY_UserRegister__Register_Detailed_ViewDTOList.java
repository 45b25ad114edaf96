/*
 * Concrete list of Register_Detailed_View rows; naming and element creation come from its base
 * class.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_UserRegister__Register_Detailed_ViewDTOList extends ADSY_UserRegister__Register_Detailed_ViewDTOListBase {

	private static final long serialVersionUID = 7043522218407697393L;
    
	
}
