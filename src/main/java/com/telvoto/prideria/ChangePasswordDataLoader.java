/*
 * Loads the logged-in user's profile fields from the service on a background thread and passes
 * them to ChangePassword_Activity.FillData on the UI thread. The response is read line by line,
 * and each line is a JSON array whose elements overwrite the same fields. Any failure is only
 * printed, so FillData still runs with whatever was read, and with empty strings for fields never
 * reached.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangePasswordDataLoader extends AsyncTask<Void, Void, Void> {

    private String userserial;

    /**
     * The empty defaults mean FillData gets empty strings, not nulls, for any field the request
     * never reached.
     */
    String Birthdate = "";
    String street = "";
    String email = "";
    String country = "";
    String city = "";
    String area = "";
    String Name = "";
    String Mobile = "";
    String Gender = "";

    private ChangePassword_Activity activity;

    public ChangePasswordDataLoader(String userserial, ChangePassword_Activity activity) {
        this.userserial = userserial;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... maxPrice) {
        URL url2 = null;
        URLConnection urlc2 = null;
        BufferedReader bfr = null;

        List<exapndable> exp = new ArrayList<exapndable>();

        try {
            Settings.getInstance();
            // The user serial and the ClientID string resource are appended as path segments.
            url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_Users__Users__GetData_EZ_Users/" + userserial + "/"+App.getContext().getString(R.string.ClientID));

            urlc2 = url2.openConnection();

            bfr = new BufferedReader(new InputStreamReader(urlc2
                    .getInputStream()));

            String line;

            while ((line = bfr.readLine()) != null) {
                JSONArray jsa = new JSONArray(line);
                // Every element overwrites the same fields, so with several elements the last one
                // wins.
                for (int i = 0; i < jsa.length(); i++) {
                    JSONObject jo = (JSONObject) jsa.get(i);
                    Birthdate = jo.getString("Birthdate");
                    street = jo.getString("street");
                    email = jo.getString("email");
                    country = jo.getString("country");
                    city = jo.getString("city");
                    area = jo.getString("area");
                    Name = jo.getString("Name");
                    Mobile = jo.getString("Mobile");
                    Gender = jo.getString("Gender");
                }
            }
        } catch (Exception e) {
            // No failure flag is kept, and onPostExecute cannot tell a failed load from an empty
            // profile.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        // Until this runs, the activity's profile fields stay null.
        activity.FillData(Birthdate, street, email, country, city, area, Name, Mobile, Gender);
    }
}
