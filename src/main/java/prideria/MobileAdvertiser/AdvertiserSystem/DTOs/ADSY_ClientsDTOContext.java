/*
 * Concrete context for ADSY_Clients, with all loading and saving inherited from
 * ADSY_ClientsDTOContextBase.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_ClientsDTOContext extends ADSY_ClientsDTOContextBase{	

}
