/*
 * Holds one user-register record (serial, login, contact, profession, gender id and client serial)
 * and converts it to and from JSON for the AdvertiserSystem module. The constructor tags the
 * object with its module and data-unit names and an empty view name. Every setter stores its value
 * and then sets DTOState to Modified. load() goes through those setters, so a record just filled
 * from JSON is already Modified. createJSON() writes the same nine keys that load() reads.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOBase;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

 public class ADSY_UserRegisterDTOBase extends DTOBase {
  
        /**
         * load() requires this to arrive as a well-formed UUID string; otherwise UUID.fromString
         * throws IllegalArgumentException.
         */
        protected UUID Serial;
        protected String UserName;
        protected String Password;
        protected String Email;
        protected String FullName;
        protected String Profession;
        protected String Mobile;
        /**
         * Plain int, so a record never given a value holds 0 rather than null, and createJSON()
         * always emits this key.
         */
        protected int GendersID;
        /**
         * Nothing here replaces a JSON null with another value, so load() fails when the response
         * carries null for ClientSerial, because UUID.fromString rejects the text "null".
         */
        protected UUID ClientSerial;
            
            public ADSY_UserRegisterDTOBase() {
            	super();
                moduleName = "AdvertiserSystem";
                dataUnitName = "ADSY_UserRegister";
                // Empty here, whereas the view DTOs of the same data unit set a view name such as
                // Register_Detailed_View.
                viewName = "";
            }
            
            public UUID Serial__Get() {
                    return Serial;
            }
            
            public void  Serial__Set(UUID Serial)
            {
                   this.Serial = Serial;
                   
                   // Marks the record Modified unconditionally, even when the new value equals the
                   // old one; every setter below follows the same pattern.
                   DTOState = DTOStates.Modified;
            }
            
            public String UserName__Get() {
                    return UserName;
            }
            
            public void  UserName__Set(String UserName)
            {
                   
                   this.UserName = UserName;
                   
                   DTOState = DTOStates.Modified;
                   
            }
            
            public String Password__Get() {
                    return Password;
            }
            
            public void  Password__Set(String Password)
            {
                   
                   this.Password = Password;
                   
                   DTOState = DTOStates.Modified;
                   
            }
            
            public String Email__Get() {
                    return Email;
            }
            
            public void  Email__Set(String Email)
            {
                   
                   this.Email = Email;
                   
                   DTOState = DTOStates.Modified;
                   
            }
            
            public String FullName__Get() {
                    return FullName;
            }
            
            public void  FullName__Set(String FullName)
            {
                   
                   this.FullName = FullName;
                   
                   DTOState = DTOStates.Modified;
                   
            }
            
            public String Profession__Get() {
                    return Profession;
            }
            
            public void  Profession__Set(String Profession)
            {
                   
                   this.Profession = Profession;
                   
                   DTOState = DTOStates.Modified;
                   
            }
            
            public String Mobile__Get() {
                    return Mobile;
            }
            
            public void  Mobile__Set(String Mobile)
            {
                   
                   this.Mobile = Mobile;
                   
                   DTOState = DTOStates.Modified;
                   
            }
            
            public int GendersID__Get() {
                    return GendersID;
            }
            
            public void  GendersID__Set(int GendersID)
            {
                   
                   this.GendersID = GendersID;
                   
                   DTOState = DTOStates.Modified;
                   
            }
            
            public UUID ClientSerial__Get() {
                    return ClientSerial;
            }
            
            public void  ClientSerial__Set(UUID ClientSerial)
            {
                   this.ClientSerial = ClientSerial;
                   
                   DTOState = DTOStates.Modified;
            }
            
            @Override
            public void load(JSONObject jsonObject) throws ParseException, JSONException {
                // Each getString or getInt throws JSONException if its key is absent, so a
                // response missing any key stops loading part-way with the earlier fields already
                // set.
                Serial__Set(UUID.fromString(jsonObject.getString("Serial")));
                UserName__Set(jsonObject.getString("UserName"));
                Password__Set(jsonObject.getString("Password"));
                Email__Set(jsonObject.getString("Email"));
                FullName__Set(jsonObject.getString("FullName"));
                Profession__Set(jsonObject.getString("Profession"));
                Mobile__Set(jsonObject.getString("Mobile"));
                // getInt accepts a number or a numeric string such as "2" and throws JSONException
                // for anything else.
                GendersID__Set(jsonObject.getInt("GendersID"));
                ClientSerial__Set(UUID.fromString(jsonObject.getString("ClientSerial")));
            }

            
            @Override
            public JSONObject createJSON() throws ParseException, JSONException {
                JSONObject jsonObject = new JSONObject();

                    // JSONObject.put with a null value removes the key instead of storing it, so
                    // any String or UUID field left null is simply absent from the output.
                    jsonObject.put("Serial",Serial__Get());
                    jsonObject.put("UserName",UserName__Get());
                    jsonObject.put("Password",Password__Get());
                    jsonObject.put("Email",Email__Get());
                    jsonObject.put("FullName",FullName__Get());
                    jsonObject.put("Profession",Profession__Get());
                    jsonObject.put("Mobile",Mobile__Get());
                    jsonObject.put("GendersID",GendersID__Get());
                    jsonObject.put("ClientSerial",ClientSerial__Get());

                return jsonObject;
            }



}
