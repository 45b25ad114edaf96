/*
 * Base data-access context that forwards loads, key lookups, saves and deletes to the shared
 * DTOService instance. load asks createDTOList for a list, which subclasses supply by overriding
 * it, and then lets the service fill that list.
 */
package android.Base.DTOs;

import android.Services.DTOService;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;

public class DTOContextBase {
	public String moduleName = "";
	public String dataUnitName = "";
	/**
	 * A single service instance is taken from getInstance at construction and used by every call
	 * here.
	 */
	private DTOService service = DTOService.getInstance();
	
	public DTOContextBase()	{}
    
    public DTOListBase load() throws JSONException, ParseException {
    	DTOListBase list = createDTOList();
    	service.getData(list);
    	return list;
    }
    
    public DTOBase getByKey(UUID key)
    	throws ParseException
    {
    	return service.getDataByID(key);
    }
    
    
    public DTOBase getByKey(int key)
        	throws ParseException
        {
    	return service.getDataByID(key);
    }
    
    public void save(DTOListBase dtoList)
    {
    	// Saves one item at a time in list order; an empty list makes no service calls.
    	for(int index=0; index < dtoList.size(); index++)
    		service.save(dtoList.get(index));
    }
    
    public DTOBase save(DTOBase dto)
    {
		service.save(dto);
		// Returns the same object that was passed in, after the service call.
		return dto;
    }

    public void delete(DTOListBase dtoList)
    {
    	for(int index=0; index < dtoList.size(); index++)
    		service.delete(dtoList.get(index));
    }

    public void delete(DTOBase dto)
    {
    	service.delete(dto);
    }
    
    public void delete(UUID key)
    {
    	service.delete(key);
    }
    
    public void delete(int key)
    {
    	service.delete(key);
    }
    
    public DTOListBase createDTOList()
    {
    	return null;
    }

    public DTOBase createDTO()
    {
    	return null;
    }    
}
