/*
 * Downloads each URL from the first ARClass argument on a background thread to one fixed file in
 * external storage's Download folder. After every chunk it writes the current file's percentage to
 * the "VideoVersion" preferences. When all URLs finish it stores "hasDownloaded" as "1"; any
 * exception stops the loop and clears "VersionNumber" and "hasDownloaded" instead.
 */
package com.telvoto.prideria;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class DownloadFileFromURL extends AsyncTask<ARClass, Integer, String> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(ARClass... params) {
        int count;

        // Fetched before the try so the catch block can still write the preferences.
        Activity activity = params[0].GetArActivity();
        try {
            String[] f_url = params[0].getARURL();
            for (int i = 0; i < f_url.length; i++) {
                URL url = new URL(f_url[i]);

                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();
                // Without a known length the progress stays at 0 until the download ends.
                boolean lengthKnown = lenghtOfFile > 0;

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                System.out.println("Data::" + f_url[i]);
                // Output stream
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Download/Prideria_videos.m4v");
                byte data[] = new byte[1024];
                long total = 0;

                // read returns -1 at end of stream. Each chunk is written with its actual count,
                // which can be less than 1024.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress(lengthKnown ? (int) (total * 100 / lenghtOfFile) : 0);
                    SharedPreferences prefs = activity.getSharedPreferences(
                            "VideoVersion", 0);
                    SharedPreferences.Editor e = prefs.edit();
                    // total is a long, so total*100 cannot overflow an int on large files; for
                    // example, 300 of 1200 bytes gives 30000/1200 = 25. commit() writes the value
                    // synchronously on every chunk.
                    e.putString("percentage", String.valueOf(lengthKnown ? (int) (total * 100 / lenghtOfFile) : 0));
                    e.commit();


                    // writing data to file
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            }
            // Reached only if every URL has downloaded without throwing.
            SharedPreferences versionPrefrence = activity.getSharedPreferences("VideoVersion", Context.MODE_PRIVATE);

            SharedPreferences.Editor e2 = versionPrefrence.edit();
            e2.putString("hasDownloaded", "1");
            e2.apply();

        } catch (Exception e) {
            SharedPreferences prefs = activity.getSharedPreferences(
                    "VideoVersion", 0);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("VersionNumber", "");
            editor.putString("hasDownloaded", "");
            editor.apply();
            Log.e("Error: ", String.valueOf(e.getMessage()));
        }
        return null;

    }


    @Override
    protected void onProgressUpdate(Integer... progress) {

    }




    @Override
    protected void onPostExecute(String file_url) {
        String imagePath = Environment.getExternalStorageDirectory().toString()
                + "/downloaded.jpg";
    
    }


}
