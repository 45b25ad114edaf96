package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOContextBase;
import android.Base.Settings.Settings;
import android.Services.DTOService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Data access for ADSY_Clients. Load, save and delete are inherited from DTOContextBase. The view
 * fetchers below call DTOService with name-value parameters.
 */
public class ADSY_ClientsDTOContextBase extends DTOContextBase {	
	public ADSY_ClientsDTOContextBase()
	{
	   super();
	   dataUnitName = "ADSY_Clients";
	   moduleName = "AdvertiserSystem";
	}
	
	/**
	 * 
	 * This Process returns a List of the objects of DataUnit: ADSY_Clients
	 * 
	 * @return DTOList of objects of DataUnit: ADSY_Clients
	 * @throws ParseException 
	 * @throws JSONException 
	 *
	 */
	public ADSY_ClientsDTOList loadADSY_ClientsDTOList() throws JSONException, ParseException
	{
		// The inherited load result is cast; anything other than an ADSY_ClientsDTOList throws
		// ClassCastException.
		return (ADSY_ClientsDTOList)load();
	}
		   
	/**
	 * Factory overrides that supply this unit's DTO and list types.
	 */
	@Override
	public ADSY_ClientsDTO createDTO() {	
		return new ADSY_ClientsDTO();
	}
	
	@Override
	public ADSY_ClientsDTOList createDTOList(){
		return new ADSY_ClientsDTOList();
	}
	
	  /**
	   * This Process inserts ADSY_ClientsDTO into the database.
	   * 
	   * @param DTO
	   *            ADSY_ClientsDTO to be inserted.
	   */
	  public void saveADSY_ClientsDTO(ADSY_ClientsDTO DTO)
	  {
	      save(DTO);
	  }
	  /**
	   * This Process inserts DTOList of ADSY_ClientsDTO into the database.
	   * 
	   * @param DTOList
	   *            DTOList of ADSY_ClientsDTO to be inserted.
	   */
	  public void saveADSY_ClientsDTOList(ADSY_ClientsDTOList DTOList)
	  {
	      save(DTOList);
	  }
	  
	  /**
	   * This Process deletes ADSY_ClientsDTOList from the database.
	   * 
	   * @param DTOList
	   *            DTOList to be deleted.
	   */
	  public void deleteADSY_ClientsDTOList(ADSY_ClientsDTOList DTOList)
	  {
		  delete(DTOList);
	  }
	  
	  /**
	   * This Process deletes ADSY_Clients from the database.
	   * 
	   * @param DTO
	   *            DTO to be deleted.
	   */
	  public void deleteADSY_ClientsDTO(ADSY_ClientsDTO DTO)
	  {
	      delete(DTO);
	  }

 
		    
