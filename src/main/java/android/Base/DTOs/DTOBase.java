package android.Base.DTOs;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class DTOBase {
	//Variable for state management
	public DTOStates DTOState;
	public String moduleName = "";
	public String dataUnitName = "";
	public String viewName = "";

	/**
	 * Codes follow declaration order: None is "0" up to Invalid as "5".
	 */
	public static enum DTOStates {
		None,
		New,
		Updated,
		Modified,
		Deleted,
		Invalid
	}

	/**
	 * Codes follow DTOStates: None is "0" up to Invalid as "5".
	 */
	public String GetDTOState()
	{
		String retString = "0";
		
		switch(DTOState)
		{
		case None:
			retString = "0";
			break;
		case New:
			retString = "1";
			break;			
		case Updated:
			retString = "2";
			break;
		case Modified:
			retString = "3";
			break;
		case Deleted:
			retString = "4";
			break;
		case Invalid:
			retString = "5";
			break;
		default:
			retString = "0";
			break;
		}
		
		return retString;
	}
	
	public void load(JSONObject Record) throws ParseException, JSONException {
	}
	
	public JSONObject createJSON() throws ParseException, JSONException {
		return null;
	}
	
	public DTOBase()
	{
		// Each DTO has its own state, New until it is changed.
		DTOState = DTOStates.New;
	}
	
	public DTOBase CreateDTO()
	{
		return null;
	}
}
