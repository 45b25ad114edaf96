/*
 * Holds one ADSY_Clients record as typed fields with getter and setter pairs, and maps it to and
 * from a JSONObject whose keys match the field names. Each setter marks the object Modified in the
 * inherited DTOState. Because load goes through the setters, a freshly loaded object is also
 * marked Modified. createJSON writes the same thirteen keys that load reads.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOBase;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSY_ClientsDTOBase extends DTOBase {	

	protected UUID Serial;
	protected String ClientsID;
	protected String Name;
	protected String Description;
	protected String EmailSignature;
	protected String FromEmail;
	protected String FromName;
	protected String SMTPServer;
	protected String SMTPPort;
	protected String SMTPUserName;
	protected String SMTPPassword;
	/**
	 * This is the only int field. It is read with getInt and written as a number, while the other
	 * fields are strings or a UUID.
	 */
	protected int StarredItemsDuration;
	protected String AboutUs;
		
	public ADSY_ClientsDTOBase()
	{
	 super();
	 // These inherited fields give DTOBase the module and data unit names. viewName is left empty
	 // for the plain unit.
	 moduleName = "AdvertiserSystem";
	 dataUnitName = "ADSY_Clients";
	 viewName= ""; 
	}
	
	/// <summary>
	/// Is the Data Transfer Object Primary Key
	/// </summary>
	public UUID Serial__Get() {
		return Serial;
	}
	/**
	 * Setting any field, even to its current value, marks the whole object Modified, because no
	 * per-field change tracking is kept.
	 */
	public void Serial__Set(UUID Serial_val) {
		Serial=Serial_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	public String ClientsID__Get() {
		return ClientsID;
	}
	public void ClientsID__Set(String ClientsID_val) {
		ClientsID=ClientsID_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String Name__Get() {
		return Name;
	}
	public void Name__Set(String Name_val) {
		Name=Name_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String Description__Get() {
		return Description;
	}
	public void Description__Set(String Description_val) {
		Description=Description_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String EmailSignature__Get() {
		return EmailSignature;
	}
	public void EmailSignature__Set(String EmailSignature_val) {
		EmailSignature=EmailSignature_val;
		DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String FromEmail__Get() {
		return FromEmail;
	}
	public void FromEmail__Set(String FromEmail_val) {
		FromEmail=FromEmail_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String FromName__Get() {
		return FromName;
	}
	public void FromName__Set(String FromName_val) {
		FromName=FromName_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String SMTPServer__Get() {
		return SMTPServer;
	}
	public void SMTPServer__Set(String SMTPServer_val) {
		SMTPServer=SMTPServer_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String SMTPPort__Get() {
		return SMTPPort;
	}
	public void SMTPPort__Set(String SMTPPort_val) {
		SMTPPort=SMTPPort_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String SMTPUserName__Get() {
		return SMTPUserName;
	}
	public void SMTPUserName__Set(String SMTPUserName_val) {
		SMTPUserName=SMTPUserName_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String SMTPPassword__Get() {
		return SMTPPassword;
	}
	public void SMTPPassword__Set(String SMTPPassword_val) {
		SMTPPassword=SMTPPassword_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public int StarredItemsDuration__Get() {
		return StarredItemsDuration;
	}
	public void StarredItemsDuration__Set(int StarredItemsDuration_val) {
		StarredItemsDuration=StarredItemsDuration_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	 
	public String AboutUs__Get() {
		return AboutUs;
	}
	public void AboutUs__Set(String AboutUs_val) {
		AboutUs=AboutUs_val;
			DTOState=DTOBase.DTOStates.Modified;
	}
	 
	
	
	@Override
	public void load(JSONObject jsonObj) throws ParseException, JSONException {
		// Every key is required. getString and getInt throw JSONException when a key is missing,
		// and UUID.fromString throws IllegalArgumentException on a malformed serial; in either
		// case, fields set before the failure stay changed.
		Serial__Set(UUID.fromString(jsonObj.getString("Serial")));
		ClientsID__Set(jsonObj.getString("ClientsID"));
		Name__Set(jsonObj.getString("Name"));
		Description__Set(jsonObj.getString("Description"));
		EmailSignature__Set(jsonObj.getString("EmailSignature"));
		FromEmail__Set(jsonObj.getString("FromEmail"));
		FromName__Set(jsonObj.getString("FromName"));
		SMTPServer__Set(jsonObj.getString("SMTPServer"));
		SMTPPort__Set(jsonObj.getString("SMTPPort"));
		SMTPUserName__Set(jsonObj.getString("SMTPUserName"));
		SMTPPassword__Set(jsonObj.getString("SMTPPassword"));
		// org.json's getInt also coerces numeric strings, so a value such as "30" loads as 30.
		StarredItemsDuration__Set(jsonObj.getInt("StarredItemsDuration"));
		AboutUs__Set(jsonObj.getString("AboutUs"));
	}
	
	@Override
	public JSONObject createJSON() throws ParseException, JSONException {
		JSONObject jsonObj = new JSONObject();

		// Serial must be set before calling, since toString is called on it directly.
		jsonObj.put("Serial", Serial__Get().toString());
		// org.json's put removes the key when the value is null, so unset string fields are left
		// out of the output rather than written as null.
		jsonObj.put("ClientsID", ClientsID__Get());
		jsonObj.put("Name", Name__Get());
		jsonObj.put("Description", Description__Get());
		jsonObj.put("EmailSignature", EmailSignature__Get());
		jsonObj.put("FromEmail", FromEmail__Get());
		jsonObj.put("FromName", FromName__Get());
		jsonObj.put("SMTPServer", SMTPServer__Get());
		jsonObj.put("SMTPPort", SMTPPort__Get());
		jsonObj.put("SMTPUserName", SMTPUserName__Get());
		jsonObj.put("SMTPPassword", SMTPPassword__Get());
		jsonObj.put("StarredItemsDuration", StarredItemsDuration__Get());
		jsonObj.put("AboutUs", AboutUs__Get());
		return jsonObj;
	}

	
}