	 /**
	   * This Process returns a List of the objects of DataUnit: ADSY_Clients__Clients_List for View: Clients_List_View
	   * 
	   * @return DTOList of objects of DataUnit: ADSY_Clients__Clients_List for View: Clients_List_View
	   */
	  public ADSY_Clients__Clients_List_ViewDTOList getClients_List_ViewData()
	  {
		  DTOService dtoService = DTOService.getInstance();
		  // No parameters are added, so the request carries no filter.
		  ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		  ADSY_Clients__Clients_List_ViewDTOList dtoList = new ADSY_Clients__Clients_List_ViewDTOList();
			// JSON and parse errors are only printed. The caller still gets dtoList back, with no
			// sign that the fetch failed.
			try {
				dtoService.getData(dtoList,params);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		return dtoList;
	  }

	  /**
	   * This Process performs Update Operation on View: ADSY_Clients__Clients_List_View to update its Contents.
	   * 
	   * @param dto
	   *            ADSY_Clients__Clients_List_ViewDTO .
	   * @return DTO of updated entity
	   */
	  public ADSY_Clients__Clients_List_ViewDTO saveADSY_Clients__Clients_List_View(ADSY_Clients__Clients_List_ViewDTO dto)
	  {
		  // The cast requires save to return this same view DTO type, or ClassCastException is
		  // thrown.
		  return (ADSY_Clients__Clients_List_ViewDTO) save(dto);
	  }

	  /**
	   * This Process performs Update Operation on View: ADSY_Clients__Clients_List_View to update its Contents.
	   * 
	   * @param DTOList
	   *            DTOList of ADSY_Clients__Clients_List for View: Clients_List_View.
	   */
	  public void saveADSY_Clients__Clients_List_View(ADSY_Clients__Clients_List_ViewDTOList DTOList)
	  {
		  save(DTOList);
	  }

	  
		    
	 /**
	   * This Process returns a List of the objects of DataUnit: ADSY_Clients__Clients_Details for View: Clients_Details_View
	   * 
	   * @return DTOList of objects of DataUnit: ADSY_Clients__Clients_Details for View: Clients_Details_View
	   */
	  public ADSY_Clients__Clients_Details_ViewDTOList getClients_Details_ViewData(UUID Serial)
	  {
		  DTOService dtoService = DTOService.getInstance();
		  ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		  // Serial must be non-null, or toString throws NullPointerException. It is sent as the
		  // "Serial" parameter.
		  NameValuePair pair_Serial = new BasicNameValuePair("Serial", Serial.toString());
		  params.add(pair_Serial);
		  ADSY_Clients__Clients_Details_ViewDTOList dtoList = new ADSY_Clients__Clients_Details_ViewDTOList();
			try {
				dtoService.getData(dtoList,params);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		return dtoList;
	  }

	  /**
	   * This Process performs Update Operation on View: ADSY_Clients__Clients_Details_View to update its Contents.
	   * 
	   * @param dto
	   *            ADSY_Clients__Clients_Details_ViewDTO .
	   * @return DTO of updated entity
	   */
	  public ADSY_Clients__Clients_Details_ViewDTO saveADSY_Clients__Clients_Details_View(ADSY_Clients__Clients_Details_ViewDTO dto)
	  {
		  return (ADSY_Clients__Clients_Details_ViewDTO) save(dto);
	  }

	  /**
	   * This Process performs Update Operation on View: ADSY_Clients__Clients_Details_View to update its Contents.
	   * 
	   * @param DTOList
	   *            DTOList of ADSY_Clients__Clients_Details for View: Clients_Details_View.
	   */
	  public void saveADSY_Clients__Clients_Details_View(ADSY_Clients__Clients_Details_ViewDTOList DTOList)
	  {
		  save(DTOList);
	  }

	  
		    
	 /**
	   * This Process returns a List of the objects of DataUnit: ADSY_Clients__AboutUs_Detailed_Views for View: AboutUs_Detailed_Views
	   * 
	   * @return DTOList of objects of DataUnit: ADSY_Clients__AboutUs_Detailed_Views for View: AboutUs_Detailed_Views
	   */
	  public ADSY_Clients__AboutUs_Detailed_ViewsDTOList getAboutUs_Detailed_ViewsData(UUID Serial)
	  {
		  DTOService dtoService = DTOService.getInstance();
		  ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		  NameValuePair pair_Serial = new BasicNameValuePair("Serial", Serial.toString());
		  params.add(pair_Serial);
		  
		  // A null language is replaced with "en" and written back into the shared Settings, so
		  // later readers see "en" too.
		  if(Settings.CurrentLanguage==null)
			   Settings.CurrentLanguage = "en";
		  
		  // The current language code is sent along with Serial as the "Language" parameter.
		  NameValuePair param_Language = new BasicNameValuePair("Language",Settings.CurrentLanguage);
		  params.add(param_Language);
		  
		  ADSY_Clients__AboutUs_Detailed_ViewsDTOList dtoList = new ADSY_Clients__AboutUs_Detailed_ViewsDTOList();
			try {
				dtoService.getData(dtoList,params);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		return dtoList;
	  }

	  /**
	   * This Process performs Update Operation on View: ADSY_Clients__AboutUs_Detailed_Views to update its Contents.
	   * 
	   * @param dto
	   *            ADSY_Clients__AboutUs_Detailed_ViewsDTO .
	   * @return DTO of updated entity
	   */
	  public ADSY_Clients__AboutUs_Detailed_ViewsDTO saveADSY_Clients__AboutUs_Detailed_Views(ADSY_Clients__AboutUs_Detailed_ViewsDTO dto)
	  {
		  return (ADSY_Clients__AboutUs_Detailed_ViewsDTO) save(dto);
	  }

	  /**
	   * This Process performs Update Operation on View: ADSY_Clients__AboutUs_Detailed_Views to update its Contents.
	   * 
	   * @param DTOList
	   *            DTOList of ADSY_Clients__AboutUs_Detailed_Views for View: AboutUs_Detailed_Views.
	   */
	  public void saveADSY_Clients__AboutUs_Detailed_Views(ADSY_Clients__AboutUs_Detailed_ViewsDTOList DTOList)
	  {
		  save(DTOList);
	  }

	  
		    
	 /**
	   * This Process returns a List of the objects of DataUnit: ADSY_Clients__Clients_Browse for View: Clients_Browse_View
	   * 
	   * @return DTOList of objects of DataUnit: ADSY_Clients__Clients_Browse for View: Clients_Browse_View
	   */
	  public ADSY_Clients__Clients_Browse_ViewDTOList getClients_Browse_ViewData()
	  {
		  // Like the list view, this sends an empty parameter list.
		  DTOService dtoService = DTOService.getInstance();
		  ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		  ADSY_Clients__Clients_Browse_ViewDTOList dtoList = new ADSY_Clients__Clients_Browse_ViewDTOList();
			try {
				dtoService.getData(dtoList,params);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		return dtoList;
	  }

	  /**
	   * This Process performs Update Operation on View: ADSY_Clients__Clients_Browse_View to update its Contents.
	   * 
	   * @param dto
	   *            ADSY_Clients__Clients_Browse_ViewDTO .
	   * @return DTO of updated entity
	   */
	  public ADSY_Clients__Clients_Browse_ViewDTO saveADSY_Clients__Clients_Browse_View(ADSY_Clients__Clients_Browse_ViewDTO dto)
	  {
		  return (ADSY_Clients__Clients_Browse_ViewDTO) save(dto);
	  }

	  /**
	   * This Process performs Update Operation on View: ADSY_Clients__Clients_Browse_View to update its Contents.
	   * 
	   * @param DTOList
	   *            DTOList of ADSY_Clients__Clients_Browse for View: Clients_Browse_View.
	   */
	  public void saveADSY_Clients__Clients_Browse_View(ADSY_Clients__Clients_Browse_ViewDTOList DTOList)
	  {
		  save(DTOList);
	  }

	  

  
}
