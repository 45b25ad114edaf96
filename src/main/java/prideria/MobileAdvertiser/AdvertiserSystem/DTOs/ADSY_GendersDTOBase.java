/*
 * Holds one gender entry as an int GendersID and a Description, converting it to and from org.json
 * objects; every setter, and so load, marks the object Modified.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOBase;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSY_GendersDTOBase extends DTOBase
{
		/**
		 * A primitive int, so a new object reports 0 until a value is set or loaded.
		 */
		protected int GendersID;

		protected String Description;
	
	
	public ADSY_GendersDTOBase ()
	{
		super();
		moduleName	=	"AdvertiserSystem";
		dataUnitName	=	"ADSY_Genders";
		viewName	=	"";
	}

		public int GendersID__Get()
		{
			return GendersID;
		}
		
		public void	GendersID__Set(int valueToBeSet)
		{
			this.GendersID = valueToBeSet;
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
	 * getInt throws JSONException when GendersID is absent or cannot be read as an int, before
	 * Description is touched.
	 */
	@Override
	public void load(JSONObject loadDTOJSONObject)   throws ParseException, JSONException  {

		
						GendersID__Set(loadDTOJSONObject.getInt("GendersID"));

				
		
				
							Description__Set(loadDTOJSONObject.getString("Description"));

				
		

}
	
	/**
	 * Writes no DTOState key; GendersID is always present since an int is never null.
	 */
	@Override
	public JSONObject createJSON() throws ParseException, JSONException  
	{
		JSONObject dtoJSONObject = new JSONObject();

						dtoJSONObject.put("GendersID", this.GendersID__Get());

				
		
				
									dtoJSONObject.put("Description", this.Description__Get());

				
			return dtoJSONObject;

	};

	
}
