/*
 * Holds one row of the client list view, a Serial UUID plus Name and Description, and maps it to
 * and from org.json objects keyed by the field names. Its module, data unit and view names match
 * ADSY_Clients__Clients_List_ViewDTOListBase. Setters set DTOState to Modified and load calls
 * them, so a loaded object is Modified.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOBase;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSY_Clients__Clients_List_ViewDTOBase extends DTOBase
{
		protected UUID Serial;

		protected String Name;

		protected String Description;
	
	
	public ADSY_Clients__Clients_List_ViewDTOBase ()
	{
		super();
		moduleName	=	"AdvertiserSystem";
		dataUnitName	=	"ADSY_Clients";
		viewName	=	"Clients_List_View";
	}

		public UUID Serial__Get()
		{
			return Serial;
		}
		
		public void	Serial__Set(UUID valueToBeSet)
		{
			this.Serial = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
	

	

	@SuppressWarnings("unused")

		public String Name__Get()
		{
			return Name;
		}
		
		public void	Name__Set(String valueToBeSet)
		{
			this.Name = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	@SuppressWarnings("unused")

		public String Description__Get()
		{
			return Description;
		}
		
		public void	Description__Set(String valueToBeSet)
		{
			this.Description = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	/**
	 * Requires all three keys; a Serial not in UUID form throws IllegalArgumentException from
	 * UUID.fromString before Name and Description are read.
	 */
	@Override
	public void load(JSONObject loadDTOJSONObject)   throws ParseException, JSONException  {

		
						Serial__Set(UUID.fromString(loadDTOJSONObject.getString("Serial")));

				
		
				
							Name__Set(loadDTOJSONObject.getString("Name"));

				
		
				
							Description__Set(loadDTOJSONObject.getString("Description"));

				
		

}
	
	/**
	 * Writes no DTOState key, and a null Name or Description is left out because org.json put
	 * removes a key given null.
	 */
	@Override
	public JSONObject createJSON() throws ParseException, JSONException  
	{
		JSONObject dtoJSONObject = new JSONObject();

						dtoJSONObject.put("Serial", this.Serial__Get());

				
		
				
									dtoJSONObject.put("Name", this.Name__Get());

				
		
				
									dtoJSONObject.put("Description", this.Description__Get());

				
			return dtoJSONObject;

	};

	
	@Override
	public ADSY_Clients__Clients_List_ViewDTO CreateDTO()
	{
		return new ADSY_Clients__Clients_List_ViewDTO();
	}


}
