/*
 * Fetches a two-element JSON array on a background thread, reading element 0 as a version number
 * and element 1 as a download URL, and compares that version with the one saved in the
 * "VideoVersion" preferences. When a download is needed, it wraps the URL and the activity in an
 * ARClass and starts a separate DownloadFileFromURL task, then saves the new version. The download
 * runs on its own, so the version is saved before the file arrives. onPostExecute does nothing.
 */
package com.telvoto.prideria;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivityAugmantedLoader extends AsyncTask<Void, Void, Void> {
   /**
    * Supplies the SharedPreferences and is handed to ARClass so the download task can reach the
    * activity.
    */
   private MainActivity activity = null;
    String videoVersion="";

    public MainActivityAugmantedLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {


        // Both stored values are read before the network call; an empty string means the key was
        // never written.
        SharedPreferences versionPrefrence = activity.getSharedPreferences("VideoVersion", Context.MODE_PRIVATE);
        String sharedversionNumber = versionPrefrence.getString("VersionNumber", "");
        String sharedhasDownloaded = versionPrefrence.getString("hasDownloaded", "");

        JSONArray arJsonArray = new JSONArray();
        try {
            //get version number
            arJsonArray = Excution_Methods.GetJSONArrayData2("EZ_Feature__EZ_AugmentedReality_GetData");

         // A null or empty response skips all three checks, so nothing is downloaded or saved.
         if (arJsonArray != null && arJsonArray.length() > 0) {
             String[] stringsArray = new String[arJsonArray.length()];
             for (int i = 0; i < arJsonArray.length(); i++) {
                 stringsArray[i] = arJsonArray.getString(i);
             }

             // Position matters: index 0 is read as the version and index 1 as the URL.
             videoVersion = stringsArray[0];
             String videoUrl = stringsArray[1];
             String[] ur = {videoUrl};
             // No saved version means nothing was recorded yet, so the video is downloaded and the
             // server version is saved.
             if (sharedversionNumber.equals("")) {
                 //implies first run
                 Download(ur);
                 //sava version 
                 SharedPreferences versionPrefrence2 = activity.getSharedPreferences("VideoVersion", Context.MODE_PRIVATE);
                 SharedPreferences.Editor editor = versionPrefrence2.edit();
                 editor.putString("VersionNumber", videoVersion);
                 editor.apply();
                 return null;
             }
             // The comparison is numeric, not textual: saved "3" against server "4" downloads,
             // while saved "03" against server "3" parses to the same number and falls through.
             if (Integer.parseInt(sharedversionNumber)!=Integer.parseInt(videoVersion)) {
                 //implies versions doesnot match
                 Download(ur);
                 SharedPreferences versionPrefrence2 = activity.getSharedPreferences("VideoVersion", Context.MODE_PRIVATE);
                 SharedPreferences.Editor editor = versionPrefrence2.edit();
                 editor.putString("VersionNumber", videoVersion);
                 editor.apply();
                 return null;
             }

             // Any non-empty "hasDownloaded" value downloads again, even when the versions match.
             if (!sharedhasDownloaded.equals("")) {
                 Download(ur);
                 SharedPreferences versionPrefrence2 = activity.getSharedPreferences("VideoVersion", Context.MODE_PRIVATE);
                 SharedPreferences.Editor editor = versionPrefrence2.edit();
                 editor.putString("VersionNumber", videoVersion);
                 editor.apply();
                 return null;
             }


         }

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * execute() returns at once, so the caller goes on to save the version without waiting for the
     * file.
     */
    private void Download(String[] ur) {
        ARClass arObject = new ARClass(ur,activity);
        new DownloadFileFromURL().execute(arObject);
    }

    @Override
    protected void onPostExecute(Void v) {

    }
}
