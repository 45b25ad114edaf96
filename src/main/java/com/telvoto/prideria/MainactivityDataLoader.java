/*
 * Seeds the activity's local store from a remote DTO service on a background thread, then updates
 * the UI when that is done. It first sends this device's ANDROID_ID and the ClientID to a
 * send_device_ID endpoint. Next, for each of five local lists (ads, branches, medicines, regions,
 * scan-and-send), it asks activity.getHelp_branch() for the stored serials. Only when a list is
 * empty does it fetch that list's full data and insert each item, so a list that already has rows
 * is never refreshed here. onPostExecute then fills the main page, may start three services, and
 * signals that loading has finished.
 */
package com.telvoto.prideria;

import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainactivityDataLoader extends AsyncTask<Void, Void, Void> {
    private MainActivity activity = null;
ArrayList<String> branches_new_serials=null;
    ArrayList<String> medicines_new_serials=null;
    ArrayList<String> Ads_new_serials=null;


    public MainactivityDataLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // ANDROID_ID is read through App.getContext() rather than the activity and is sent as a
        // path segment.
        String android_id = Settings.Secure.getString(App.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        final String GET_RECIVED="send_device_ID";

            try {

                // Builds <base>/send_device_ID/<android_id>/<ClientID>, where the base comes from
                // the shared Settings singleton.
                String DTOServiceUrl = String.valueOf(android.Base.Settings.Settings.getInstance().getDTOServiceUrl());

                StringBuilder sd = new StringBuilder(DTOServiceUrl);
                sd.append("/" + GET_RECIVED);
                sd.append("/" + android_id + "/" + App.getContext().getString(R.string.ClientID));
                DTOServiceUrl = sd.toString();


                URL url = new URL(DTOServiceUrl);

                URLConnection urlc2 = url.openConnection();
                // Request; response and parsing

                //  Request;
                InputStream inputStream = urlc2.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                BufferedReader bfr = new BufferedReader(reader);
                String line = "";
                // Each response line is parsed as its own JSON array. A line that is not valid
                // JSON throws and ends this block.
                while ((line = bfr.readLine()) != null) {

                    JSONArray jsa = new JSONArray(line);


                    for (int i = 0; i < jsa.length(); i++) {


                    }
                }

            } catch (Exception ex) {


            }



        // An empty serial array is the signal that the ads table has not been seeded yet.
        String[] no_ads= GetClientAds_sqlite_serials();

        if(no_ads.length==0)
        {
            try {
                String DTOServiceUrl = String.valueOf(android.Base.Settings.Settings.getInstance().getDTOServiceUrl());
                StringBuilder sd = new StringBuilder(DTOServiceUrl);
                // Endpoint paths end with "/<ClientID>", so each list is fetched for this client
                // only.
                sd.append("/EZ_Features__EZ_Advertisements__EZ_Advertisements_List_View_ALL__GetData");
                sd.append("/" + App.getContext().getString(R.string.ClientID));
                DTOServiceUrl = sd.toString();

                URL url = new URL(DTOServiceUrl);
                URLConnection urlc2 = url.openConnection();

                //  Request;
                InputStream inputStream = urlc2.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                BufferedReader bfr = new BufferedReader(reader);
                String line = "";
                while ((line = bfr.readLine()) != null) {

                    JSONArray jsa = new JSONArray(line);

                    // The whole loop sits inside one try, so a missing key in any item stops the
                    // rest of the list. Items added before it stay stored.
                    for (int i = 0; i < jsa.length(); i++) {

                        JSONObject jo = (JSONObject) jsa.get(i);
                        String Serial = jo.getString("Serial");
                        String Version = jo.getString("Version");

                        // The "Photo" field is a string that NewSettings.GetbyteFromString turns
                        // into bytes before it is stored.
                        byte[] Photo_byte = NewSettings.GetbyteFromString(jo.getString("Photo"));
                        activity.getHelp_branch().addAds(new Ads_Class(Serial, Version, Photo_byte));



                    }
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }



        // Branch seeding is decided by the same rule: only when no branch rows exist.
        String[] no_books= GetClientbranch_sqlite_serials();



if(no_books.length==0)
{

    ArrayList<String> renewsubscription_serial= new ArrayList<String>();

     try {
         String DTOServiceUrl = String.valueOf(android.Base.Settings.Settings.getInstance().getDTOServiceUrl());
         StringBuilder sd = new StringBuilder(DTOServiceUrl);
         sd.append("/EZ_Features__EZ_Branches__EZ_Branches_List_View_withoutlocalized__GetData");
         sd.append("/" + App.getContext().getString(R.string.ClientID));
         DTOServiceUrl = sd.toString();

         URL url = new URL(DTOServiceUrl);
         URLConnection urlc2 = url.openConnection();

         //  Request;
         InputStream inputStream = urlc2.getInputStream();
         InputStreamReader reader = new InputStreamReader(inputStream);
         BufferedReader bfr = new BufferedReader(reader);
         String line = "";
         while ((line = bfr.readLine()) != null) {

             JSONArray jsa = new JSONArray(line);

             for (int i = 0; i < jsa.length(); i++) {

                 JSONObject jo = (JSONObject) jsa.get(i);
                 String Serial = jo.getString("Serial");
                 String Version = jo.getString("Version");
                 String Name = jo.getString("Name");
                 String Description = jo.getString("Description");
                 String Address=jo.getString("Address");
                 String Name_ar = jo.getString("Name_ar");
                 String Description_ar = jo.getString("Description_ar");
                 String Address_ar = jo.getString("Address_ar");
                 String Phone=jo.getString("Phone");
                 String FulLocation = jo.getString("FulLocation");
                 String LocationLatitude = jo.getString("LocationLatitude");
                 String LocationLongitude =jo.getString("LocationLongitude");
                 // BranchSizeSerial is never read from the JSON and is always stored empty.
                 String BranchSizeSerial="";
                 String BranchSizeSerial_LookupData="";
                 String CitiesSerial=jo.getString("CitiesSerial");
                 String CitiesSerial_LookupData=jo.getString("CitiesSerial_LookupData");
                 String Badges_arr=jo.getString("Badges");

                 // With org.json, getString on a JSON null returns the text "null", so this test
                 // skips branches that have no badges.
                 if (!Badges_arr.equalsIgnoreCase("null")) {
                     ArrayList<String> bad_arr=new ArrayList<String>();
                     // The "Badges" value is itself JSON array text and is parsed a second time.
                     JSONArray js=new JSONArray(Badges_arr);


                     for(int j=0 ; j<js.length() ;j++)
                     {  BranchSizeSerial_LookupData = js.get(0).toString();

                         // Each badge row gets a fresh random UUID as its key, linked to the
                         // branch by Serial.
                         activity.getHelp_branch().addbadges(new badgesfrombranch_class(
                                 UUID.randomUUID().toString(), Serial,js.get(j).toString()));

                     }

                 }

                 // Badges are inserted before their branch, so a failure inside the badge loop
                 // leaves those badges stored without a branch row.
                 activity.getHelp_branch().addbranches(new Branches_class(Serial, Version, Name, Name_ar, Description, Description_ar, Address, Address_ar, BranchSizeSerial, BranchSizeSerial_LookupData, FulLocation, LocationLatitude, LocationLongitude, Phone, CitiesSerial, CitiesSerial_LookupData));



             }
         }
     }
     catch(Exception ex)
     {
         ex.printStackTrace();
     }
}




        String[] no_medicines= GetClientmedicine_sqlite_serials();

        if(no_medicines.length==0)
        {
            ArrayList<String> renewsubscription_serial= new ArrayList<String>();

            try {
                String DTOServiceUrl = String.valueOf(android.Base.Settings.Settings.getInstance().getDTOServiceUrl());
                StringBuilder sd = new StringBuilder(DTOServiceUrl);
                sd.append("/EZ_MedicalReminder__EZ_medicine__EZ_medicine_List_View_ALL__GetData");
                sd.append("/" + App.getContext().getString(R.string.ClientID));
                DTOServiceUrl = sd.toString();

                URL url = new URL(DTOServiceUrl);
                URLConnection urlc2 = url.openConnection();

                //  Request;
                InputStream inputStream = urlc2.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                BufferedReader bfr = new BufferedReader(reader);
                String line = "";
                while ((line = bfr.readLine()) != null) {

                    JSONArray jsa = new JSONArray(line);

                    for (int i = 0; i < jsa.length(); i++) {

                        JSONObject jo = (JSONObject) jsa.get(i);
                        String Serial = jo.getString("Serial");
                        String Version = jo.getString("Version");

                        String Name = jo.getString("Name");
                        String Name_ar = jo.getString("Name_ar");
                        String Quantity= jo.getString("Quantity");

                        activity.getHelp_branch().addmedicine(new MedicineName_Class(Serial, Version, Name,Name_ar,Quantity));


                    }
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }




        // Regions are seeded from a cities endpoint and stored through addregions.
        String[] no_cities= GetClientregions_sqlite_serials();

        if(no_cities.length==0)
        {
            try {
                String DTOServiceUrl = String.valueOf(android.Base.Settings.Settings.getInstance().getDTOServiceUrl());
                StringBuilder sd = new StringBuilder(DTOServiceUrl);
                sd.append("/OrientalWeavers__EZ_BranchesCities__EZ_BranchesCities_List_View_withoulocalized__GetData");
                sd.append("/" + App.getContext().getString(R.string.ClientID));
                DTOServiceUrl = sd.toString();
                URL url = new URL(DTOServiceUrl);
                URLConnection urlc2 = url.openConnection();

                //  Request;
                InputStream inputStream = urlc2.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                BufferedReader bfr = new BufferedReader(reader);
                String line = "";
                while ((line = bfr.readLine()) != null) {

                    JSONArray jsa = new JSONArray(line);

                    for (int i = 0; i < jsa.length(); i++) {

                        JSONObject jo = (JSONObject) jsa.get(i);
                        String Serial = jo.getString("Serial");
                        String Version = jo.getString("Version");

                        String Name = jo.getString("Name");
                        String Description = jo.getString("Description");
                        String Name_ar = jo.getString("Name_ar");
                        String Description_ar = jo.getString("Description_ar");

                        activity.getHelp_branch().addregions(new Regions_class(Serial, Version, Name,Name_ar,Description,Description_ar));



                    }
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }




        // Scan-and-send entries reuse MedicineName_Class: Description fills the name fields and
        // Quantity is fixed to "1".
        String[] no_ScanandSend= GetClientScanandSend_sqlite_serials();

        if(no_ScanandSend.length==0)
        {
            try {
                String DTOServiceUrl = String.valueOf(android.Base.Settings.Settings.getInstance().getDTOServiceUrl());
                StringBuilder sd = new StringBuilder(DTOServiceUrl);
                sd.append("/EZ_Features__EZ_ScanandSendHelp__EZ_ScanandSendHelp_List_View_withoutlocalized__GetData");
                sd.append("/" + App.getContext().getString(R.string.ClientID));
                DTOServiceUrl = sd.toString();
                URL url = new URL(DTOServiceUrl);
                URLConnection urlc2 = url.openConnection();

                //  Request;
                InputStream inputStream = urlc2.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                BufferedReader bfr = new BufferedReader(reader);
                String line = "";
                while ((line = bfr.readLine()) != null) {
                    JSONArray jsa = new JSONArray(line);
                    for (int i = 0; i < jsa.length(); i++) {

                        JSONObject jo = (JSONObject) jsa.get(i);
                        String Serial = jo.getString("Serial");
                        String Version = jo.getString("Version");
                        String Description = jo.getString("Description");
                        String Description_ar = jo.getString("Description_ar");
                        String Quantity ="1";
                        activity.getHelp_branch().addscanandsend(new MedicineName_Class(Serial, Version, Description,Description_ar,Quantity));



                    }
                }
            } catch (Exception ex) {
            }
        }



        return null;
    }


    /**
     * Runs on the UI thread after doInBackground, whether or not any fetch succeeded.
     */
    @Override
    protected void onPostExecute(Void v) {
        activity.FillMainPage();

        // On first run the three services start without any change to loadNotifications.
        if(activity.firstTime)
        {   //branches versioning service
            Intent intent2 = new Intent(App.getContext(), Branchesversioning.class);
            activity.startService(intent2);
            //notification service
            Intent intent = new Intent(App.getContext(), Notification_Service.class);
            activity.startService(intent);
            //reminder service
            Intent intent3 = new Intent(App.getContext(), Reminder_Service.class);
            activity.startService(intent3);

        }

        else if(activity.loadNotifications)
        {activity.loadNotifications=false;
            //branches versioning service
            Intent intent2 = new Intent(App.getContext(), Branchesversioning.class);
            activity.startService(intent2);
            //notification service
            Intent intent = new Intent(App.getContext(), Notification_Service.class);
            activity.startService(intent);
            //reminder service
            Intent intent3 = new Intent(App.getContext(), Reminder_Service.class);
            activity.startService(intent3);}
        // Cleared on both paths, so later runs start services only through loadNotifications.
        activity.firstTime=false;
        activity.DynamicAdds();

        activity.onFinishDataLoading();
    }


    /**
     * stored captures the size before anything is appended, so the loop visits only the original
     * rows. With 3 branches it runs 3 times and the list ends with 6.
     */
    public void GetClientbranch_sqlite() {
        List<Branches_class> branch = activity.getHelp_branch().getAllbranch();
        for (int i = 0, stored = branch.size(); i < stored; i++) {
            Branches_class a = branch.get(i);

            branch.add(new Branches_class(a.getSerial(), a.getVersion(), a.getName(), a.getName_ar(), a.getDescription(), a.getDescription_ar(), a.getAddress(), a.getAddress_ar(),a.getBranchSizeSerial(),a.getBranchSizeSerial_LookupData(),a.getFulLocation(),a.getLocationLatitude(),a.getLocationLongitude(),a.getPhone(),a.getRegionsSerial(),a.getRegionsSerial_LookupData()));
        }}
    /**
     * Returns one serial per stored branch, in list order. The length is zero when nothing is
     * stored, which doInBackground reads as not seeded.
     */
    public String[] GetClientbranch_sqlite_serials() {
        List<Branches_class> branch = activity.getHelp_branch().getAllbranch();

        String[] ser=new String[branch.size()];

        for (int i = 0; i < branch.size(); i++) {
            Branches_class a = branch.get(i);
            ser[i]=a.getSerial();
        }

        return ser;
    }

    /**
     * Same pattern as the branch copy: the loop is bounded by the starting size while copies are
     * appended to the same list.
     */
    public void GetClientmedicines_sqlite() {
        List<MedicineName_Class> medicine = activity.getHelp_branch().getAllmedicine();
        for (int i = 0, stored = medicine.size(); i < stored; i++) {
            MedicineName_Class a = medicine.get(i);

            medicine.add(new MedicineName_Class(a.getSerial(), a.getVersion(), a.getName(),a.getName_ar(),a.getQuantity()));
        }}
    /**
     * The length of the result is what decides whether medicines get fetched.
     */
    public String[] GetClientmedicine_sqlite_serials() {
        List<MedicineName_Class> medicine = activity.getHelp_branch().getAllmedicine();

        String[] ser=new String[medicine.size()];

        for (int i = 0; i < medicine.size(); i++) {
            MedicineName_Class a = medicine.get(i);
            ser[i]=a.getSerial();
        }
        return ser;
    }



    /**
     * Each ad is copied with the same photo reference and appended, with the loop bound fixed
     * before the first append.
     */
    public void GetClientAds_sqlite() {
        List<Ads_Class> Ads = activity.getHelp_branch().getAllAd();
        for (int i = 0, stored = Ads.size(); i < stored; i++) {
            Ads_Class a = Ads.get(i);

            Ads.add(new Ads_Class(a.getSerial(), a.getVersion(), a.getPhoto()));
        }}
    public String[] GetClientAds_sqlite_serials() {
        List<Ads_Class> Ads = activity.getHelp_branch().getAllAd();

        String[] ser=new String[Ads.size()];

        for (int i = 0; i < Ads.size(); i++) {
            Ads_Class a = Ads.get(i);
            ser[i]=a.getSerial();
        }
        return ser;
    }

    /**
     * An empty result makes doInBackground fetch regions from the cities endpoint.
     */
    public String[] GetClientregions_sqlite_serials() {
        List<Regions_class> region = activity.getHelp_branch().getAllregion();

        String[] ser=new String[region.size()];

        for (int i = 0; i < region.size(); i++) {

            Regions_class a = region.get(i);
            ser[i]=a.getSerial();
        }
        return ser;
    }
    /**
     * Reads the scan-and-send list, which holds MedicineName_Class rows, just like medicines.
     */
    public String[] GetClientScanandSend_sqlite_serials() {
        List<MedicineName_Class> ScanandSend = activity.getHelp_branch().getAllscanandsend();

        String[] ser=new String[ScanandSend.size()];

        for (int i = 0; i< ScanandSend.size(); i++) {
            MedicineName_Class a = ScanandSend.get(i);
            ser[i]=a.getSerial();
        }
        return ser;
    }
}
