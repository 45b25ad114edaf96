/*
 * Concrete client data object, with all fields and JSON mapping inherited from
 * ADSY_ClientsDTOBase.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_ClientsDTO extends ADSY_ClientsDTOBase{

}
