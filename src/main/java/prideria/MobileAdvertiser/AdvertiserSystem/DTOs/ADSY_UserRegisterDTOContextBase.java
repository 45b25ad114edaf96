/*
 * Gives callers typed entry points for reading, saving and deleting user-register records and
 * their three views. The plain-record methods delegate to the inherited load, save and delete and
 * only narrow the types, while createDTO and createDTOList supply the concrete classes for this
 * data unit. Each get...Data method builds a list of name/value filter pairs and creates an empty
 * list of the matching view type. It then hands both to the shared DTOService singleton to fill.
 * Read failures are reported only by a printed stack trace, so callers get whatever the list held
 * when the error occurred.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOContextBase;
import android.Services.DTOService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class ADSY_UserRegisterDTOContextBase extends DTOContextBase {
        
    /**
     * Sets the same data-unit and module names as ADSY_UserRegisterDTOBase; no view name is set
     * here, since each view list type sets its own in its constructor.
     */
    public ADSY_UserRegisterDTOContextBase() {
        	super();
                dataUnitName = "ADSY_UserRegister";
                moduleName = "AdvertiserSystem";
        }

    /**
     * The cast succeeds only when the inherited load() returns an ADSY_UserRegisterDTOList
     * instance; any other list type raises ClassCastException here.
     */
    public ADSY_UserRegisterDTOList loadADSY_UserRegisterDTOList() throws JSONException, ParseException
    {
            return (ADSY_UserRegisterDTOList)load();
    }

    /**
     * The covariant overrides return the concrete user-register types, so code holding this
     * context gets them without casting.
     */
    @Override
    public ADSY_UserRegisterDTO createDTO()
    {
    		return new ADSY_UserRegisterDTO();
    }

    @Override
    public ADSY_UserRegisterDTOList createDTOList()
    {
    		return new ADSY_UserRegisterDTOList();
    }
    
    public void saveADSY_UserRegisterDTO(ADSY_UserRegisterDTO ADSY_UserRegisterDTO)
    {
    		save(ADSY_UserRegisterDTO);
    }

    public void saveADSY_UserRegisterDTOList(ADSY_UserRegisterDTOList ADSY_UserRegisterDTOList)
    {
    		save(ADSY_UserRegisterDTOList);
    }

    public void deleteADSY_UserRegistersDTOList(ADSY_UserRegisterDTOList ADSY_UserRegisterDTOList)
    {
    		delete(ADSY_UserRegisterDTOList);
    }

    public void deleteADSY_UserRegisterDTO(ADSY_UserRegisterDTO ADSY_UserRegisterDTO)
    {
    		delete(ADSY_UserRegisterDTO);
    }
      
        
        public ADSY_UserRegister__Register_List_ViewDTOList getRegister_List_ViewData(UUID ClientSerialFilter)
        {
            DTOService dtoService =  DTOService.getInstance();
            
            ArrayList<NameValuePair> filter = new ArrayList<NameValuePair>();
            // ClientSerialFilter must not be null, because toString() on it throws
            // NullPointerException before any request is made.
            filter.add(new BasicNameValuePair("ClientSerial", ClientSerialFilter.toString()));
            
            
            ADSY_UserRegister__Register_List_ViewDTOList __Register_List_ViewDTOList = new ADSY_UserRegister__Register_List_ViewDTOList();
            
            // On a JSON or parse failure the exception is only printed and the list is still
            // returned, holding whatever getData had added before failing, possibly nothing.
            try {
                dtoService.getData(__Register_List_ViewDTOList, filter);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            
            return __Register_List_ViewDTOList;
        }
    
        public ADSY_UserRegister__Register_List_ViewDTO saveADSY_UserRegister__Register_List_View(ADSY_UserRegister__Register_List_ViewDTO __Register_List_ViewDTO)
        {
                // The cast requires save() to hand back an object of this view DTO type; otherwise
                // ClassCastException is thrown.
                return (ADSY_UserRegister__Register_List_ViewDTO) save(__Register_List_ViewDTO);
        }
        
        public void saveADSY_UserRegister__Register_List_View(ADSY_UserRegister__Register_List_ViewDTOList __Register_List_ViewDTOList)
        {
                save(__Register_List_ViewDTOList);
        }
        /**
         * Every filter argument is an Object turned into text with toString(), so for example a
         * Boolean true for SendInformationFilter is sent as "true"; any null argument throws
         * NullPointerException while the filter list is built.
         */
        public ADSY_UserRegister__Register_ListView_byUserNameDTOList getRegister_ListView_byUserNameData(Object UserNameFilterParameterFilter,Object PasswordFilterParameterFilter,Object EmailFilterParameterFilter,Object SendInformationFilter,UUID ClientSerialFilter)
        {
            DTOService dtoService =  DTOService.getInstance();
            
            ArrayList<NameValuePair> filter = new ArrayList<NameValuePair>();
            // The keys carry a Parameter suffix for user name, password and email but not for
            // SendInformation and ClientSerial; they are sent verbatim, so renaming any of them
            // changes the request.
            filter.add(new BasicNameValuePair("UserNameParameter", UserNameFilterParameterFilter.toString()));
            filter.add(new BasicNameValuePair("PasswordParameter", PasswordFilterParameterFilter.toString()));
            filter.add(new BasicNameValuePair("EmailParameter", EmailFilterParameterFilter.toString()));
            filter.add(new BasicNameValuePair("SendInformation", SendInformationFilter.toString()));
            filter.add(new BasicNameValuePair("ClientSerial", ClientSerialFilter.toString()));
            
            
            ADSY_UserRegister__Register_ListView_byUserNameDTOList __Register_ListView_byUserNameDTOList = new ADSY_UserRegister__Register_ListView_byUserNameDTOList();
            
            try {
                dtoService.getData(__Register_ListView_byUserNameDTOList, filter);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            
            return __Register_ListView_byUserNameDTOList;
        }
    
        public ADSY_UserRegister__Register_ListView_byUserNameDTO saveADSY_UserRegister__Register_ListView_byUserName(ADSY_UserRegister__Register_ListView_byUserNameDTO __Register_ListView_byUserNameDTO)
        {
                return (ADSY_UserRegister__Register_ListView_byUserNameDTO) save(__Register_ListView_byUserNameDTO);
        }
        
        public void saveADSY_UserRegister__Register_ListView_byUserName(ADSY_UserRegister__Register_ListView_byUserNameDTOList __Register_ListView_byUserNameDTOList)
        {
                save(__Register_ListView_byUserNameDTOList);
        }
        public ADSY_UserRegister__Register_Detailed_ViewDTOList getRegister_Detailed_ViewData(UUID SerialFilter)
        {
            DTOService dtoService =  DTOService.getInstance();
            
            ArrayList<NameValuePair> filter = new ArrayList<NameValuePair>();
            // This view is filtered by the record's own Serial rather than by ClientSerial; a null
            // SerialFilter throws NullPointerException.
            filter.add(new BasicNameValuePair("Serial", SerialFilter.toString()));
            
            
            ADSY_UserRegister__Register_Detailed_ViewDTOList __Register_Detailed_ViewDTOList = new ADSY_UserRegister__Register_Detailed_ViewDTOList();
            
            try {
                dtoService.getData(__Register_Detailed_ViewDTOList, filter);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            
            return __Register_Detailed_ViewDTOList;
        }
    
        public ADSY_UserRegister__Register_Detailed_ViewDTO saveADSY_UserRegister__Register_Detailed_View(ADSY_UserRegister__Register_Detailed_ViewDTO __Register_Detailed_ViewDTO)
        {
                return (ADSY_UserRegister__Register_Detailed_ViewDTO) save(__Register_Detailed_ViewDTO);
        }
        
        public void saveADSY_UserRegister__Register_Detailed_View(ADSY_UserRegister__Register_Detailed_ViewDTOList __Register_Detailed_ViewDTOList)
        {
                save(__Register_Detailed_ViewDTOList);
        }
        
}
