/*
 * Configures a DTO list for the Register_List_View of ADSY_UserRegister by naming the module, data
 * unit and view on the base. Its createDTO supplies each new
 * ADSY_UserRegister__Register_List_ViewDTO item.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOListBase;

public class ADSY_UserRegister__Register_List_ViewDTOListBase extends DTOListBase {

    private static final long serialVersionUID = 2332365679164948601L;

    public ADSY_UserRegister__Register_List_ViewDTOListBase() {
        super();
        moduleName = "AdvertiserSystem";
        dataUnitName = "ADSY_UserRegister";
        viewName = "Register_List_View";
    }

    @Override
    public ADSY_UserRegister__Register_List_ViewDTO createDTO() {
        return new ADSY_UserRegister__Register_List_ViewDTO();
    }
}
