/*
 * Concrete AboutUs detail view object, with fields and mapping inherited from its Base class.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

public class ADSY_Clients__AboutUs_Detailed_ViewsDTO extends ADSY_Clients__AboutUs_Detailed_ViewsDTOBase{

}
