/*
 * Concrete row type for Register_List_View; all fields and behavior come from its base class.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_UserRegister__Register_List_ViewDTO extends ADSY_UserRegister__Register_List_ViewDTOBase  {

}
