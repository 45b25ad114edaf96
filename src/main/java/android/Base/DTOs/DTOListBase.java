package android.Base.DTOs;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DTOListBase extends ArrayList<DTOBase> {
	private static final long serialVersionUID = -1505932681381347905L;
	public String moduleName = "";
	public String dataUnitName = "";
	public String viewName = "";
	
	public DTOListBase()
	{}
	
	/**
	 * Null or empty input leaves the list unchanged; parsed records are appended after the
	 * existing items.
	 */
	public void load(String Json) throws JSONException, ParseException
	{
		// The JSON must be an array at top level, or the cast throws.
		if(Json != null && !Json.isEmpty())
		{
			// Create an array object from the tokener:
     		JSONArray object = (JSONArray) new JSONTokener(Json).nextValue();
			
			//Create all DTOs from all records in the list
			for (int i = 0; i < object.length(); i++)
			{
				//Create a new DTO for this item
				DTOBase dto = createDTO();
				//Get a JSON Record.
				JSONObject rec = object.getJSONObject(i);

				//Let the DTO parse the record and set its values
				dto.load(rec);

				//Add the DTO to the list
				this.add(dto);
			}
		}
	}
	
	/**
	 * Returns null here, so load throws on the first record unless this is overridden.
	 */
	public DTOBase createDTO()
	{
		return null;
	}
}
