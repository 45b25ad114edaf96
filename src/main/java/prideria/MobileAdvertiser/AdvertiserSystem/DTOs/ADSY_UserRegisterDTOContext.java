/*
 * Empty subclass; every load, save, delete and view query comes from
 * ADSY_UserRegisterDTOContextBase.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_UserRegisterDTOContext extends ADSY_UserRegisterDTOContextBase {
        
    
}
