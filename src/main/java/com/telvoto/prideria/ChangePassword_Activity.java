/*
 * Screen where the logged-in user changes their password. onCreate starts
 * ChangePasswordDataLoader, whose result lands in FillData, and reads the last stored password
 * from shared preferences. Save checks the input and builds the full profile as JSON with the new
 * password. It then posts that JSON synchronously to the update endpoint, inside a progress
 * dialog. The "Serial" in the reply picks between an error alert and success. On success the code
 * stores the new serial, the new password and the login state, then returns to MainActivity.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword_Activity  extends Activity {
    EditText etxt_OldPassword = null;
    EditText etxt_newPassword;
    EditText etxt_repeatePassword;
    public ProgressDialog progDailog;
    /**
     * Save requires the typed old password to equal this value. If no non-empty password was
     * stored, it stays null and no input matches.
     */
    String oldPassword;


    /**
     * FillData sets these from the loader. If Save runs before the loader finishes, they are null,
     * and JSONObject.put with a null value leaves those keys out of the request.
     */
    String name;
    String birthdate;
    String street;
    String email;
    String country;
    String city;
    String area;
    String mobile ;
    String gender;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword_activity);

        etxt_OldPassword = (EditText) findViewById(R.id.etxtOldPassword);
        etxt_newPassword = (EditText) findViewById(R.id.etxtnewpassword);
        etxt_repeatePassword = (EditText) findViewById(R.id.etxtRepeatNewPassword);

        ChangePasswordDataLoader oldDataLoader = new ChangePasswordDataLoader(Settings.getLoginUserSerial().toString(), this);
        oldDataLoader.execute();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The password saved after the last successful change on this device is the reference for
        // the old-password check.
        String _oldPassword= sharedPrefs.getString("OldPassword", "");
        if(!_oldPassword.equalsIgnoreCase("")) {
            oldPassword= _oldPassword;
        }

    }

    public void Save(View v){
        if(etxt_OldPassword.getText().toString().equalsIgnoreCase("")){

            Toast.makeText(this,getString(R.string.Msg_RequiredPassword),Toast.LENGTH_SHORT).show();
            return;
        }
        if(etxt_newPassword.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(this,getString(R.string.Msg_RequiredPassword),Toast.LENGTH_SHORT).show();
            return;
        }


        // This comparison is case-sensitive, unlike the empty-field checks above.
        if(!etxt_OldPassword.getText().toString().equals(oldPassword)){
            Toast.makeText(this,getString(R.string.Msg_oldPasswordNotMatched),Toast.LENGTH_SHORT).show();
            return;
        }


        if(!etxt_newPassword.getText().toString().equals(etxt_repeatePassword.getText().toString())){
            Toast.makeText(this,getString(R.string.Msg_ConfirmPassword),Toast.LENGTH_SHORT).show();
            return;
        }

        String Password = etxt_newPassword.getText().toString();
        // Backslash, dot, space and slash are rejected, so "my pass" or "a.b" brings up the format
        // alert and nothing is sent.
        if(Password.contains("\\")||  Password.contains(".")||  Password.contains(" ")||  Password.contains("/")){

            AlertDialog alertDialog = new AlertDialog.Builder(
                    ChangePassword_Activity.this).create();
            alertDialog.setTitle(getString(R.string.Msg_ErrorTitle));
            alertDialog.setMessage(getString(R.string.Msg_FormatPassword));
            alertDialog.setButton(getString(R.string.Msg_OK),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            alertDialog.setIcon(R.drawable.ic_launcher);
            alertDialog.show();
            return;
        }
        String clientID = getString(R.string.ClientID);
        String android_id = Secure.getString(getBaseContext().getContentResolver(),
                Secure.ANDROID_ID);

        // Each put has its own try, so a failing key does not stop the rest. The request carries
        // the whole profile alongside the new password.
        JSONObject object = new JSONObject();
        try {
            object.put("Serial",Settings.getLoginUserSerial());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("Name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("password", etxt_newPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("Gender", gender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("Birthdate", birthdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("country", country);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("area", area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("street", street);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put("ClientSerial", clientID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the request, and onFinishDataLoading after the catch blocks
        // dismisses it on every path, including caught exceptions.
        onStartDataLoading();
        try {

            // Save runs on the main thread from a click. The permissive thread policy lets the
            // blocking HTTP call below run there.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            HttpClient httpclient2 = new DefaultHttpClient();
            HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl()+"/EZ_Users__EZ_Users__Update");
            StringEntity se2 = new StringEntity(
                    object.toString(), "UTF-8");
            se2.setContentType("application/json");
            httpost2.setEntity(se2);
            httpost2.setHeader("Accept", "application/json");
            httpost2.setHeader("Content-type", "application/json");

            HttpResponse response2 = httpclient2.execute(httpost2);
            if (response2 != null) {
                // getResponse returns the reply's "Serial" value, or the raw body if it is not
                // JSON. A value that is not a UUID throws IllegalArgumentException, which is
                // caught below, so no alert is shown.
                UUID jsonResponse  = UUID.fromString(getResponse(response2.getEntity()));
                // A reply equal to this fixed serial shows the error alert and stores nothing. Any
                // other serial counts as success.
                if(jsonResponse.toString().equals("00000000-0000-0000-0000-000000000000")){
                    AlertDialog alert = new AlertDialog.Builder(this)
                            .create();
                    alert.setTitle(getString(R.string.Msg_ErrorTitle));
                    alert.setMessage(getString(R.string.Msg_EmailNotFound));
                    alert.setButton(getString(R.string.Msg_OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alert.setIcon(R.drawable.ic_launcher);
                    alert.show();
                }
                else {
                    // Only a successful update replaces the logged-in serial.
                    Settings.setLoginUserSerial(jsonResponse);
                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    // The new password becomes the reference for the old-password check on the
                    // next visit.
                    editor.putString("OldPassword", etxt_newPassword.getText().toString());
                    editor.apply();

                    // When MainActivity is alive, its own setLoginState updates the login;
                    // otherwise Settings is written directly.
                    if (MainActivity.getInstance() != null)
                    {
                        MainActivity.getInstance().setLoginState(true, jsonResponse, name);
                    }
                    else
                    {
                        Settings.setLoginState(true);
                        Settings.setLoginUserName(name);
                    }
                    Intent i = new Intent(this, MainActivity.class);
                    // CLEAR_TOP returns to an existing MainActivity and finishes the activities
                    // above it, including this one.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        onFinishDataLoading();
    }
    protected String getResponse(HttpEntity entity) {
        String response = "";

        try {
            // getContentLength is -1 when the length is unknown, and the cast keeps it negative,
            // so the fixed buffer is used.
            int length = (int) entity.getContentLength();
            // unknown or too small content length: read with a fixed buffer
            if (length < 2) {
                length = 4096;
            }

            StringBuffer sb = new StringBuffer(length);
            InputStreamReader isr = new InputStreamReader(entity.getContent(),
                    "UTF-8");

            char[] buff = new char[length];
            int cnt;
            // Each read takes at most length - 1 chars, for example up to 4095 with the 4096
            // buffer, and it stops at end of stream.
            while ((cnt = isr.read(buff, 0, length - 1)) > 0) {
                sb.append(buff, 0, cnt);
            }
            response = sb.toString();
            isr.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject(response);
            // On a JSON error the raw body is returned unchanged, and the caller's UUID parse then
            // decides what happens.
            response = object.get("Serial").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }


    public void onStartDataLoading() {
        // The dialog is indeterminate and cancelable. It is stored so onFinishDataLoading can
        // dismiss it.
        progDailog = ProgressDialog.show(this, "", getString(R.string.Loading),
                true, true);
    }

    public void onFinishDataLoading() {
        // progDailog must have been set by onStartDataLoading first, otherwise this throws.
        progDailog.dismiss();
    }

    /**
     * ChangePasswordDataLoader.onPostExecute calls this on the UI thread. It only stores the
     * values for the request that Save builds.
     */
    public void FillData(String _Birthdate, String _street,String _email,
                         String _country,String _city,String _area,
                         String _Name,String _Mobile,String _Gender){
        this.name = _Name;this.birthdate = _Birthdate;this.street = _street;this.email = _email;
        this.country = _country;this.city = _city;this.area = _area;this.mobile = _Mobile;
        this.gender =_Gender;
    }
}
