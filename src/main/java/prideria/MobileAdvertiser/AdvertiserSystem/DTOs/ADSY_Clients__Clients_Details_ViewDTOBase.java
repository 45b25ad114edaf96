/*
 * Holds one row of the client details view: identity fields, an email signature, sender address
 * and name, SMTP server settings and a languages string, mapped to and from org.json objects under
 * keys equal to the field names. Values enter through the setters or through load, which calls the
 * same setters, and leave through createJSON. Every setter sets DTOState to Modified, so both
 * paths leave the object flagged as changed, and createJSON reports that state under the DTOState
 * key.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOBase;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSY_Clients__Clients_Details_ViewDTOBase extends DTOBase
{
		/**
		 * Parsed from the Serial JSON string in load; a value not in UUID form makes
		 * UUID.fromString throw IllegalArgumentException before any other field is read.
		 */
		protected UUID Serial;

		protected String ClientsID;

		protected String Name;

		protected String Description;

		protected String EmailSignature;

		protected String FromEmail;

		protected String FromName;

		protected String SMTPServer;

		/**
		 * Kept as text, so neither the setter nor load checks that it holds a number or a valid
		 * port value.
		 */
		protected String SMTPPort;

		protected String SMTPUserName;

		protected String SMTPPassword;

		/**
		 * Stored as one string; this class neither splits nor validates it.
		 */
		protected String Languages;
	
	
	/**
	 * These three names match those set by ADSY_Clients__Clients_Details_ViewDTOListBase, so a
	 * single DTO and its list carry the same module, data unit and view.
	 */
	public ADSY_Clients__Clients_Details_ViewDTOBase ()
	{
		super();
		moduleName	=	"AdvertiserSystem";
		dataUnitName	=	"ADSY_Clients";
		viewName	=	"Clients_Details_View";
	}

		public UUID Serial__Get()
		{
			return Serial;
		}
		
		/**
		 * Assigns without checks, null included, and always marks the object Modified; the other
		 * eleven setters follow the same pattern.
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
		
	
	

	@SuppressWarnings("unused")

		public String EmailSignature__Get()
		{
			return EmailSignature;
		}
		
		public void	EmailSignature__Set(String valueToBeSet)
		{
			this.EmailSignature = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	@SuppressWarnings("unused")

		public String FromEmail__Get()
		{
			return FromEmail;
		}
		
		public void	FromEmail__Set(String valueToBeSet)
		{
			this.FromEmail = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	@SuppressWarnings("unused")

		public String FromName__Get()
		{
			return FromName;
		}
		
		public void	FromName__Set(String valueToBeSet)
		{
			this.FromName = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	@SuppressWarnings("unused")

		public String SMTPServer__Get()
		{
			return SMTPServer;
		}
		
		public void	SMTPServer__Set(String valueToBeSet)
		{
			this.SMTPServer = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	@SuppressWarnings("unused")

		public String SMTPPort__Get()
		{
			return SMTPPort;
		}
		
		public void	SMTPPort__Set(String valueToBeSet)
		{
			this.SMTPPort = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	@SuppressWarnings("unused")

		public String SMTPUserName__Get()
		{
			return SMTPUserName;
		}
		
		public void	SMTPUserName__Set(String valueToBeSet)
		{
			this.SMTPUserName = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	@SuppressWarnings("unused")

		public String SMTPPassword__Get()
		{
			return SMTPPassword;
		}
		
		public void	SMTPPassword__Set(String valueToBeSet)
		{
			this.SMTPPassword = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	@SuppressWarnings("unused")

		public String Languages__Get()
		{
			return Languages;
		}
		
		public void	Languages__Set(String valueToBeSet)
		{
			this.Languages = valueToBeSet;
			DTOState = DTOStates.Modified;		
		}
		
	
	

	/**
	 * Reads all twelve keys in declaration order with getString; every key is required, and a
	 * JSONException on a missing one leaves the fields before it already set and the rest
	 * unchanged.
	 */
	@Override
	public void load(JSONObject loadDTOJSONObject)   throws ParseException, JSONException  {

		
						Serial__Set(UUID.fromString(loadDTOJSONObject.getString("Serial")));

				
		
				
							ClientsID__Set(loadDTOJSONObject.getString("ClientsID"));

				
		
				
							Name__Set(loadDTOJSONObject.getString("Name"));

				
		
				
							Description__Set(loadDTOJSONObject.getString("Description"));

				
		
				
							EmailSignature__Set(loadDTOJSONObject.getString("EmailSignature"));

				
		
				
							FromEmail__Set(loadDTOJSONObject.getString("FromEmail"));

				
		
				
							FromName__Set(loadDTOJSONObject.getString("FromName"));

				
		
				
							SMTPServer__Set(loadDTOJSONObject.getString("SMTPServer"));

				
		
				
							SMTPPort__Set(loadDTOJSONObject.getString("SMTPPort"));

				
		
				
							SMTPUserName__Set(loadDTOJSONObject.getString("SMTPUserName"));

				
		
				
							SMTPPassword__Set(loadDTOJSONObject.getString("SMTPPassword"));

				
		
				
							Languages__Set(loadDTOJSONObject.getString("Languages"));

				
		

}
	
	/**
	 * Writes the twelve fields and then the DTOState; for example, with only Serial and Name set,
	 * the result holds Serial, Name and DTOState, because org.json put drops a key whose value is
	 * null.
	 */
	@Override
	public JSONObject createJSON() throws ParseException, JSONException  
	{
		JSONObject dtoJSONObject = new JSONObject();

						// Stores the UUID object itself rather than a string, while load reads
						// this key back with getString.
						dtoJSONObject.put("Serial", this.Serial__Get());

				
		
				
									dtoJSONObject.put("ClientsID", this.ClientsID__Get());

				
		
				
									dtoJSONObject.put("Name", this.Name__Get());

				
		
				
									dtoJSONObject.put("Description", this.Description__Get());

				
		
				
									dtoJSONObject.put("EmailSignature", this.EmailSignature__Get());

				
		
				
									dtoJSONObject.put("FromEmail", this.FromEmail__Get());

				
		
				
									dtoJSONObject.put("FromName", this.FromName__Get());

				
		
				
									dtoJSONObject.put("SMTPServer", this.SMTPServer__Get());

				
		
				
									dtoJSONObject.put("SMTPPort", this.SMTPPort__Get());

				
		
				
									dtoJSONObject.put("SMTPUserName", this.SMTPUserName__Get());

				
		
				
									dtoJSONObject.put("SMTPPassword", this.SMTPPassword__Get());

				
		
				
									dtoJSONObject.put("Languages", this.Languages__Get());

				
						dtoJSONObject.put("DTOState", GetDTOState());  
		return dtoJSONObject;

	};


	/**
	 * Returns a new empty details DTO; nothing is copied from this instance.
	 */
	@Override
	public ADSY_Clients__Clients_Details_ViewDTO CreateDTO()
	{
		return new ADSY_Clients__Clients_Details_ViewDTO();
	}


}
