/*
 * Concrete list type for this view; it adds only a serialization ID to its base.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_UserRegister__Register_List_ViewDTOList extends ADSY_UserRegister__Register_List_ViewDTOListBase {

    private static final long serialVersionUID = 7043522218407697393L;
}
