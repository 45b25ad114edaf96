/*
 * Holds one row of the client browse view (Serial, ClientsID, Name, Description) and maps it to
 * and from org.json objects under keys equal to the field names. The constructor tags the object
 * with module, data unit and view names that match ADSY_Clients__Clients_Browse_ViewDTOListBase.
 * Each setter sets DTOState to Modified, and load calls the setters, so loading leaves the object
 * Modified.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOBase;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSY_Clients__Clients_Browse_ViewDTOBase extends DTOBase
{
		protected UUID Serial;

		protected String ClientsID;

		protected String Name;

		protected String Description;
	
	
	public ADSY_Clients__Clients_Browse_ViewDTOBase ()
	{
		super();
		moduleName	=	"AdvertiserSystem";
		dataUnitName	=	"ADSY_Clients";
		viewName	=	"Clients_Browse_View";
	}

		public UUID Serial__Get()
		{
			return Serial;
		}
		
		/**
		 * Changing any field, even to the value it already holds, flags the object Modified.
		 */
		public void	Serial__Set(UUID valueToBeSet)
		{
			this.Serial = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
	

	

	@SuppressWarnings("unused")

		public String ClientsID__Get()
		{
			return ClientsID;
		}
		
		public void	ClientsID__Set(String valueToBeSet)
		{
			this.ClientsID = valueToBeSet;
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
	 * Fields are read in a fixed order through getString; if a later key is absent, the
	 * JSONException leaves the earlier fields already set.
	 */
	@Override
	public void load(JSONObject loadDTOJSONObject)   throws ParseException, JSONException  {

		
						Serial__Set(UUID.fromString(loadDTOJSONObject.getString("Serial")));

				
		
				
							ClientsID__Set(loadDTOJSONObject.getString("ClientsID"));

				
		
				
							Name__Set(loadDTOJSONObject.getString("Name"));

				
		
				
							Description__Set(loadDTOJSONObject.getString("Description"));

				
		

}
	
	/**
	 * Unlike the details DTO, no DTOState key is written here; null fields are dropped because
	 * org.json put removes a key given null.
	 */
	@Override
	public JSONObject createJSON() throws ParseException, JSONException  
	{
		JSONObject dtoJSONObject = new JSONObject();

						dtoJSONObject.put("Serial", this.Serial__Get());

				
		
				
									dtoJSONObject.put("ClientsID", this.ClientsID__Get());

				
		
				
									dtoJSONObject.put("Name", this.Name__Get());

				
		
				
									dtoJSONObject.put("Description", this.Description__Get());

				
			return dtoJSONObject;

	};

	
	@Override
	public ADSY_Clients__Clients_Browse_ViewDTO CreateDTO()
	{
		return new ADSY_Clients__Clients_Browse_ViewDTO();
	}


}
