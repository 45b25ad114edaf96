/*
 * Carries one About Us record, a Serial UUID and an AboutUs text, and converts it to and from
 * org.json objects. Every setter marks the object Modified through the inherited DTOState, and
 * load goes through the setters, so a freshly loaded object also ends up Modified.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOBase;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSY_Clients__AboutUs_Detailed_ViewsDTOBase extends DTOBase
{
		protected String AboutUs;

		protected UUID Serial;
	
	
	public ADSY_Clients__AboutUs_Detailed_ViewsDTOBase ()
	{
		super();
		moduleName	=	"EZ_Features";
		dataUnitName	=	"EZ_AboutUs";
		viewName	=	"EZ_AboutUs_List_View";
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

		public String AboutUs__Get()
		{
			return AboutUs;
		}
		
		public void	AboutUs__Set(String valueToBeSet)
		{
			this.AboutUs = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	/**
	 * Reads both keys with getString, so a missing key raises JSONException, and a Serial that is
	 * not in UUID form makes UUID.fromString throw IllegalArgumentException.
	 */
	@Override
	public void load(JSONObject loadDTOJSONObject)   throws ParseException, JSONException  {

		
						Serial__Set(UUID.fromString(loadDTOJSONObject.getString("Serial")));


						AboutUs__Set(loadDTOJSONObject.getString("AboutUs"));

				
		

}
	
	/**
	 * Adds the current DTOState after the fields; a null field is left out, since org.json put
	 * removes the key when given null.
	 */
	@Override
	public JSONObject createJSON() throws ParseException, JSONException  
	{
		JSONObject dtoJSONObject = new JSONObject();

						dtoJSONObject.put("Serial", this.Serial__Get());

				
		
				
									dtoJSONObject.put("AboutUs", this.AboutUs__Get());

				
						dtoJSONObject.put("DTOState", GetDTOState());  
		return dtoJSONObject;

	};


	@Override
	public ADSY_Clients__AboutUs_Detailed_ViewsDTO CreateDTO()
	{
		return new ADSY_Clients__AboutUs_Detailed_ViewsDTO();
	}


}
