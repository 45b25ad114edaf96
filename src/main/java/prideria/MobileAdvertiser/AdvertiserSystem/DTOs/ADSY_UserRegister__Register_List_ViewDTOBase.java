/*
 * Holds one user row of the Register_List_View view of ADSY_UserRegister as six fields and
 * converts it from and to JSON. load reads each key through the setters, so after a load the
 * DTOState is Modified. createJSON writes the same six keys back through the getters. CreateDTO
 * returns the concrete ADSY_UserRegister__Register_List_ViewDTO subclass.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOBase;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSY_UserRegister__Register_List_ViewDTOBase extends DTOBase {

    protected UUID Serial;
    protected String UserName;
    protected String FullName;
    protected String Mobile;
    protected String Profession;
    protected String Email;

    /**
     * The three names set on inherited fields identify which module, data unit and view this DTO
     * belongs to.
     */
    public ADSY_UserRegister__Register_List_ViewDTOBase() {
        super();
        moduleName = "AdvertiserSystem";
        dataUnitName = "ADSY_UserRegister";
        viewName = "Register_List_View";
    }

    public UUID Serial__Get() {
        return Serial;
    }

    public void Serial__Set(UUID Serial) {
        this.Serial = Serial;
        // Every setter marks the DTO Modified, even if the value is unchanged, so a load also
        // leaves the state Modified.
        DTOState = DTOBase.DTOStates.Modified;
    }

    public String UserName__Get() {
        return UserName;
    }

    public void UserName__Set(String UserName) {
        this.UserName = UserName;
        DTOState = DTOBase.DTOStates.Modified;
    }

    public String FullName__Get() {
        return FullName;
    }

    public void FullName__Set(String FullName) {
        this.FullName = FullName;
        DTOState = DTOBase.DTOStates.Modified;
    }

    public String Mobile__Get() {
        return Mobile;
    }

    public void Mobile__Set(String Mobile) {
        this.Mobile = Mobile;
        DTOState = DTOBase.DTOStates.Modified;
    }

    public String Profession__Get() {
        return Profession;
    }

    public void Profession__Set(String Profession) {
        this.Profession = Profession;
        DTOState = DTOBase.DTOStates.Modified;
    }

    public String Email__Get() {
        return Email;
    }

    public void Email__Set(String Email) {
        this.Email = Email;
        DTOState = DTOBase.DTOStates.Modified;
    }

    @Override
    public void load(JSONObject jobj) throws ParseException, JSONException {
        // getString throws JSONException when a key is missing, and UUID.fromString throws
        // IllegalArgumentException on a malformed Serial, so a partial load can leave earlier
        // fields set.
        Serial__Set(UUID.fromString(jobj.getString("Serial")));
        UserName__Set(jobj.getString("UserName"));
        FullName__Set(jobj.getString("FullName"));
        Mobile__Set(jobj.getString("Mobile"));
        Profession__Set(jobj.getString("Profession"));
        Email__Set(jobj.getString("Email"));
    }

    @Override
    public JSONObject createJSON() throws ParseException, JSONException {
        JSONObject jobj = new JSONObject();
        // A null field is left out of the result, because put with a null value removes the key,
        // and load would then fail on that missing key.
        jobj.put("Serial", Serial__Get());
        jobj.put("UserName", UserName__Get());
        jobj.put("FullName", FullName__Get());
        jobj.put("Mobile", Mobile__Get());
        jobj.put("Profession", Profession__Get());
        jobj.put("Email", Email__Get());
        return jobj;
    }

    @Override
    public ADSY_UserRegister__Register_List_ViewDTO CreateDTO() {
        return new ADSY_UserRegister__Register_List_ViewDTO();
    }
}
